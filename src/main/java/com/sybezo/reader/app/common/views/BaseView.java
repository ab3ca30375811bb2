package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class BaseView extends LinearLayout{
    protected String screenTitle;
    public Context mContext;
    public LayoutInflater mInflater = null;
    protected boolean isViewInFront;

    /**
     * Delegates to the two-argument constructor, which sets mContext and mInflater.
     */
    public BaseView(Context context) {
        this(context, null);
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    /**
     * Any view at any level of nesting under a screen
     * (eg. the view in listview in tab in top menu fragment) should
     * override this method to get notified of visibility.
     */
    protected void onListVisibilityChanged(boolean isVisible) {
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Maps window visibility to a plain visible or hidden flag; any other value is ignored.
        if(visibility == View.VISIBLE) {
            onListVisibilityChanged(true);
        } else if(visibility == View.INVISIBLE || visibility == View.GONE) {
            onListVisibilityChanged(false);
        }
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
