/*
 * Plays frames through the Plasmo Voice client in PlasmoVoiceBackend.AUDIO_FORMAT, fetching the
 * client on each call, so play throws IllegalStateException while none is injected.
 */
package ru.aldavel.voicemessages.client.backend.plasmovoice;

import ru.aldavel.voicemessages.client.backend.VoiceBackend;

final class PlasmoVoiceAudioOutput implements VoiceBackend.AudioOutput {
    private final PlasmoVoiceAddon addon;

    PlasmoVoiceAudioOutput(PlasmoVoiceAddon addon) {
        this.addon = addon;
    }

    @Override
    public void play(short[] frame) {
        addon.requireVoiceClient().play(frame, PlasmoVoiceBackend.AUDIO_FORMAT);
    }

    @Override
    public void stop() {
        // The client holds nothing for this output.
    }
}
