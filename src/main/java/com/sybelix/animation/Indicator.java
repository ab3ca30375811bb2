/*
 * Base for animated indicators drawn into a host view. Subclasses build and start their animators
 * in createAnimators and paint in draw. startAnimators stores the returned list so that
 * dispatchCommand can later start, end or cancel those animators. The host is held through a weak
 * reference, so the size getters return 0 and redraw requests are skipped before attachView or
 * once the view has been collected.
 */
package com.sybelix.animation;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

abstract class Indicator {
    private WeakReference<View> viewRef;
    /**
     * Null until startAnimators runs; after that it holds every animator the subclass returned.
     */
    private List<Animator> animators;

    public abstract List<Animator> createAnimators();

    public abstract void draw(Canvas canvas, Paint paint);

    public int getViewHeight() {
        return getView() != null ? getView().getHeight() : 0;
    }

    public View getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public int getViewWidth() {
        return getView() != null ? getView().getWidth() : 0;
    }

    public void startAnimators() {
        animators = createAnimators();
    }

    public void invalidateView() {
        if (getView() != null) {
            // postInvalidate can be called from any thread, which suits animator update callbacks.
            getView().postInvalidate();
        }
    }

    public void dispatchCommand(Command command) {
        // Commands sent before startAnimators are ignored, because there are no animators to act
        // on yet.
        if (animators == null) {
            return;
        }
        for (int i = 0, size = animators.size(); i < size; i++) {
            Animator animator = animators.get(i);
            // Checking the running state first means START leaves running animators alone, and END
            // and CANCEL skip animators that are not running.
            boolean isRunning = animator.isRunning();
            switch (command) {
                case START:
                    if (!isRunning) {
                        animator.start();
                    }
                    break;
                case END:
                    if (isRunning) {
                        animator.end();
                    }
                    break;
                case CANCEL:
                    if (isRunning) {
                        animator.cancel();
                    }
                    break;
            }
        }
    }

    public void attachView(View view) {
        viewRef = new WeakReference<>(view);
    }

    enum Command {
        START, END, CANCEL
    }
}
