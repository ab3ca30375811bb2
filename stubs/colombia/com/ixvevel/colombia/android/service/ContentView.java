// Stand-in for the ad network's core: the container a content-recommendation item is shown in;
// commitItem ties the item (and its entity) to the view, and a tap opens the item through CmManager.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ContentView extends FrameLayout {
    private CmEntity entity;
    private CmItem item;

    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmEntity getEntity() { return entity; }
    public CmItem getItem() { return item; }

    public void commitItem(CmEntity entity, final CmItem item) {
        this.entity = entity;
        this.item = item;
        setOnClickListener(item == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                CmManager.getInstance().performClick(item);
            }
        });
    }
}
