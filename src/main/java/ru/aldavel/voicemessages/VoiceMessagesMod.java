/*
 * Entry point of the mod. Its constructor registers a backend for each voice chat mod that is
 * loaded, Simple Voice Chat before Plasmo Voice, so VoiceBackends.get prefers Simple Voice Chat
 * when the server supports both. The instance hands itself to the Simple Voice Chat backend. It
 * implements VoiceMessagesModService by recording from that mod's microphone and by giving an
 * offline output. It also offers the shared logger and identifiers in the mod's namespace.
 */
package ru.aldavel.voicemessages;

import de.maxhenkel.voicechat.voice.client.microphone.Microphone;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.aldavel.voicemessages.client.backend.VoiceBackend;
import ru.aldavel.voicemessages.client.backend.VoiceBackends;
import ru.aldavel.voicemessages.client.backend.plasmovoice.PlasmoVoiceBackend;
import ru.aldavel.voicemessages.client.backend.svc.SimpleVoiceChatBackend;
import ru.aldavel.voicemessages.neoforge.client.NeoForgeVoiceChatOfflineOutput;

@Mod(VoiceMessagesMod.MOD_ID)
public final class VoiceMessagesMod implements VoiceMessagesModService {
    public static final String MOD_ID = "voicemessages";
    private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public VoiceMessagesMod() {
        if (ModList.get().isLoaded("voicechat")) {
            VoiceBackends.register(new SimpleVoiceChatBackend(this));
        }
        if (ModList.get().isLoaded("plasmovoice")) {
            VoiceBackends.register(PlasmoVoiceBackend.create());
        }
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    @Override
    public VoiceRecordThread createVoiceRecordThread(
            Predicate<short[]> frameConsumer,
            Consumer<IOException> onMicError
    ) {
        // A new Microphone is made on each call, and its read method is the frame source the
        // thread pulls from on every loop.
        return new VoiceRecordThread(new Microphone()::read, frameConsumer, onMicError);
    }

    @Override
    public VoiceBackend.AudioOutput createVoiceChatOfflineOutput() {
        return new NeoForgeVoiceChatOfflineOutput();
    }
}
