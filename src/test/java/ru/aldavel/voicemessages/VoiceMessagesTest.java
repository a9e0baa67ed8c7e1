/*
 * Drives each backend end to end: a new VoiceMessagesMod registers it, a connection is built with
 * its channel, and then frames are recorded, coded and played. The last test writes a chunk and a
 * permissions flag to one buffer and reads them back. ModList, Microphone, PlasmoVoiceClient and
 * the backend list are static, so state from one test stays for the next.
 */
package ru.aldavel.voicemessages;

import static org.junit.jupiter.api.Assertions.*;

import de.maxhenkel.voicechat.VoicechatClient;
import de.maxhenkel.voicechat.api.VoicechatClientApi;
import de.maxhenkel.voicechat.api.audiochannel.ClientAudioChannel;
import de.maxhenkel.voicechat.voice.client.microphone.Microphone;
import de.maxhenkel.voicechat.voice.client.speaker.Speaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_9129;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

import ru.aldavel.voicemessages.client.backend.VoiceBackend;
import ru.aldavel.voicemessages.client.backend.VoiceBackends;
import ru.aldavel.voicemessages.networking.VoiceMessageChunkC2S;
import ru.aldavel.voicemessages.networking.VoiceMessagesPermissionsS2C;

import su.plo.voice.api.client.PlasmoVoiceClient;

class VoiceMessagesTest {
    private final List<short[]> recorded = new ArrayList<>();
    private final List<Exception> micErrors = new ArrayList<>();

    private static VoiceBackend start(String mod, String namespace, String channel) {
        ModList.get().loaded.add(mod);
        new VoiceMessagesMod();
        Minecraft.getInstance().connection =
                new ClientPacketListener(Set.of(Identifier.fromNamespaceAndPath(namespace, channel)));
        // orElseThrow fails the test when no registered backend reports itself available on this
        // connection.
        return VoiceBackends.get().orElseThrow();
    }

    private void record(VoiceBackend backend) throws InterruptedException {
        Thread recorder = backend.createRecorder(recorded::add, micErrors::add);
        recorder.start();
        // join returns once the recorder loop ends, so recorded and micErrors are complete before
        // the asserts.
        recorder.join();
    }

    @Test
    void simpleVoiceChatRecordsCodesAndPlays() throws Exception {
        VoiceBackend backend = start("voicechat", "voicechat", "request_secret");
        assertThrows(IllegalStateException.class, backend::createEncoder);
        VoicechatClientApi api = new VoicechatClientApi();
        // While disconnected, output goes to Speaker with volume applied, as the first play shows.
        api.disconnected = true;
        new VoiceMessagesPlugin().initialize(api);
        short[] frame = {1000};
        Microphone.FRAMES.addAll(List.of(frame, frame));
        // run on this thread takes the first queued frame and stops because the consumer returns
        // false. record then takes the second frame and meets the empty queue, which gives the one
        // microphone error.
        backend.createRecorder(f -> false, micErrors::add).run();
        record(backend);
        assertEquals(1, micErrors.size());
        assertArrayEquals(frame, backend.createDecoder().decode(backend.createEncoder().encode(recorded.get(0))));

        VoicechatClient.CATEGORY_VOLUME_CONFIG.put("voice_messages", 0.5);
        VoicechatClient.CLIENT_CONFIG.voiceChatVolume.set(0.8);
        VoiceBackend.AudioOutput output = backend.createOutput();
        output.play(frame);
        // Category volume 0.5 times voice chat volume 0.8 gives 0.4, so the sample 1000 is heard
        // as 400.
        assertArrayEquals(new short[] {400}, Speaker.PLAYED.get(0));
        api.disconnected = false;
        output.play(frame);
        // Once connected, the very same array goes through a client audio channel, unscaled.
        assertSame(frame, ClientAudioChannel.PLAYED.get(0));
    }

    @Test
    void plasmoVoiceRecordsCodesAndPlays() throws Exception {
        VoiceBackend backend = start("plasmovoice", "plasmo", "voice/v2");
        short[] capture = new short[480];
        capture[1] = 10;
        PlasmoVoiceClient.INSTANCE.captured.add(capture);
        record(backend);
        short[] frame = recorded.get(0);
        assertEquals(5, frame[3]);
        backend.createOutput().play(backend.createDecoder().decode(backend.createEncoder().encode(frame)));
        assertArrayEquals(frame, PlasmoVoiceClient.INSTANCE.played.get(0));
        // An unconverted capture does not match the encoder's 20 ms frame size, so encoding throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> backend.createEncoder().encode(capture));

        Minecraft.getInstance().connection = null;
        assertTrue(VoiceBackends.get().isEmpty());
    }

    @Test
    void payloadsCrossABuffer() {
        List<byte[]> frames = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            frames.add(new byte[1920]);
            // The first byte tags each frame with its index, so order can be checked after
            // decoding.
            frames.get(i)[0] = (byte) i;
        }
        List<VoiceMessageChunkC2S> chunks = VoiceMessageChunkC2S.split(frames);
        // Forty 1920-byte frames come out as chunks of 16, 16 and 8; the middle chunk is the one
        // written below.
        assertEquals(List.of(16, 16, 8), chunks.stream().map(c -> c.encodedAudio().size()).toList());
        class_9129 buffer = new class_9129();
        VoiceMessageChunkC2S.STREAM_CODEC.encode(buffer, chunks.get(1));
        VoiceMessagesPermissionsS2C.STREAM_CODEC.encode(buffer, new VoiceMessagesPermissionsS2C(true));
        buffer.buffer.flip();
        assertArrayEquals(frames.subList(16, 32).toArray(),
                VoiceMessageChunkC2S.STREAM_CODEC.decode(buffer).encodedAudio().toArray());
        // Reading the flag right after the chunk shows that the chunk codec consumed exactly the
        // bytes it wrote.
        assertTrue(VoiceMessagesPermissionsS2C.STREAM_CODEC.decode(buffer).send());
    }
}
