/*
 * Reuses the standard news row holder and, once for each created holder, hides its overflow menu
 * and limits the title to two lines.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sybezo.reader.app.features.home.HomeViewRow3;
import com.sybezo.reader.app.features.news.NewsItemView;

/**
 * Colombia native ad related items view (like default listview item, but without the overflow menu)
 */

public class ColombiaRelatedNewsItemView extends NewsItemView {

    public ColombiaRelatedNewsItemView(Context context, double specialImageHeight) {
        super(context, true);
    }

    @Override
    public HomeViewRow3.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        HomeViewRow3.ThisViewHolder holder = super.onCreateHolder(parent, viewType);
        initViewProperties(holder);
        return holder;
    }

    /**
     * Set at creation rather than at bind, so these properties are applied once for each holder.
     */
    private void initViewProperties(HomeViewRow3.ThisViewHolder holder) {
        holder.iv_overflow_menu.setVisibility(View.GONE);
        holder.txtTitle.setMaxLines(2);
    }
}
