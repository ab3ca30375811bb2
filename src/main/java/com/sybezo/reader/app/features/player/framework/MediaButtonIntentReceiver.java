/*
 * Turns media-button key events into player commands. Each key-down maps to a
 * PlayerCommandsManager call: headset hook, play and play/pause toggle; pause pauses; previous or
 * rewind go back; next or fast-forward skip; stop stops. Intents without a key event are ignored.
 */
package com.sybezo.reader.app.features.player.framework;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event;

        event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (event == null) {
            return;
        }

        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    // Only the first event of a held key toggles, so holding the button does not
                    // flip play and pause over and over.
                    if (0==event.getRepeatCount())
                    PlayerCommandsManager.playPause(context, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    PlayerCommandsManager.pause(context, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    PlayerCommandsManager.playPrevious(context, null);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    PlayerCommandsManager.playNext(context);
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    PlayerCommandsManager.stop(context,null);
                    break;
            }
            // Every key-down, recognised or not, ends an ordered broadcast here, so lower-priority
            // receivers never get it.
            if (isOrderedBroadcast())
                abortBroadcast();
        }
    }
}
