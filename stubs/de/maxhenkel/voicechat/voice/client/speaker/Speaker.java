// Stand-in for Simple Voice Chat's speaker: PLAYED keeps each frame as heard.
package de.maxhenkel.voicechat.voice.client.speaker;

import java.util.ArrayList;
import java.util.List;

public class Speaker {
    public static final List<short[]> PLAYED = new ArrayList<>();

    public void play(short[] frame, float volume, String category) {
        short[] heard = new short[frame.length];
        for (int i = 0; i < frame.length; i++) {
            heard[i] = (short) Math.round(frame[i] * volume);
        }
        PLAYED.add(heard);
    }

    public void close() {
    }
}
