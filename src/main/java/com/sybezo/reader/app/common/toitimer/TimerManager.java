/*
 * Keeps at most one CustomTimer per listener hash code in a SparseArray. Scheduling builds, stores
 * and starts a timer, and unregistering stops and removes it. A second schedule for the same key
 * is skipped, except that a sequential timer is rearmed with the new interval. unRegister stops
 * through stop(), which reports onCancel, whereas unRegisterRepetitive uses forceStop(), which
 * does not.
 */
package com.sybezo.reader.app.common.toitimer;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.Date;

public class TimerManager {

    private  final String TAG = "TimerManager";
    /**
     * Created lazily on the first getInstance() call; the constructor is public, so other
     * instances keep separate registries.
     */
    private static TimerManager mInstance;

/// Wrapping timer and giving public accessibility

    private SparseArray<CustomTimer> mTimerList;


    /*
    return singelton instance
    */
    public static TimerManager getInstance() {
        if (mInstance == null)
            mInstance = new TimerManager();
        return mInstance;

    }


    public TimerManager() {
        mTimerList = new SparseArray<>();
    }


    private void log(String msg) {
        Log.i(TAG, msg);
    }

    private void logError(String msg) {
        Log.e(TAG, msg);
    }

    public boolean isTaskScheduled(TimerListener timerListener) {
        // Keyed by hashCode, so two listeners with equal hash codes share one slot and the second
        // counts as already scheduled.
        return mTimerList.get(timerListener.hashCode()) != null;
    }

    public void schedule(long time, TimerListener timerListener) {
    }

    public void schedule(String time, long delay, long interval, TimerListener timerListener) {
    }

    public void schedule(String time, long interval, TimerListener timerListener) {
        // An empty time string means now; any other string must parse as a long, or Long.parseLong
        // throws NumberFormatException.
        schedule(Long.parseLong((TextUtils.isEmpty(time)) ? String.valueOf(new Date().getTime()) : time), interval, timerListener);
    }

    public void cancel() {
    }

    public void unRegister(TimerListener timerListener) {
        if (mTimerList.get(timerListener.hashCode()) != null) {
            mTimerList.get(timerListener.hashCode()).stop();
            mTimerList.remove(timerListener.hashCode());
        }else {
            log("alreay removed or not scheduled");
        }
    }

    public void unRegisterRepetitive(TimerListener timerListener) {
        if (mTimerList.get(timerListener.hashCode()) != null) {
            mTimerList.get(timerListener.hashCode()).forceStop();
            mTimerList.remove(timerListener.hashCode());
        }else {
            log("alreay removed or not scheduled");
        }
    }

    public void schedule(long time, long interval, TimerListener timerListener) {

        if (isTaskScheduled(timerListener)) {
            log("Timer alreadey scheduled");
            return ;
        }

        CustomTimer customTimer = new CustomTimer.Builder(time, interval, timerListener).build();
        mTimerList.put(timerListener.hashCode(), customTimer);

        customTimer.start();


    }




    public void schedule(String time,long interval, TimerListener timerListener, boolean isSequencialTimer) {

        schedule(Long.parseLong((TextUtils.isEmpty(time)) ? String.valueOf(new Date().getTime()) : time)
                , interval, timerListener, isSequencialTimer);
    }

    public void schedule(long time,long interval, TimerListener timerListener, boolean isSequencialTimer) {

        if (isTaskScheduled(timerListener)) {
            log("Timer alreadey scheduled");

            // Rearming skips the ignore padding: an interval of 30000 fires 30000 ms later, where
            // a fresh timer scheduled at now would wait 32000.
            if(isSequencialTimer) mTimerList.get(timerListener.hashCode()).scheduleNext(interval);

            return;
        }

        CustomTimer customTimer = new CustomTimer.Builder(time, interval, timerListener, isSequencialTimer).build();
        mTimerList.put(timerListener.hashCode(), customTimer);

        customTimer.start();


    }



    public void schedule(CustomTimer  customTimer) {

        // The timer's listener must still be reachable, since its hash code is the key.
        if (isTaskScheduled(customTimer.getTimerListener())) {
            log("Timer alreadey scheduled");
            return ;
        }

        mTimerList.put(customTimer.getTimerListener().hashCode(), customTimer);
        customTimer.start();

    }






}
