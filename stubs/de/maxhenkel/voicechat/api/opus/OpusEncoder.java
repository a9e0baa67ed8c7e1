// Stand-in for Simple Voice Chat's encoder.
package de.maxhenkel.voicechat.api.opus;

public interface OpusEncoder {
    byte[] encode(short[] frame);

    default void close() {
    }
}
