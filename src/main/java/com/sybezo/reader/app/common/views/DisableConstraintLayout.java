/*
 * ConstraintLayout that can block all touch input to itself and its children while dimmed to half
 * opacity. The state is switched through NetworkSensibleView.setDisable.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybezo.reader.app.common.views.interfaces.NetworkSensibleView;

public class DisableConstraintLayout extends ConstraintLayout implements NetworkSensibleView{

    private boolean isDisable;

    public DisableConstraintLayout(Context context) {
        super(context);
    }

    public DisableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, returning true consumes the event without calling super, so no child view
        // or listener sees it.
        return isDisable || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled this also reports interception, which keeps children from getting the
        // gesture.
        return isDisable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setDisable(boolean disable) {
        // Alpha is 0.5 while disabled and 1.0 otherwise. The flag takes effect from the next touch
        // event.
        isDisable = disable;
        if (disable){
            setAlpha(.5f);
        }else {
            setAlpha(1.0f);
        }
    }
}
