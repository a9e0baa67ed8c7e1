/*
 * Contract that each voice chat integration meets: availability checks, then factories for the
 * recorder, the playback output, and the encoder and decoder that voice message audio passes
 * through.
 */
package ru.aldavel.voicemessages.client.backend;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Predicate;

import ru.aldavel.voicemessages.VoiceMessagesModService;

public interface VoiceBackend {
    String getName();

    boolean isConnected();

    /**
     * VoiceBackends.get returns the first registered backend for which this is true.
     */
    boolean isAvailableOnServer();

    VoiceMessagesModService.VoiceRecordThread createRecorder(
            Predicate<short[]> frameConsumer,
            Consumer<IOException> onMicError
    );

    AudioOutput createOutput();

    Encoder createEncoder();

    Decoder createDecoder();

    interface AudioOutput {
        void play(short[] frame);

        void stop();
    }

    interface Encoder {
        byte[] encode(short[] frame);

        void close();
    }

    interface Decoder {
        short[] decode(byte[] encoded);

        void close();
    }
}
