// Stand-in for Plasmo Voice's injection mark.
package su.plo.voice.api.addon;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InjectPlasmoVoice {
}
