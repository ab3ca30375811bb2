/*
 * Reuses the HomeViewRow3 home row for live TV items, changing only its click routing, its left
 * icon and its action label. A click is first reported through sendCTNClick and then routed by the
 * item's template. "livetv" hands the channel id to HandleTemplates. "ls" opens ShowPageActivity
 * for the item stored as the clicked view's tag. Any other template gets only the click report.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.home.HomeViewRow3;
import com.sybezo.reader.model.NewsItems;

public class LiveTvListRowItemView extends HomeViewRow3 {

    /**
     * Kept here for loading drawables and starting activities.
     */
    private Context mContext;

    public LiveTvListRowItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        sendCTNClick(v);
        if(TextUtils.equals(mNewsItem.getTemplate(),"livetv")){
            new HandleTemplates(mContext, mNewsItem.getChannelId(), false, mNewsItem.getSectionGtmStr()).handleType();
        } else if (TextUtils.equals(mNewsItem.getTemplate(),"ls")){
            // The item comes from the view's tag, not from mNewsItem: a tag of another type throws
            // ClassCastException, and a null tag fails at getSectionName below.
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) v.getTag();
            Intent intent = new Intent(mContext, ShowPageActivity.class);
            ExtraHolder holder = new ExtraHolder().putExtra("NewsItem", newsItem);
            // Only the key returned by ShowPageExtraManager travels in the intent under
            // "singleton_hash"; the item itself stays in the holder that the manager keeps.
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(holder));
            intent.putExtra("ActionBarName", newsItem.getSectionName());
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void setInfoIcon(TextView textview) {
       Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_news_action_live);
        // The night theme swaps in the dark variant; either drawable goes to the left of the text
        // at its intrinsic size.
        if(ThemeChanger.getCurrentTheme() == R.style.NightModeTheme){
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_news_action_live_dark);
        }
        textview.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    protected String getActionText() {
       // The two leading spaces pad the label away from the icon placed by setInfoIcon.
       return "  LIVE";
    }


}
