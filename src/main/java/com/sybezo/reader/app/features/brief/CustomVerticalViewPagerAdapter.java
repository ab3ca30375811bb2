/*
 * Supplies ViewPager pages from a shared list of news items, one page per item. instantiateItem
 * asks BriefViewController for a view matching the item's template, adds it to the container and
 * tags it with its index; destroyItem removes that same view. The adapter keeps the list reference
 * it was given, so the page count follows later changes to that list. Because getItemPosition
 * always answers POSITION_NONE, every notifyDataSetChanged rebuilds all pages.
 */
package com.sybezo.reader.app.features.brief;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.sybezo.reader.app.features.brief.controller.BriefViewController;
import com.sybezo.reader.app.features.brief.views.BriefPagerNewsView;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.NewsItems.NewsItem;

import java.util.ArrayList;

public class CustomVerticalViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<NewsItem> newsItemArrayList;
    private final String mColombiaTaskId;
    private DetailAdItem detailAdItem;

    public CustomVerticalViewPagerAdapter(Context context, ArrayList<NewsItem> newsItemArrayList, String mColombiaTaskId, DetailAdItem detailAdItem) {
        this.newsItemArrayList = newsItemArrayList;
        this.mContext = context;
        this.mColombiaTaskId = mColombiaTaskId;
        this.detailAdItem = detailAdItem;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the page view itself, so a plain identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return newsItemArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page is built afresh from the item's template; an item without a template gets the
        // plain news page, as an unknown template does.
        View view = BriefViewController.getBriefItemViewForTemplate(mContext, position, newsItemArrayList, mColombiaTaskId, this.detailAdItem);
        if (view == null) {
            view = new BriefPagerNewsView(mContext).setAdListItems(this.detailAdItem)
                    .setNewsArrayList(newsItemArrayList)
                    .setNewsItem(newsItemArrayList.get(position));
        }
        container.addView(view);
        // Records the list index this page was built for.
        view.setTag(position);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged the
        // pager destroys them and calls instantiateItem again.
        return POSITION_NONE;
    }
}
