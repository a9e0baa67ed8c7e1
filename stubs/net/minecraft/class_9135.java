// Stand-in for Minecraft's stream codecs; it does not enforce their maximum sizes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.of(
            buffer -> buffer.buffer.get() != 0,
            (buffer, value) -> buffer.buffer.put((byte) (value ? 1 : 0))
    );

    public static class_9139<class_9129, byte[]> method_58000(int max) {
        return class_9139.of(
                buffer -> {
                    // Length is a fixed four-byte int here; Minecraft writes it as a VarInt.
                    byte[] bytes = new byte[buffer.buffer.getInt()];
                    buffer.buffer.get(bytes);
                    return bytes;
                },
                (buffer, bytes) -> buffer.buffer.putInt(bytes.length).put(bytes)
        );
    }

    public static class_9139.class_9140<class_9129> method_56895(int max) {
        return new class_9139.class_9140<>() {
            @Override
            public <V> class_9139<class_9129, List<V>> method_56433(class_9139<class_9129, V> codec) {
                return class_9139.of(
                        buffer -> {
                            List<V> values = new ArrayList<>();
                            for (int i = buffer.buffer.getInt(); i > 0; i--) {
                                values.add(codec.decode(buffer));
                            }
                            return values;
                        },
                        (buffer, values) -> {
                            // Count too: four bytes here, VarInt in Minecraft.
                            buffer.buffer.putInt(values.size());
                            values.forEach(value -> codec.encode(buffer, value));
                        }
                );
            }
        };
    }
}
