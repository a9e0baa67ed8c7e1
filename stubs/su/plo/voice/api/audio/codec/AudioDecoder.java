// Stand-in for Plasmo Voice's decoder.
package su.plo.voice.api.audio.codec;

public interface AudioDecoder {
    short[] decode(byte[] encoded) throws CodecException;

    default void close() {
    }
}
