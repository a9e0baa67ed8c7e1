// Stand-in for Simple Voice Chat's microphone: the host fills FRAMES.
package de.maxhenkel.voicechat.voice.client.microphone;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

public class Microphone {
    public static final Queue<short[]> FRAMES = new ArrayDeque<>();

    public short[] read() throws IOException {
        short[] frame = FRAMES.poll();
        if (frame == null) {
            throw new IOException("Microphone is gone");
        }
        return frame;
    }
}
