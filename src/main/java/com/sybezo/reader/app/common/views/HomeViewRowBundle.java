/*
 * A HomeViewRow3 variant for bundle items that inflates its own row layout but binds it through
 * the parent's holder and bind code. On click it runs the parent's click handling first, then logs
 * a bundle click for the news item stored in the view's tag.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.home.HomeViewRow3;
import com.sybezo.reader.model.NewsItems;

public class HomeViewRowBundle extends HomeViewRow3 {

    public HomeViewRowBundle(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The clicked view's tag must be a NewsItem; any other tag type makes this cast throw
        // ClassCastException.
        NewsItems.NewsItem item = (NewsItems.NewsItem) v.getTag();
        PersonalisationUtil.logBundleClickIfRequired(item);
    }

    public HomeViewRowBundle(Context context, boolean temp) {
        super(context, temp);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // The bundle background is applied after the parent bind, so it overrides any background
        // the parent set; mNewsItem is the item bound in HomeViewRow3.
        Utils.setBackgroundForBundle(holder.itemView, mNewsItem);
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.top_news_row3_bundle, parent, false);
        // The parent's ThisViewHolder is reused, so HomeViewRow3's binding code also runs on the
        // bundle layout.
        return new HomeViewRow3.ThisViewHolder(v);
    }

}
