// Stand-in for Simple Voice Chat's audio channel.
package de.maxhenkel.voicechat.api.audiochannel;

import java.util.ArrayList;
import java.util.List;

public class ClientAudioChannel {
    public static final List<short[]> PLAYED = new ArrayList<>();

    public void setCategory(String category) {
    }

    public void play(short[] frame) {
        PLAYED.add(frame);
    }
}
