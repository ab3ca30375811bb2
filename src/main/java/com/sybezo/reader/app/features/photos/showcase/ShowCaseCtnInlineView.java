/*
 * Pager page that shows an inline native ad for a showcase item, along with a bottom bar, a count
 * text and a close control that finishes the hosting activity. The layout is inflated in the
 * constructor, but child lookups wait for setPageData, so setPageData must run before the page can
 * show an ad. The ad item is populated when the page comes to the front and cleared when it
 * leaves. The listener callbacks show the count text after an ad loads and hide it when a product
 * hook loads.
 */
package com.sybezo.reader.app.features.photos.showcase;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.ads.colombia.views.inline.ColombiaInlineAdView;
import com.sybezo.reader.app.features.ctninline.InlineBottomView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

public class ShowCaseCtnInlineView extends BaseView implements OnPagerFrontView, View.OnClickListener, ColombiaInlineAdView.Listener {

    private ShowCaseItems.ShowCaseItem mShowCaseItem;

    private ColombiaInlineAdView colombiaInlineAdView;
    private InlineBottomView inlineBottomView;
    private TextView tvCount;

    private LinearLayout llClose;

    public ShowCaseCtnInlineView(Context context) {
        super(context);
        this.mContext = context;
        inflate(mContext, getLayoutId(), this);
    }

    /**
     * Runs on every setPageData call, so the bottom bar is filled with the current item.
     * ll_slideshow_option must exist in the layout, because its listener is set without a null
     * check.
     */
    private void initViews() {
        colombiaInlineAdView = findViewById(R.id.ctn_inline);
        tvCount = findViewById(R.id.tv_count);
        inlineBottomView = findViewById(R.id.inline_bottom);
        if (inlineBottomView != null) {
            inlineBottomView.populateView(mShowCaseItem);
        }
        llClose = findViewById(R.id.ll_slideshow_option);
        llClose.setOnClickListener(this);
        // The count text starts visible until an ad callback changes it.
        showAdText(true);
    }

    @Override
    public void onFront(boolean isFront) {
        if (isFront) {
            BaseActivityHelper.setFooterAdView(mContext, null);
            // Before setPageData this field is still null, so nothing is populated. This page is
            // passed as the listener for the load callbacks.
            if (colombiaInlineAdView != null) {
                colombiaInlineAdView.populateAdItem(mShowCaseItem, this);
            }
        } else {
            if (colombiaInlineAdView != null) {
                colombiaInlineAdView.clear();
            }
        }
    }

    @Override
    public void onPagerViewDestroyed() {

    }

    /**
     * Dont prefetch Ad
     */
    @Override
    public boolean isPrefetchAvailableOnSection() {
        return false;
    }

    public void setPageData(ShowCaseItems.ShowCaseItem showCaseItem) {
        this.mShowCaseItem = showCaseItem;
        initViews();
    }

    private int getLayoutId() {
        return R.layout.view_show_case_ctn_inline;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_slideshow_option:
                // Finishing needs an Activity; with any other context type the tap does nothing.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onAdLoaded(NewsItems.NewsItem newsItem) {
        showAdText(true);
    }

    @Override
    public void onProductHookLoaded() {
        showAdText(false);
    }

    private void showAdText(boolean show) {
        if (tvCount != null) {
            tvCount.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
