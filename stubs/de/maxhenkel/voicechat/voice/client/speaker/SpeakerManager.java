// Stand-in for Simple Voice Chat's speakers.
package de.maxhenkel.voicechat.voice.client.speaker;

import de.maxhenkel.voicechat.voice.client.SoundManager;

import java.util.UUID;

public final class SpeakerManager {
    /**
     * This stub ignores both arguments and never throws, unlike Simple Voice Chat, which builds
     * the speaker on the given sound manager.
     */
    public static Speaker createSpeaker(SoundManager soundManager, UUID id) throws SpeakerException {
        return new Speaker();
    }
}
