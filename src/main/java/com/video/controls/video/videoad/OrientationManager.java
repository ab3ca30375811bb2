/*
 * Tracks the device's physical rotation after the app forces or locks an orientation, and hands
 * the screen back to user-controlled rotation (SCREEN_ORIENTATION_USER) once the device is turned
 * the matching way. onOrientationChanged turns raw sensor angles into portrait/landscape
 * transitions using hysteresis thresholds and passes each transition to applyState. locked,
 * autoRotate and orientationState are shared between these calls and the public setters. The
 * context must be an AppCompatActivity, and the listener stops on activity pause.
 */
package com.video.controls.video.videoad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class OrientationManager extends OrientationEventListener implements LifecycleObserver {
    private Context context;
    /**
     * When true, only a turn to portrait releases the orientation; setLocked pairs it with a
     * landscape starting state.
     */
    private boolean locked;
    private int lastAngle;
    /**
     * Cleared by forceOrientation so the first detected transition after forcing only re-arms it,
     * and the second one releases the orientation.
     */
    private boolean autoRotate = true;
    /**
     * Starts at 0, which equals Configuration.ORIENTATION_UNDEFINED, so the first valid angle
     * reads the current configuration.
     */
    private int orientationState;

    public OrientationManager(Context context) {
        super(context);
        this.context = context;
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    /**
     * Called on every detected transition, and disable() stops further sensor callbacks once
     * rotation is handed back. For example, after forceOrientation a first landscape-to-portrait
     * turn only sets autoRotate, and the next transition releases the orientation.
     */
    private void applyState(int state) {

        if(locked) {
            if(state == Configuration.ORIENTATION_PORTRAIT) {
                locked = false;
                disable();
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        } else {
            if(!autoRotate) {
                autoRotate = true;
            } else {
                disable();
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        orientationState = Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Starts listening and requests the opposite of the current orientation; autoRotate=false
     * keeps the next transition from undoing this request at once.
     */
    public void forceOrientation() {
        enable();
        autoRotate = false;
        if (DeviceUtils.isLandscape(context)) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onOrientationChanged(int angle) {
        // -1 is OrientationEventListener's unknown angle, for example when the device lies flat;
        // skipping it keeps lastAngle from being overwritten.
        if (angle == -1) {
            return;
        }

        //Determine orientation state
        if (orientationState == Configuration.ORIENTATION_UNDEFINED) {
            orientationState = context.getResources()
                    .getConfiguration().orientation;
            // Execution falls through, so the freshly read state is checked against the thresholds
            // in this same call.
            applyState(orientationState);
        }

        //From landscape to portrait
        if (orientationState == Configuration.ORIENTATION_LANDSCAPE) {
            // Portrait is detected by crossing 10 degrees downward (lastAngle 20 to angle 8), or
            // by rising into 350 or more from the 270–350 band (300 to 355).
            if (lastAngle > 10 && angle <= 10) {
                applyState(Configuration.ORIENTATION_PORTRAIT);
                orientationState = Configuration.ORIENTATION_PORTRAIT;
            } else if (lastAngle < 350 && lastAngle > 270 && angle >= 350) {
                applyState(Configuration.ORIENTATION_PORTRAIT);
                orientationState = Configuration.ORIENTATION_PORTRAIT;
            }
        }

        // Landscape is detected by crossing 90 upward while staying below 270 (80 to 95), or by
        // dropping through 280 while staying above 180 (300 to 275). The gap from the portrait
        // thresholds stops flicker.
        if (orientationState == Configuration.ORIENTATION_PORTRAIT &&
                (
                        (lastAngle < 90 && angle >= 90 && angle < 270)
                                ||
                                (lastAngle > 280 && angle <= 280 && angle > 180)
                )
                ) {
            applyState(Configuration.ORIENTATION_LANDSCAPE);
            orientationState = Configuration.ORIENTATION_LANDSCAPE;
        }
        // Saved after every non-unknown reading so that the next call can detect a crossing; it
        // starts at 0.
        lastAngle = angle;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        disable();
    }


}
