// Stand-in for Simple Voice Chat's decoder.
package de.maxhenkel.voicechat.api.opus;

public interface OpusDecoder {
    short[] decode(byte[] encoded);

    default void close() {
    }
}
