// Stand-in for the game and NeoForge: starts the mod beside args[0], voicechat or plasmovoice.
import de.maxhenkel.voicechat.api.VoicechatClientApi;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;

import ru.aldavel.voicemessages.VoiceMessagesMod;
import ru.aldavel.voicemessages.VoiceMessagesPlugin;
import ru.aldavel.voicemessages.client.backend.VoiceBackend;
import ru.aldavel.voicemessages.client.backend.VoiceBackends;

import su.plo.voice.api.client.PlasmoVoiceClient;

public final class StandInHost {
    public static void main(String[] args) {
        ModList.get().loaded.add(args[0]);
        new VoiceMessagesMod();
        // Hands the api over directly; in the game, Simple Voice Chat calls initialize on its
        // plugins itself.
        new VoiceMessagesPlugin().initialize(new VoicechatClientApi());
        PlasmoVoiceClient.INSTANCE.connected = true;
        Minecraft.getInstance().connection = new ClientPacketListener(Set.of(
                Identifier.fromNamespaceAndPath("voicechat", "request_secret"),
                Identifier.fromNamespaceAndPath("plasmo", "voice/v2")));
        VoiceBackend backend = VoiceBackends.get().orElseThrow();
        System.out.println(backend.getName() + ", connected: " + backend.isConnected());
    }
}
