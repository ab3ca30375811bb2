/*
 * Base linear layout for detail screens: the constructor makes it fill its parent and caches an
 * inflater, and getPopulatedView only makes the given scroll view send clicks to this view's
 * onClick, which does nothing here, before returning null.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;

public class BaseDetailView extends LinearLayout implements View.OnClickListener {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected OverflowMenuListener bookMarkListener;

    public BaseDetailView(Context context) {
        this(context, null);
    }

    public BaseDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    }

    /**
     * Uses rootView's layout params when a root is given and this view's otherwise; the result is
     * never attached, so the caller must add it.
     */
    public View getNewView(int resID, ViewGroup rootView) {
        return rootView!=null?mInflater.inflate(resID, rootView,
                false):mInflater.inflate(resID, this,false);
    }

    @Override
    public void onClick(View v) {

    }

    public View getPopulatedView(View mScrollView,ViewGroup rootView,BusinessObject item){
        mScrollView.setOnClickListener(this);
        return null;
    }


}
