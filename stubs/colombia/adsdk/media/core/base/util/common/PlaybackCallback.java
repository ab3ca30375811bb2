// Stand-in for the ad network's core: tells the video view when audio is interrupted (another app
// takes the audio focus) and when that ends.
package adsdk.media.core.base.util.common;

import android.content.Context;
import android.media.AudioManager;

public abstract class PlaybackCallback {
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange < 0) {
                onInterrupted();
            } else {
                onInterruptionEnded();
            }
        }
    };

    public abstract void onInterrupted();

    public abstract void onInterruptionEnded();

    public void register(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    public void unregister(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(focusListener);
        }
    }
}
