/*
 * Supplies the recording thread and offline output that shared code needs, and VoiceMessagesMod
 * implements it. The thread reads from any FrameSource, which the Plasmo Voice recorder also
 * reuses.
 */
package ru.aldavel.voicemessages;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Predicate;

import ru.aldavel.voicemessages.client.backend.VoiceBackend;

public interface VoiceMessagesModService {
    VoiceRecordThread createVoiceRecordThread(
            Predicate<short[]> frameConsumer,
            Consumer<IOException> onMicError
    );

    VoiceBackend.AudioOutput createVoiceChatOfflineOutput();

    /**
     * A thrown IOException ends the recording thread and is passed to onMicError, and no frame is
     * consumed after it.
     */
    interface FrameSource {
        short[] read() throws IOException;
    }

    /**
     * Hands each frame to frameConsumer until it returns false; a microphone error ends it.
     */
    class VoiceRecordThread extends Thread {
        private final FrameSource microphone;
        private final Predicate<short[]> frameConsumer;
        private final Consumer<IOException> onMicError;

        public VoiceRecordThread(FrameSource microphone, Predicate<short[]> frameConsumer,
                Consumer<IOException> onMicError) {
            this.microphone = microphone;
            this.frameConsumer = frameConsumer;
            this.onMicError = onMicError;
        }

        @Override
        public void run() {
            try {
                // All work happens in the condition: interruption is checked only between frames,
                // before each read.
                while (!isInterrupted() && frameConsumer.test(microphone.read())) {
                }
            } catch (IOException e) {
                onMicError.accept(e);
            }
        }
    }
}
