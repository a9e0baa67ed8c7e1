// Stand-in for Minecraft's packet buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public final class class_9129 {
    public final ByteBuffer buffer = ByteBuffer.allocate(32767);
}
