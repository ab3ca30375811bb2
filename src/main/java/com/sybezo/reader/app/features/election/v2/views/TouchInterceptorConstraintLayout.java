/*
 * Adds a switch to a ConstraintLayout that swallows every touch sent to it and its children, and
 * dims the layout to half opacity while touches are blocked.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TouchInterceptorConstraintLayout extends ConstraintLayout {

    private boolean disallowTouch;

    public TouchInterceptorConstraintLayout(Context context) {
        super(context);
    }

    public TouchInterceptorConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptorConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event without dispatching, so no child sees any touch.
        if (disallowTouch) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The alpha change is the only visible sign of the blocked state; false restores full opacity.
     */
    public void setDisallowTouch(boolean flag) {
        this.disallowTouch = flag;
        if (flag)
            setAlpha(0.5f);
        else
            setAlpha(1.0f);
    }
}
