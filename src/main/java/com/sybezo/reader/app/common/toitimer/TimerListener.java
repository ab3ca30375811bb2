/*
 * Callbacks a CustomTimer invokes when its deadline passes or on stop().
 */
package com.sybezo.reader.app.common.toitimer;

public interface TimerListener {

    public void onTimeExpired(CustomTimer timer);

    public void onCancel(CustomTimer timer);
}
