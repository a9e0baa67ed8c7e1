// Stand-in for Simple Voice Chat's speaker error.
package de.maxhenkel.voicechat.voice.client.speaker;

public class SpeakerException extends Exception {
}
