/*
 * Adapts the news row to an also-read layout. It inflates also_read_item into a HomeViewRow3
 * holder and paints the background for the current theme. After the normal bind it hides caption,
 * time and action text. On each click it runs the normal click handling, then logs an also-read
 * event.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.home.HomeViewRow3;
import com.sybezo.reader.app.features.news.NewsItemView;
import com.sybezo.reader.model.NewsItems;

public class ColombiaNewsItemView extends NewsItemView{

    public ColombiaNewsItemView(Context context, boolean isChat) {
        super(context, true);
        mContext = context;
    }

    @Override
    public HomeViewRow3.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.also_read_item, parent, false);
        HomeViewRow3.ThisViewHolder holder = new HomeViewRow3.ThisViewHolder(layout);
        setBackgroundForView(holder.itemView);
        return holder;
    }

    private void setBackgroundForView(View view){
        int theme = ThemeChanger.getCurrentTheme();
        // Only the default and night themes set a colour, white and dark grey respectively. Any
        // other theme leaves the background as inflated.
        String bgColor = "#ffffff";
        if (theme == R.style.DefaultTheme) {
            bgColor = "#ffffff";
            view.setBackgroundColor(Color.parseColor(bgColor));
        }
        if (theme == R.style.NightModeTheme) {
            bgColor = "#303030";
            view.setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The cast assumes the clicked view's tag holds a NewsItem.
        PersonalisationUtil.logAlsoReadClickEvent((NewsItems.NewsItem)view.getTag());
    }

    @Override
    public void onBindViewHolder(HomeViewRow3.ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // These run after the superclass bind, so they override whatever visibility it set for
        // these three views.
        holder.tv_caption.setVisibility(View.GONE);
        holder.tv_timePeriod.setVisibility(View.GONE);
        holder.tv_news_action.setVisibility(View.GONE);
    }
}
