/*
 * A Handler-driven timer that calls a TimerListener when a deadline passes, either repeating every
 * interval or, when sequential, firing once per scheduling. The deadline is the supplied last up
 * time plus the interval padded by the builder's ignore time. start() fires at once if the
 * deadline has already passed and otherwise posts a Runnable for the remaining delay. Repeating
 * timers repost themselves after each firing, while sequential ones wait for the caller's
 * scheduleNext(long). stop() and forceStop() both drop pending posts, but only stop() reports
 * onCancel.
 */
package com.sybezo.reader.app.common.toitimer;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.Date;

public class CustomTimer {

    /*********************************************************
     * Variable Declaration
     */
    private long lastUpTime;

    private long interval;

    /**
     * Held weakly, so the timer doesn't keep the listener alive; once the listener is collected,
     * firings reach no one while a repeating timer keeps reposting.
     */
    private WeakReference<TimerListener> timerListener;

    private Handler mHandler;

    private long mNextUpTime;

    private final boolean mIsSequencialTimer;
    /**
     * Created by start(); both scheduleNext methods post it, so they need start() to have run
     * first.
     */
    Runnable runnable;

    /********************************************************
     * Constructor Level declaration
     *
     */
    private CustomTimer(Builder builder) {
        lastUpTime = builder.lastUpTime > 0 ? builder.lastUpTime : new Date().getTime();
        // With the default ignore time, an interval of 60000 becomes 62000 ms.
        interval = builder.interval + builder.mIgnoreTime;
        timerListener = new WeakReference<>(builder.timerListener);
        // The no-argument Handler binds to the Looper of the thread that builds the timer, so
        // callbacks run on that thread.
        mHandler = new Handler();
        mNextUpTime = lastUpTime + interval;
        mIsSequencialTimer = builder.mIsSequencialTimer;
    }


    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        if(timerListener!=null && timerListener.get()!=null) {
            timerListener.get().onCancel(this);
        }

    }

    void forceStop() {
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * getter for interval
     */
    public long getInterval() {
        return interval;
    }

    /**
     * Getter for last uptime of the timer
     */
    public long getLastUpTime() {
        return lastUpTime;
    }

    public TimerListener getTimerListener() {
        return timerListener.get();
    }

    public void scheduleNext() {
        mHandler.postDelayed(runnable, interval);
    }

    /**
     * Replaces any pending firing with one after exactly nextInterval ms, without adding the
     * ignore time.
     */
    void scheduleNext(long nextInterval) {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(runnable, nextInterval );
        }
    }


    /**
     *  Scheduling repetitve timer
     */
    public void start() {
        long now = new Date().getTime();
        boolean firedNow = false;
        // A deadline already passed fires immediately, synchronously, and for a repeating timer the
        // next one is counted a full interval from now.
        if (mNextUpTime <= now) {
            firedNow = true;
            // Example: a last up time 70000 ms ago and an interval of 62000 give a deadline 8000
            // ms ago, so the listener fires now and the next deadline is now plus 62000.
            mNextUpTime = interval + now;
            if (timerListener != null && timerListener.get() != null) {
                timerListener.get().onTimeExpired(this);
            }
        }

         runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (timerListener != null && timerListener.get() != null) {
                        timerListener.get().onTimeExpired(CustomTimer.this);
                    }
                }  catch (Exception e){
                    // listener failures must not stop the timer
                }finally {
                    // Sequential timers stop here and rely on an outside scheduleNext(long) call
                    // for the next firing.
                    if (!mIsSequencialTimer) {
                        scheduleNext();
                    }
                }

            }
        };

        // A sequential timer that just fired synchronously posts nothing more.
        if (firedNow && mIsSequencialTimer) {
            return;
        }
        mHandler.postDelayed(runnable, mNextUpTime -now);
    }

    /************************************************************************
     * Internal builder class to handle timer creation
     */
    public static class Builder {

        private TimerListener timerListener;
        private long lastUpTime;
        private long interval;
        /**
         * Added to the requested interval in the timer constructor.
         */
        private long mIgnoreTime = 2000;
        private boolean mIsSequencialTimer;

        public Builder(long uptime, long interval, TimerListener listener) {
            this.lastUpTime = uptime;
            this.interval = interval;
            timerListener = listener;
        }

        public Builder(long uptime, long interval, TimerListener listener, boolean isSequencialTimer) {
            this.lastUpTime = uptime;
            this.interval = interval;
            timerListener = listener;
            this.mIsSequencialTimer = isSequencialTimer;
        }


        public Builder setIsSequencialTimer(boolean isSequencialTimer) {
            this.mIsSequencialTimer = isSequencialTimer;
            return this;
        }

        public Builder setIgnoreTime(long milisecToIgnore) {
            mIgnoreTime = milisecToIgnore;
            return this;
        }

        public CustomTimer build() {
            return new CustomTimer(this);
        }
    }

}
