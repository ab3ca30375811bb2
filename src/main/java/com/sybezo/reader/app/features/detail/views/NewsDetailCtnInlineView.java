/*
 * Detail page for a single inline ad story inside a ViewPager. setNewsItem has to run first: it
 * finds the bottom view, the ad view and the count label, hides the action bar actions and makes
 * the toolbar transparent. onViewInFront then loads the ad when the page comes to the front and
 * clears it when the page leaves. The ad listener callbacks show or hide the count label, and
 * detaching from the window destroys the ad task.
 */
package com.sybezo.reader.app.features.detail.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.views.inline.ColombiaInlineAdView;
import com.sybezo.reader.app.features.ctninline.InlineBottomView;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

public class NewsDetailCtnInlineView extends ActionBarDetailPageView<NewsItems.NewsItem> implements ColombiaInlineAdView.Listener {

    private InlineBottomView inlineBottomView;
    private ColombiaInlineAdView colombiaInlineAdView;
    private TextView tv_count;

    public NewsDetailCtnInlineView(FragmentActivity context, ViewPager viewPager) {
        super(context, viewPager);
    }


    @Override
    public void onViewInFront(int position, boolean isInFront) {
        super.onViewInFront(position, isInFront);

        if (isInFront) {
            // Passing null removes the footer ad while this page is in front.
            BaseActivityHelper.setFooterAdView(mContext, null);
            // The ad view is only assigned in setNewsItem, so before that call this branch does
            // nothing.
            if (colombiaInlineAdView != null) {
                colombiaInlineAdView.populateAdItem(mListItem, this);
            }
        } else {
            if (colombiaInlineAdView != null)
                colombiaInlineAdView.clear();

        }
        // Runs on both paths, passing true while the page is in front and false when it leaves.
        removeAdFreeNudge(isInFront);
    }

    /**
     * Left empty, so the GONE call in setNewsItem has no effect here.
     */
    @Override
    protected void setProgressVisibility(int visibility) {
    }

    @Override
    protected void onAdRefresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_news_detail_ctn_inline;
    }


    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem mListItem) {
        super.setNewsItem(mListItem);
        setProgressVisibility(View.GONE);

        setToolBarId(R.id.toolbar);

        // These lookups run on every setNewsItem call. A missing view leaves its field null, and
        // the null checks elsewhere then skip it.
        inlineBottomView = findViewById(R.id.inline_bottom);
        if (inlineBottomView != null) {
            inlineBottomView.populateView(mListItem);
        }

        colombiaInlineAdView = findViewById(R.id.ctn_inline);
        tv_count = findViewById(R.id.tv_count);

        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.SHARE, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.FONT, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.BOOKMARK, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.IMAGE_DOWNLOAD, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, false);

        if (mToolBar != null) {
            mToolBar.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent));
        }

        setAdStateToModifiable();

        return this;
    }

    /**
     * Does nothing unless the context is a ShowPageActivity, and the flag is passed through
     * unchanged.
     */
    private void removeAdFreeNudge(boolean value) {
        if (mContext instanceof ShowPageActivity)
            ((ShowPageActivity) mContext).setHideBottomNudgeValue(value);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Uses the task id held by the base class, so the ad request for this page ends when the
        // page detaches.
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
    }

    private void showAdIcon(boolean isShow) {
        if (tv_count != null) {
            tv_count.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A loaded ad shows the count label, while a loaded product hook hides it.
     */
    @Override
    public void onAdLoaded(NewsItems.NewsItem item) {
        showAdIcon(true);

    }

    @Override
    public void onProductHookLoaded() {
        showAdIcon(false);
    }


    @Override
    public ViewGroup getErrorContainer() {
        return null;
    }
}
