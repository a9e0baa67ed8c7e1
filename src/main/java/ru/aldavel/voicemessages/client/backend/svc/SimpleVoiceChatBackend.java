/*
 * Adapts Simple Voice Chat to the VoiceBackend interface. Connection state and the API handles are
 * read from static accessors on VoiceMessagesPlugin, recording is delegated to the mod service,
 * and Opus encoders and decoders come from the API. The nested Output plays frames through a
 * static client audio channel while the client is connected. Otherwise it falls back to an offline
 * output supplied by the service.
 */
package ru.aldavel.voicemessages.client.backend.svc;

import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatClientApi;
import de.maxhenkel.voicechat.api.audiochannel.ClientAudioChannel;
import de.maxhenkel.voicechat.api.opus.OpusDecoder;
import de.maxhenkel.voicechat.api.opus.OpusEncoder;

import java.io.IOException;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

import ru.aldavel.voicemessages.VoiceMessagesModService;
import ru.aldavel.voicemessages.VoiceMessagesPlugin;
import ru.aldavel.voicemessages.client.backend.VoiceBackend;
import ru.aldavel.voicemessages.client.backend.VoiceBackends;

public final class SimpleVoiceChatBackend implements VoiceBackend {
    private static final Identifier REQUEST_SECRET_CHANNEL =
            Identifier.fromNamespaceAndPath("voicechat", "request_secret");

    private final VoiceMessagesModService service;

    public SimpleVoiceChatBackend(VoiceMessagesModService service) {
        this.service = service;
    }

    @Override
    public String getName() {
        return "Simple Voice Chat";
    }

    @Override
    public boolean isConnected() {
        return VoiceMessagesPlugin.isClientConnected();
    }

    @Override
    public boolean isAvailableOnServer() {
        // The server counts as running Simple Voice Chat when it accepts payloads on this channel.
        return VoiceBackends.canSendToServer(REQUEST_SECRET_CHANNEL);
    }

    @Override
    public VoiceMessagesModService.VoiceRecordThread createRecorder(
            Predicate<short[]> frameConsumer,
            Consumer<IOException> onMicError
    ) {
        return service.createVoiceRecordThread(frameConsumer, onMicError);
    }

    @Override
    public AudioOutput createOutput() {
        return new Output(service);
    }

    @Override
    public Encoder createEncoder() {
        OpusEncoder encoder = getApi().createEncoder();
        return new Encoder() {
            @Override
            public byte[] encode(short[] frame) {
                return encoder.encode(frame);
            }

            @Override
            public void close() {
                encoder.close();
            }
        };
    }

    @Override
    public Decoder createDecoder() {
        OpusDecoder decoder = getApi().createDecoder();
        return new Decoder() {
            @Override
            public short[] decode(byte[] encoded) {
                return decoder.decode(encoded);
            }

            @Override
            public void close() {
                decoder.close();
            }
        };
    }

    /**
     * Throws until the plugin has received the API, so createEncoder and createDecoder fail if
     * called before initialization.
     */
    private static VoicechatApi getApi() {
        VoicechatApi api = VoiceMessagesPlugin.getApi();
        if (api == null) {
            throw new IllegalStateException("Simple Voice Chat API is not initialized");
        }
        return api;
    }

    /**
     * Both the channel and the offline output are created lazily on first use and then reused
     * across play calls.
     */
    private static final class Output implements AudioOutput {
        private final VoiceMessagesModService service;
        private ClientAudioChannel channel;
        private AudioOutput offlineOutput;

        private Output(VoiceMessagesModService service) {
            this.service = service;
        }

        @Override
        public void play(short[] frame) {
            VoicechatClientApi clientApi = VoiceMessagesPlugin.getClientApi();
            // Both checks are needed. A connected client with no client API still takes the
            // offline path.
            if (VoiceMessagesPlugin.isClientConnected() && clientApi != null) {
                // Any offline output left over from an earlier disconnected period is stopped and
                // dropped before channel playback resumes.
                stopOffline();
                if (channel == null) {
                    // The random UUID gives each Output its own channel, which is created once and
                    // reused for later frames.
                    channel = clientApi.createStaticAudioChannel(UUID.randomUUID());
                    channel.setCategory("voice_messages");
                }
                channel.play(frame);
            } else {
                if (offlineOutput == null) {
                    // The offline output is created on the first disconnected frame and reused
                    // until it is stopped.
                    offlineOutput = service.createVoiceChatOfflineOutput();
                }
                offlineOutput.play(frame);
            }
        }

        @Override
        public void stop() {
            // Only the offline output is stopped here. The channel is kept and reused if playback
            // continues.
            stopOffline();
        }

        private void stopOffline() {
            if (offlineOutput != null) {
                offlineOutput.stop();
                // Clearing the reference makes the next disconnected frame create a fresh offline
                // output.
                offlineOutput = null;
            }
        }
    }
}
