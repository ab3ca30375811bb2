/*
 * A HomeViewRow3 row for video news items that opens the tapped item through HandleTemplates and
 * shows a video icon, themed for night mode, beside a "VIDEO" action label.
 */
package com.sybezo.reader.app.features.videos.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.features.home.HomeViewRow3;
import com.sybezo.reader.model.NewsItems;

public class VideoListRowItemView extends HomeViewRow3 {
    private Context mContext;

    public VideoListRowItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Sends the CTN click first, then reads the item from the clicked view's tag, which must be a
     * NewsItem; the item's section GTM string is used both as the constructor argument and as the
     * screen name.
     */
    @Override
    public void onClick(View view) {
        sendCTNClick(view);
        NewsItems.NewsItem item = (NewsItems.NewsItem) view.getTag();
        HandleTemplates handleTemplates = new HandleTemplates(
                mContext,
                item.getId(),
                item.getDomain(),
                item.getTemplate(),
                null,
                item.getSectionGtmStr());
        handleTemplates.setScreenName(item.getSectionGtmStr());
        handleTemplates.handleType();
    }

    @Override
    protected void setInfoIcon(TextView tvAction) {
        // The dark-variant drawable replaces the light one only when the current theme is
        // NightModeTheme; the light drawable is loaded in either case.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_news_action_video);
        tvAction.setCompoundDrawablesWithIntrinsicBounds(ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? ContextCompat.getDrawable(mContext, R.drawable.ic_news_action_video_dark) : drawable, null, null, null);
    }

    @Override
    protected String getActionText() {
        // The two leading spaces put a gap between the left compound drawable and the label text.
        return "  VIDEO";
    }
}
