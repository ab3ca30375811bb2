/*
 * Big-image row for live TV items. The action label comes from the lbl_watch_live string, and
 * setInfoIcon is left empty so no icon is added. A click runs the base click handling first, then
 * routes by template. "livetv" goes to HandleTemplates with the channel id; "ls" opens
 * ShowPageActivity for the item in the clicked view's tag.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MixedRow3Binding;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.views.BigImageRowItemView;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.NewsItems;

public class LiveTvRowItemView extends BigImageRowItemView {

    private Context mContext;

    public LiveTvRowItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected String getActionText() {
        return mContext.getResources().getString(R.string.lbl_watch_live);
    }

    @Override
    protected void setInfoIcon(MixedRow3Binding mBinding) {
    }

    @Override
    public void onClick(View v) {
        // Base handling runs before routing, for every template including ones that match neither
        // branch.
        super.onClick(v);
        if(TextUtils.equals(mNewsItem.getTemplate(),"livetv")){
         new HandleTemplates(mContext, mNewsItem.getChannelId(), false, mNewsItem.getSectionGtmStr()).handleType();
        } else if (TextUtils.equals(mNewsItem.getTemplate(),"ls")){
            // Taken from the view's tag, so the tag must be a NewsItem or the cast throws.
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) v.getTag();
            Intent intent = new Intent(mContext, ShowPageActivity.class);
            ExtraHolder holder = new ExtraHolder().putExtra("NewsItem", newsItem);
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(holder));
            intent.putExtra("ActionBarName", newsItem.getSectionName());
            mContext.startActivity(intent);
        }
    }
}
