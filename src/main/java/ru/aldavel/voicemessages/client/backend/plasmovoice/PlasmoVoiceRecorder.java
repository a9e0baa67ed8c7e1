/*
 * Recording thread whose frames come from Plasmo Voice capture, converted by
 * PlasmoVoiceBackend.toFrame. An IOException from capture ends recording through onMicError, while
 * a missing client throws IllegalStateException out of run.
 */
package ru.aldavel.voicemessages.client.backend.plasmovoice;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Predicate;

import ru.aldavel.voicemessages.VoiceMessagesModService;

final class PlasmoVoiceRecorder extends VoiceMessagesModService.VoiceRecordThread {
    PlasmoVoiceRecorder(
            PlasmoVoiceAddon addon,
            Predicate<short[]> frameConsumer,
            Consumer<IOException> onMicError
    ) {
        super(
                () -> PlasmoVoiceBackend.toFrame(addon.requireVoiceClient().capture()),
                frameConsumer,
                onMicError
        );
    }
}
