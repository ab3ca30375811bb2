/*
 * Placeholder row view that keeps DummyView's behaviour and only changes the inflated layout. It
 * wraps pr_dummy_view in a CustomViewHolder, using the parent for layout params without attaching
 * to it.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;

public class PhotoStoryDummyView extends DummyView {


    public PhotoStoryDummyView(Context context) {
        super(context);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_dummy_view, parent, false);
        return new CustomViewHolder(view);
    }

}
