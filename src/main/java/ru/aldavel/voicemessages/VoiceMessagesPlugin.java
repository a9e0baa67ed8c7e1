/*
 * Simple Voice Chat plugin that keeps the api given to initialize in a static field for the rest
 * of the mod. Until initialize runs, getApi and getClientApi give null and isClientConnected gives
 * false.
 */
package ru.aldavel.voicemessages;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatClientApi;
import de.maxhenkel.voicechat.api.VoicechatPlugin;

@ForgeVoicechatPlugin
public final class VoiceMessagesPlugin implements VoicechatPlugin {
    private static VoicechatApi api;

    @Override
    public String getPluginId() {
        return VoiceMessagesMod.MOD_ID;
    }

    @Override
    public void initialize(VoicechatApi api) {
        VoiceMessagesPlugin.api = api;
    }

    public static VoicechatApi getApi() {
        return api;
    }

    public static VoicechatClientApi getClientApi() {
        // Also null when the stored api is not the client variant.
        return api instanceof VoicechatClientApi clientApi ? clientApi : null;
    }

    public static boolean isClientConnected() {
        VoicechatClientApi clientApi = getClientApi();
        return clientApi != null && !clientApi.isDisconnected();
    }
}
