// Stand-in for Simple Voice Chat's plugin mark.
package de.maxhenkel.voicechat.api;

public @interface ForgeVoicechatPlugin {
}
