// Stand-in for the ad network's core: the container a content-recommendation item is shown in;
// once an item is committed, a tap opens it through CmManager.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ContentView extends FrameLayout {
    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void commitItem(CmEntity entity, final CmItem item) {
        setOnClickListener(item == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                CmManager.getInstance().performClick(item);
            }
        });
    }
}
