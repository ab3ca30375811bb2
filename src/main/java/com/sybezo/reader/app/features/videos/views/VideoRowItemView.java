/*
 * A BigImageRowItemView for video items that, after the base click handling, opens the tapped item
 * through HandleTemplates under the list-screen name; it sets no info icon and labels its action
 * "VIDEO".
 */
package com.sybezo.reader.app.features.videos.views;

import android.content.Context;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MixedRow3Binding;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.views.BigImageRowItemView;
import com.sybezo.reader.model.NewsItems;

public class VideoRowItemView extends BigImageRowItemView {

    private Context mContext;

    public VideoRowItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the view's tag must then be a NewsItem, and the
        // screen name comes from the label_list_screen string rather than the item.
        super.onClick(view);
        NewsItems.NewsItem item = (NewsItems.NewsItem) view.getTag();
        HandleTemplates handleTemplates = new HandleTemplates(
                mContext,
                item.getId(),
                item.getDomain(),
                item.getTemplate(),
                null,
                item.getSectionGtmStr());
        handleTemplates.setScreenName(mContext.getResources().getString(R.string.label_list_screen));
        handleTemplates.handleType();
    }

    /**
     * Left empty, so this row shows no info icon.
     */
    @Override
    protected void setInfoIcon(MixedRow3Binding mBinding) {

    }

    @Override
    protected String getActionText() {
        return "VIDEO";
    }
}
