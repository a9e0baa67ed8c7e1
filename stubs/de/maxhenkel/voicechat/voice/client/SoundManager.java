// Stand-in for Simple Voice Chat's sound device.
package de.maxhenkel.voicechat.voice.client;

public class SoundManager {
    public boolean closed;

    public boolean isClosed() {
        return closed;
    }
}
