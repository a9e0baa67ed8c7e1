// Stand-in for Simple Voice Chat's plugin.
package de.maxhenkel.voicechat.api;

public interface VoicechatPlugin {
    String getPluginId();

    void initialize(VoicechatApi api);
}
