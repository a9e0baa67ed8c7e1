// Stand-in for Minecraft's stream codec.
package net.minecraft;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    /**
     * Takes the decoder first, unlike Minecraft's StreamCodec.of, which takes the encoder first.
     */
    static <B, V> class_9139<B, V> of(Function<B, V> decoder, BiConsumer<B, V> encoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }

    static <B, C, V> class_9139<B, V> method_56434(class_9139<B, C> codec, Function<V, C> getter,
            Function<C, V> factory) {
        return of(buffer -> factory.apply(codec.decode(buffer)),
                (buffer, value) -> codec.encode(buffer, getter.apply(value)));
    }

    interface class_9140<B> {
        <V> class_9139<B, List<V>> method_56433(class_9139<B, V> codec);
    }
}
