// Stand-in for Simple Voice Chat's api; its codec packs 16-bit PCM.
package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.opus.OpusDecoder;
import de.maxhenkel.voicechat.api.opus.OpusEncoder;

import java.nio.ByteBuffer;

public class VoicechatApi {
    public OpusEncoder createEncoder() {
        // Packs raw PCM; Simple Voice Chat's real encoder compresses with Opus.
        return frame -> {
            ByteBuffer bytes = ByteBuffer.allocate(frame.length * 2);
            bytes.asShortBuffer().put(frame);
            return bytes.array();
        };
    }

    public OpusDecoder createDecoder() {
        return encoded -> {
            short[] frame = new short[encoded.length / 2];
            ByteBuffer.wrap(encoded).asShortBuffer().get(frame);
            return frame;
        };
    }
}
