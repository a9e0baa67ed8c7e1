// Stand-in for Plasmo Voice's codec error.
package su.plo.voice.api.audio.codec;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
