// Stand-in for Simple Voice Chat's client settings.
package de.maxhenkel.voicechat;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class VoicechatClient {
    public static final ClientConfig CLIENT_CONFIG = new ClientConfig();
    public static final CategoryVolumeConfig CATEGORY_VOLUME_CONFIG = new CategoryVolumeConfig();

    public static final class ClientConfig {
        public final AtomicReference<Boolean> disabled = new AtomicReference<>(false);
        public final AtomicReference<Double> voiceChatVolume = new AtomicReference<>(1.0);
    }

    public static final class CategoryVolumeConfig extends HashMap<String, Double> {
        public double getVolume(String category) {
            return getOrDefault(category, 1.0);
        }
    }
}
