// Stand-in for Simple Voice Chat's client api.
package de.maxhenkel.voicechat.api;

import de.maxhenkel.voicechat.api.audiochannel.ClientAudioChannel;

import java.util.UUID;

public class VoicechatClientApi extends VoicechatApi {
    public boolean disconnected;

    public boolean isDisconnected() {
        return disconnected;
    }

    public ClientAudioChannel createStaticAudioChannel(UUID id) {
        // Ignores id; the real channel keeps it.
        return new ClientAudioChannel();
    }
}
