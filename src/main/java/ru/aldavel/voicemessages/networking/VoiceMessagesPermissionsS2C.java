/*
 * Defines a one-flag message record, identified by the mod-scoped id
 * voice_messages_permissions_v0, with a codec that encodes the send flag through its accessor and
 * decodes it back through the canonical constructor.
 */
package ru.aldavel.voicemessages.networking;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import ru.aldavel.voicemessages.VoiceMessagesMod;

public record VoiceMessagesPermissionsS2C(boolean send) implements class_8710 {

    public static final class_8710.class_9154<VoiceMessagesPermissionsS2C> TYPE = new class_8710.class_9154<>(VoiceMessagesMod.id("voice_messages_permissions_v0"));

    public static final class_9139<class_9129, VoiceMessagesPermissionsS2C> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48547,
            VoiceMessagesPermissionsS2C::send,
            VoiceMessagesPermissionsS2C::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

}
