/*
 * Maps a news item's template string to the page view that displays it.
 * getBriefItemViewForTemplate reads the item at the given index and converts its template with
 * ViewTemplate.fromValue. It then builds the matching BriefBaseItemView subclass through chained
 * setters that pass along the shared list and the item. Most views also get the ad item, while the
 * two ad views take the task id in their constructor instead. When the template is null or empty
 * it returns null, and the pager adapter then builds a plain news view itself.
 */
package com.sybezo.reader.app.features.brief.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.features.brief.views.BriefBaseItemView;
import com.sybezo.reader.app.features.brief.views.BriefContentConsumedView;
import com.sybezo.reader.app.features.brief.views.BriefCtnInlineAdView;
import com.sybezo.reader.app.features.brief.views.BriefPagerColombiaAdsView;
import com.sybezo.reader.app.features.brief.views.BriefPagerMovieReviewView;
import com.sybezo.reader.app.features.brief.views.BriefPagerNewsView;
import com.sybezo.reader.app.features.brief.views.BriefPagerVideoView;
import com.sybezo.reader.app.features.brief.views.BriefPlusPlug;
import com.sybezo.reader.app.features.brief.views.BriefSetAsDefaultView;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.NewsItems.NewsItem;

import java.util.ArrayList;

public class BriefViewController {

    public static View getBriefItemViewForTemplate(Context mContext,
                                                   int position, ArrayList<NewsItem> newsItemArrayList,
                                                   final String mColombiaTaskId,
                                                   DetailAdItem mDetailAdItem) {
        // position must be a valid index into the list, otherwise get throws
        // IndexOutOfBoundsException.
        NewsItem item = newsItemArrayList.get(position);
        BriefBaseItemView view = null;
        // TextUtils.isEmpty treats null and "" alike, so both skip the switch and leave view null.
        if (!TextUtils.isEmpty(newsItemArrayList.get(position).getTemplate())) {
            switch (ViewTemplate.fromValue(newsItemArrayList.get(position).getTemplate())) {
                // Although written first, default only applies when no case below matches, so any
                // unrecognised template falls back to the plain news page.
                default:
                    view = new BriefPagerNewsView(mContext).setAdListItems(mDetailAdItem)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item);
                    break;
                case ViewTemplate.VIDEO:
                    // The video view is the only one that is also told its list position, through
                    // setViewPosition.
                    view = new BriefPagerVideoView(mContext).setAdListItems(mDetailAdItem)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item)
                            .setViewPosition(position);
                    break;
                case ViewTemplate.MOVIE_REVIEW:
                    view = new BriefPagerMovieReviewView(mContext).setAdListItems(mDetailAdItem)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item);
                    break;
                case ViewTemplate.BRIEF_AD:
                    // The ad views get the task id rather than the DetailAdItem.
                    view = new BriefPagerColombiaAdsView(mContext, mColombiaTaskId)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item);
                    break;
                case ViewTemplate.BRIEF_SET_AS_HOME:
                    view = new BriefSetAsDefaultView(mContext).setAdListItems(mDetailAdItem)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item);
                    break;
                case ViewTemplate.PRIME_LIST_BLOCKER:
                    // The plug view gets neither the ad item nor the task id.
                    view = new BriefPlusPlug(mContext)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item);
                    break;
                case ViewTemplate.BRIEF_LIST_INLINE_AD:
                    view = new BriefCtnInlineAdView(mContext, mColombiaTaskId)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item);
                    break;
                case ViewTemplate.BRIEF_CONTENT_CONSUMED:
                    view = new BriefContentConsumedView(mContext).setAdListItems(mDetailAdItem)
                            .setNewsArrayList(newsItemArrayList)
                            .setNewsItem(item);
                    break;
            }
        }
        // Null only when the template was empty; every non-empty template yields a view through a
        // case or the default.
        return view;
    }
}
