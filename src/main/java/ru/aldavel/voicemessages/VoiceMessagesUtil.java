/*
 * Splits encoded frames into ordered, byte-bounded groups, and wrap turns each group into a type
 * the caller chooses; empty input gives no chunks.
 */
package ru.aldavel.voicemessages;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class VoiceMessagesUtil {
    /** Groups frames in order within maxBytes; a larger frame gets a group of its own. */
    public static <T> List<T> splitToChunks(
            List<byte[]> frames,
            int maxBytes,
            Function<List<byte[]>, T> wrap
    ) {
        List<T> chunks = new ArrayList<>();
        List<byte[]> group = new ArrayList<>();
        int groupBytes = 0;
        for (byte[] frame : frames) {
            // Checking isEmpty keeps an oversized frame from flushing an empty group: with
            // maxBytes 100 and frames of 60, 50 and 120 bytes, the groups are [60], [50] and
            // [120].
            if (!group.isEmpty() && groupBytes + frame.length > maxBytes) {
                chunks.add(wrap.apply(group));
                group = new ArrayList<>();
                groupBytes = 0;
            }
            group.add(frame);
            groupBytes += frame.length;
        }
        if (!group.isEmpty()) {
            chunks.add(wrap.apply(group));
        }
        return chunks;
    }
}
