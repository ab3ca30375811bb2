/*
 * Prime variant of the slideshow block. It keeps all binding from NewsDetailSlideShowView,
 * inflates the prime slide-show layout and returns "prime" from getContentStatus.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.features.detail.views.NewsDetailSlideShowView;

public class PRNewsDetailSlideShowView extends NewsDetailSlideShowView {
    public PRNewsDetailSlideShowView(Context context) {
        super(context);
    }
    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_slide_show, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    protected String getContentStatus(){
        return "prime";
    }
}
