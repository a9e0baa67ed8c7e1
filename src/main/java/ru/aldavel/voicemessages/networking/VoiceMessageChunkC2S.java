/*
 * Wraps lists of encoded audio byte arrays in a record keyed by the voice_message_chunk_c2s id,
 * with a codec that writes and reads them and a helper that splits audio into several records.
 */
package ru.aldavel.voicemessages.networking;

import java.util.List;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import ru.aldavel.voicemessages.VoiceMessagesMod;
import ru.aldavel.voicemessages.VoiceMessagesUtil;

public record VoiceMessageChunkC2S(List<byte[]> encodedAudio) implements class_8710 {

    public static final class_8710.class_9154<VoiceMessageChunkC2S> TYPE = new class_8710.class_9154<>(VoiceMessagesMod.id("voice_message_chunk_c2s"));
    /**
     * Combines codecs built with the limits 256 and 15000, writes the encodedAudio field, and
     * rebuilds the record through its constructor when reading.
     */
    public static final class_9139<class_9129, VoiceMessageChunkC2S> STREAM_CODEC = class_9139.method_56434(
            class_9135.method_56895(256)
                    .method_56433(class_9135.method_58000(15000)),
            VoiceMessageChunkC2S::encodedAudio,
            VoiceMessageChunkC2S::new
    );

    @Override
    public class_8710.class_9154<VoiceMessageChunkC2S> method_56479() {
        return TYPE;
    }

    /**
     * Hands the audio, 31743 and the constructor to splitToChunks, which builds each chunk record.
     */
    public static List<VoiceMessageChunkC2S> split(List<byte[]> audio) {
        return VoiceMessagesUtil.splitToChunks(
                audio,
                31743,
                VoiceMessageChunkC2S::new
        );
    }
}
