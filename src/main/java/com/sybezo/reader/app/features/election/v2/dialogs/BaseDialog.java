/*
 * Dialog base for the election dialogs. It keeps its context, skips showing once the owning
 * Activity is finishing, and in init can pin the window to the top of the screen below a margin. A
 * subclass sets mTopMargin before it calls init.
 */
package com.sybezo.reader.app.features.election.v2.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sybezo.reader.app.common.utils.DeviceUtil;

public class BaseDialog extends Dialog implements View.OnTouchListener {


    protected static final int DISMISS_CAUSE_TOUCH_OUTSIDE = 0;
    protected static final int DISMISS_CAUSE_CANCEL = 1;
    protected static final int DISMISS_CAUSE_AUTO = 2;


    protected Context mContext;

    /**
     * -1 means no top placement. Any other value is a pixel offset from the screen top that init
     * applies.
     */
    protected int mTopMargin = -1;

    protected int dismiss_cause = -1;



    public BaseDialog(Context context) {
        super(context);
        mContext = context;

    }


    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

    }



    @Override
    public void show() {
        // The context must be an Activity because it is cast here. Showing is skipped while that
        // Activity is finishing.
        if (!((Activity)mContext).isFinishing()) {
            super.show();

        }
    }


    public void init() {

        if (mTopMargin != -1) {
            Window window = getWindow();
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = mTopMargin;
            params.gravity = Gravity.TOP;
            // The window fills the screen below the margin. For example, a 1920 px tall screen
            // with a 240 px margin gives a 1680 px window.
            params.height = DeviceUtil.getScreenHeight(mContext) - mTopMargin;
            params.width = DeviceUtil.getScreenWidth(mContext);
            window.setAttributes(params);
        }

        setCanceledOnTouchOutside(true);



    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View view = getWindow().getDecorView();
        // Returns false, so the touch is never consumed here.
        return false;
    }


}
