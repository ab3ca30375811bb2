/*
 * Turns accelerometer readings into counted shake events. The constructor adds the instance as a
 * lifecycle observer. ON_RESUME registers the accelerometer listener when isEnabled allows it, and
 * ON_PAUSE unregisters it. A reading above the threshold, outside a 500 ms debounce window,
 * increments a count that restarts after a second without shakes. onShake then receives that
 * running count, which by default goes to the optional listener, or to a subclass override.
 */
package com.sybezo.reader.app.features.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ShakeDetector implements SensorEventListener, LifecycleObserver {
    // g-force above which a movement counts as a shake
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.0f;

    /**
     * Sets the minimum spacing between two counted shakes.
     */
    private static final int SHAKE_SLOP_TIME_MS = 500;
    /**
     * Sets the quiet gap after which the count starts again from 1.
     */
    private static final int SHAKE_COUNT_RESET_TIME_MS = 1000;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private OnShakeListener mListener;
    /**
     * Holds the time of the last counted shake. It starts at 0, so the first shake passes the
     * debounce check and resets the count.
     */
    private long mShakeTimestamp;
    private int mShakeCount;

    public void setOnShakeListener(OnShakeListener listener) {
        this.mListener = listener;
    }

    public interface OnShakeListener {
        void onShake(int count);
    }
    
    public ShakeDetector(Context context, Lifecycle lifecycle) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void attach() {
        if (isEnabled()) {
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void detach() {
        mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
	    // Converts each axis from m/s² to multiples of g.
	    float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
	    float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
	    float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
	
	    // gForce will be close to 1 when there is no movement.
	    float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

	    // For example, a reading of (20, 5, 9.8) m/s² gives about (2.04, 0.51, 1.0) g, a magnitude
	    // of about 2.33, which exceeds 2.0 and counts.
	    if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            final long now = System.currentTimeMillis();
            // ignore shake events too close to each other (500ms)
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }

            // reset the shake count after 1 second of no shakes
            if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
                mShakeCount = 0;
            }

            mShakeTimestamp = now;
            mShakeCount++;

            onShake(mShakeCount);
	    }
    }

    /**
     * Subclasses that override this must call super, or the listener is never notified.
     */
    protected void onShake(int shakeEventCount) {
        if (mListener != null) {
            mListener.onShake(shakeEventCount);
        }
    }

    /**
     * Consulted only in attach, so a new value applies from the next resume.
     */
    protected boolean isEnabled() {
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }
}
