/*
 * Holds the Plasmo Voice client that is set by injection into the annotated field; until then
 * isConnected is false and requireVoiceClient throws IllegalStateException.
 */
package ru.aldavel.voicemessages.client.backend.plasmovoice;

import su.plo.voice.api.addon.InjectPlasmoVoice;
import su.plo.voice.api.client.PlasmoVoiceClient;

final class PlasmoVoiceAddon {
    @InjectPlasmoVoice
    private PlasmoVoiceClient voiceClient;

    boolean isConnected() {
        return voiceClient != null && voiceClient.connected;
    }

    PlasmoVoiceClient requireVoiceClient() {
        if (voiceClient == null) {
            throw new IllegalStateException("Plasmo Voice client is not loaded");
        }
        return voiceClient;
    }
}
