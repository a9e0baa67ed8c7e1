// Stand-in for Minecraft's server connection.
package net.minecraft.client.multiplayer;

import java.util.Set;

import net.minecraft.resources.Identifier;

public record ClientPacketListener(Set<Identifier> channels) {
    public boolean hasChannel(Identifier channel) {
        return channels.contains(channel);
    }
}
