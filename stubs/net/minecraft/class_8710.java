// Stand-in for Minecraft's custom payload.
package net.minecraft;

import net.minecraft.resources.Identifier;

public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(Identifier id) {
    }
}
