/*
 * Builds an AudioFocusRequest.Builder for the given focus gain value.
 */
package app.home;

import android.media.AudioFocusRequest;

public abstract class AudioFocusHelper {

    public static AudioFocusRequest.Builder createFocusRequestBuilder(int focusGain) {

        return new AudioFocusRequest.Builder(focusGain);
    }
}
