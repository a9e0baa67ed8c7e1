/*
 * Plays voice-message audio frames through Simple Voice Chat's speaker system. Each instance
 * creates its speaker on the first frame, scales playback by two volumes, and releases the speaker
 * on stop so the next play builds a new one.
 */
package ru.aldavel.voicemessages.neoforge.client;

import de.maxhenkel.voicechat.VoicechatClient;
import de.maxhenkel.voicechat.voice.client.SoundManager;
import de.maxhenkel.voicechat.voice.client.speaker.Speaker;
import de.maxhenkel.voicechat.voice.client.speaker.SpeakerException;
import de.maxhenkel.voicechat.voice.client.speaker.SpeakerManager;

import ru.aldavel.voicemessages.VoiceMessagesMod;
import ru.aldavel.voicemessages.client.backend.VoiceBackend;

public class NeoForgeVoiceChatOfflineOutput implements VoiceBackend.AudioOutput {

    /**
     * Shared by all instances and rebuilt under the class lock whenever it is missing or closed.
     */
    private static SoundManager soundManager;

    private Speaker speaker;
    /**
     * Keeps failures from flooding the log, since play runs for every frame; only the first error
     * per instance is logged.
     */
    private boolean errorLogged;

    private static synchronized SoundManager getSoundManager() throws SpeakerException {
        if (soundManager == null || soundManager.isClosed()) {
            soundManager = new SoundManager();
        }
        return soundManager;
    }

    @Override
    public void play(short[] frame) {
        // While voice chat is disabled in the client config, frames are dropped.
        if (VoicechatClient.CLIENT_CONFIG.disabled.get()) {
            return;
        }
        try {
            if (speaker == null) {
                speaker = SpeakerManager.createSpeaker(getSoundManager(), null);
            }
            // Example: category volume 0.5 times global voice chat volume 0.8 gives 0.4.
            float volume = (float) VoicechatClient.CATEGORY_VOLUME_CONFIG.getVolume("voice_messages")
                    * VoicechatClient.CLIENT_CONFIG.voiceChatVolume.get().floatValue();
            speaker.play(frame, volume, "voice_messages");
        } catch (Exception e) {
            if (!errorLogged) {
                errorLogged = true;
                VoiceMessagesMod.getLogger().error("Failed to play voice message with Simple Voice Chat", e);
            }
        }
    }

    @Override
    public void stop() {
        // Once the speaker is cleared, further calls do nothing.
        if (speaker != null) {
            speaker.close();
            speaker = null;
        }
    }

}
