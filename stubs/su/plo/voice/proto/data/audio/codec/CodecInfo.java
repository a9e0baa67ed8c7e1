// Stand-in for Plasmo Voice's codec info.
package su.plo.voice.proto.data.audio.codec;

import java.util.Map;

public record CodecInfo(String name, Map<String, String> params) {
}
