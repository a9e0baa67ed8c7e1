/*
 * Adapts the Plasmo Voice client to the VoiceBackend interface. create() registers an addon with
 * Plasmo Voice's addon loader and wraps it; connection state, recorders, outputs and codecs all go
 * through that one addon. Recorder and output objects are handed the same addon, so they share its
 * connection state. Encoders and decoders come from the voice client's codec manager as Opus at 48
 * kHz, and codec failures are rethrown unchecked. toFrame stretches or shrinks a sample array to
 * the fixed 960-sample frame.
 */
package ru.aldavel.voicemessages.client.backend.plasmovoice;

import java.io.IOException;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.sound.sampled.AudioFormat;

import net.minecraft.resources.Identifier;

import ru.aldavel.voicemessages.VoiceMessagesModService;
import ru.aldavel.voicemessages.client.backend.VoiceBackend;
import ru.aldavel.voicemessages.client.backend.VoiceBackends;

import su.plo.voice.api.audio.codec.AudioDecoder;
import su.plo.voice.api.audio.codec.AudioEncoder;
import su.plo.voice.api.audio.codec.CodecException;
import su.plo.voice.api.client.PlasmoVoiceClient;
import su.plo.voice.proto.data.audio.codec.CodecInfo;

public final class PlasmoVoiceBackend implements VoiceBackend {
    /**
     * 48 kHz, 16-bit, mono, signed, little-endian PCM. It is package-private so other classes in
     * this package can share it. At this rate a 960-sample frame is 20 ms.
     */
    static final AudioFormat AUDIO_FORMAT = new AudioFormat(48_000.0f, 16, 1, true, false);
    /**
     * The server is treated as running Plasmo Voice when it accepts payloads on this channel.
     */
    private static final Identifier PLASMO_VOICE_CHANNEL =
            Identifier.fromNamespaceAndPath("plasmo", "voice/v2");

    /**
     * The encoder and decoder use separate CodecInfo values, and the decoder is given no
     * parameters.
     */
    private static final CodecInfo OPUS_ENCODER_INFO =
            new CodecInfo("opus", Map.of("mode", "VOIP", "bitrate", "-1000"));
    private static final CodecInfo OPUS_DECODER_INFO =
            new CodecInfo("opus", Map.of());

    private final PlasmoVoiceAddon addon;

    private PlasmoVoiceBackend(PlasmoVoiceAddon addon) {
        this.addon = addon;
    }

    /**
     * The addon is loaded into Plasmo Voice before the backend is built around it, so the backend
     * never wraps an addon the loader has not seen.
     */
    public static VoiceBackend create() {
        PlasmoVoiceAddon addon = new PlasmoVoiceAddon();
        PlasmoVoiceClient.getAddonsLoader().load(addon);
        return new PlasmoVoiceBackend(addon);
    }

    @Override
    public String getName() {
        return "Plasmo Voice";
    }

    @Override
    public boolean isConnected() {
        return addon.isConnected();
    }

    @Override
    public boolean isAvailableOnServer() {
        return VoiceBackends.canSendToServer(PLASMO_VOICE_CHANNEL);
    }

    @Override
    public VoiceMessagesModService.VoiceRecordThread createRecorder(
            Predicate<short[]> frameConsumer,
            Consumer<IOException> onMicError
    ) {
        return new PlasmoVoiceRecorder(addon, frameConsumer, onMicError);
    }

    @Override
    public AudioOutput createOutput() {
        return new PlasmoVoiceAudioOutput(addon);
    }

    @Override
    public Encoder createEncoder() {
        // Each call builds a new native encoder that the returned wrapper owns, and close()
        // releases it.
        AudioEncoder encoder = addon.requireVoiceClient().getCodecManager().createEncoder(
                OPUS_ENCODER_INFO,
                48_000,
                false,
                256
        );
        return new Encoder() {
            @Override
            public byte[] encode(short[] frame) {
                try {
                    return encoder.encode(frame);
                } catch (CodecException e) {
                    // CodecException is wrapped in an IllegalStateException, keeping the cause, so
                    // a codec failure reaches callers as an unchecked exception.
                    throw new IllegalStateException("Failed to encode audio", e);
                }
            }

            @Override
            public void close() {
                encoder.close();
            }
        };
    }

    @Override
    public Decoder createDecoder() {
        AudioDecoder decoder = addon.requireVoiceClient().getCodecManager().createDecoder(
                OPUS_DECODER_INFO,
                48_000,
                false,
                960
        );
        return new Decoder() {
            @Override
            public short[] decode(byte[] encoded) {
                try {
                    return decoder.decode(encoded);
                } catch (CodecException e) {
                    throw new IllegalStateException("Failed to decode audio", e);
                }
            }

            @Override
            public void close() {
                decoder.close();
            }
        };
    }

    // Resamples to a 960-sample frame using linear interpolation
    static short[] toFrame(short[] samples) {
        // For example, 480 input samples give step 0.5, so out[1] averages samples[0] and
        // samples[1].
        int outLength = 960;
        int inLength = samples.length;
        // The same array is returned, not a copy, when it already has 960 samples. An empty input
        // comes back empty rather than as 960 samples.
        if (inLength == outLength || inLength == 0) {
            return samples;
        }
        short[] out = new short[outLength];
        double step = (double) inLength / outLength;
        for (int i = 0; i < outLength; i++) {
            double pos = i * step;
            int index = (int) pos;
            // Clamping keeps the last positions in range. With 480 inputs, i = 959 gives pos
            // 479.5, and next is clamped to 479.
            int next = Math.min(index + 1, inLength - 1);
            double fraction = pos - index;
            // The weighted mix of two shorts stays within short range, so the cast after rounding
            // cannot overflow.
            out[i] = (short) Math.round(samples[index] * (1.0 - fraction) + samples[next] * fraction);
        }
        return out;
    }
}
