/*
 * Static registry of backends, kept in registration order. get picks the first one the server
 * supports. canSendToServer reports whether the current connection has a channel, and gives false
 * when there is no connection.
 */
package ru.aldavel.voicemessages.client.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.Identifier;

public final class VoiceBackends {
    /**
     * Order decides which backend get returns when several qualify.
     */
    private static final List<VoiceBackend> BACKENDS = new ArrayList<>();

    public static void register(VoiceBackend backend) {
        BACKENDS.add(backend);
    }

    /** The first registered backend whose voice chat mod the server runs. */
    public static Optional<VoiceBackend> get() {
        return BACKENDS.stream().filter(VoiceBackend::isAvailableOnServer).findFirst();
    }

    public static boolean canSendToServer(Identifier channel) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        return connection != null && connection.hasChannel(channel);
    }
}
