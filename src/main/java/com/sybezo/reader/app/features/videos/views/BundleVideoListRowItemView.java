/*
 * Renders a bundle row for video stories on the home feed. A tap logs the click and opens the
 * tapped item through the template handler as a video, and the info text carries a video icon
 * picked by theme.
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
import com.sybezo.reader.app.common.views.HomeViewRowBundle;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.model.NewsItems;

public class BundleVideoListRowItemView extends HomeViewRowBundle {

    private Context mContext;

    public BundleVideoListRowItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        sendCTNClick(v);
        // The clicked view's tag must hold the NewsItem: a tag of another type fails the cast, and
        // a null tag fails at getId.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) v.getTag();
        PersonalisationUtil.logBundleClickIfRequired(newsItem);
        HandleTemplates handleTemplates = new HandleTemplates(mContext, newsItem.getId(), newsItem.getDomain(),
                "video", null, newsItem.getSectionGtmStr());
        // The screen name is set on the handler before handleType runs.
        handleTemplates.setScreenName(mContext.getResources().getString(R.string.label_list_screen));
        handleTemplates.handleType();
    }

    @Override
    protected void setInfoIcon(TextView text) {
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_news_action_video);
        // The night theme swaps in the dark icon, which then goes on the left of the text at its
        // own size.
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            drawable = ContextCompat.getDrawable(mContext,
                    R.drawable.ic_news_action_video_dark);
        }
        text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    protected String getActionText() {
        return "  VIDEO";
    }
}
