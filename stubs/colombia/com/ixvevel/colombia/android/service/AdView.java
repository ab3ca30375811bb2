// Stand-in for the ad network's core (not in the tree, no registry serves it): the layout a native
// ad is shown in. The app registers its title, image, brand... views, then commits the item; a tap on the
// view goes to the request's AdListener.onItemClick, and when that does not handle it, to CmManager.performClick.
package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private View titleView;
    private View attributionTextView;
    private View iconView;
    private View descriptionView;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitleView(View view) { titleView = view; }
    public View getTitleView() { return titleView; }
    public void setImageView(View view) { }
    public void setBrandView(View view) { }
    public void setAttributionTextView(View view) { attributionTextView = view; }
    public View getAttributionTextView() { return attributionTextView; }
    public void setIconView(View view) { iconView = view; }
    public View getIconView() { return iconView; }
    public void setDescriptionView(View view) { descriptionView = view; }
    public View getBodyView() { return descriptionView; }

    public void commitItem(ItemResponse response, CmItem item) {
        commitItem(item);
    }

    public void commitItem(final CmItem item) {
        setOnClickListener(item == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    void onItemClick(CmItem item) {
        AdListener listener = item instanceof NativeItem && ((NativeItem) item).getItemResponse() != null
                ? ((NativeItem) item).getItemResponse().getAdListener() : null;
        if (item instanceof Item && listener != null && listener.onItemClick((Item) item)) {
            return;
        }
        CmManager.getInstance().performClick(item);
    }
}
