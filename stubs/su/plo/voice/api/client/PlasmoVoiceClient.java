// Stand-in for the Plasmo Voice client; it packs 16-bit mono PCM.
package su.plo.voice.api.client;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import javax.sound.sampled.AudioFormat;

import su.plo.voice.api.addon.InjectPlasmoVoice;
import su.plo.voice.api.audio.codec.AudioDecoder;
import su.plo.voice.api.audio.codec.AudioEncoder;
import su.plo.voice.api.audio.codec.CodecException;
import su.plo.voice.proto.data.audio.codec.CodecInfo;

public final class PlasmoVoiceClient {
    public static final PlasmoVoiceClient INSTANCE = new PlasmoVoiceClient();

    public final Queue<short[]> captured = new ArrayDeque<>();
    public final List<short[]> played = new ArrayList<>();
    public boolean connected;

    public static AddonsLoader getAddonsLoader() {
        return addon -> {
            for (Field field : addon.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(InjectPlasmoVoice.class)) {
                    field.setAccessible(true);
                    try {
                        field.set(addon, INSTANCE);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
    }

    public short[] capture() throws IOException {
        short[] frame = captured.poll();
        if (frame == null) {
            throw new IOException("Capture device is gone");
        }
        return frame;
    }

    public void play(short[] samples, AudioFormat format) {
        played.add(samples);
    }

    public CodecManager getCodecManager() {
        return new CodecManager();
    }

    public interface AddonsLoader {
        void load(Object addon);
    }

    public static final class CodecManager {
        /**
         * Ignores the codec info and packs raw big-endian PCM, unlike Plasmo Voice, whose encoder
         * compresses with the codec that info names.
         */
        public AudioEncoder createEncoder(CodecInfo info, int sampleRate, boolean stereo, int mtuSize) {
            int frameSize = sampleRate / 50;
            return samples -> {
                if (samples.length != frameSize) {
                    throw new CodecException(samples.length + " samples are not 20 ms");
                }
                ByteBuffer bytes = ByteBuffer.allocate(frameSize * 2);
                bytes.asShortBuffer().put(samples);
                return bytes.array();
            };
        }

        /**
         * Likewise ignores info and stereo and unpacks raw PCM instead of decoding with the named
         * codec.
         */
        public AudioDecoder createDecoder(CodecInfo info, int sampleRate, boolean stereo, int frameSize) {
            return encoded -> {
                short[] samples = new short[frameSize];
                ByteBuffer.wrap(encoded).asShortBuffer().get(samples);
                return samples;
            };
        }
    }
}
