// Stand-in for Plasmo Voice's encoder.
package su.plo.voice.api.audio.codec;

public interface AudioEncoder {
    byte[] encode(short[] samples) throws CodecException;

    default void close() {
    }
}
