/*
 * Shows an inline Colombia ad page in the brief pager. Each setNewsItem call looks up the child
 * views, fills the bottom strip from the item and shows the count text. The ad itself is requested
 * only when the page comes to the front and is cleared when it leaves, with this view passed as
 * the listener. The listener callbacks toggle the count text, and refresh requests from the base
 * class are ignored.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.features.ads.colombia.views.inline.ColombiaInlineAdView;
import com.sybezo.reader.app.features.ctninline.InlineBottomView;
import com.sybezo.reader.model.NewsItems;

public class BriefCtnInlineAdView extends BriefBaseItemView implements ColombiaInlineAdView.Listener {


    private TextView textView;
    private InlineBottomView inlineBottomView;
    private ColombiaInlineAdView colombiaInlineAdView;


    public BriefCtnInlineAdView(Context mContext, String mColombiaTaskId) {
        super(mContext);
        // Writes to the mColombiaTaskId field declared in the base class.
        this.mColombiaTaskId = mColombiaTaskId;

    }

    public BriefCtnInlineAdView(Context mContext) {
        super(mContext);
    }

    public BriefCtnInlineAdView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_brief_ctn_inline;
    }

    @Override
    public ViewGroup getErrorContainer() {
        return null;
    }

    /**
     * Runs on every setNewsItem call, so the view lookups and populateView are repeated for each
     * item that is bound.
     */
    private void initView() {
        inlineBottomView = findViewById(R.id.inline_bottom);
        colombiaInlineAdView = findViewById(R.id.ctn_inline);
        textView = findViewById(R.id.tv_count);
        if (inlineBottomView != null) {
            inlineBottomView.populateView(mNewsItem);
        }
        // Resets the count text to visible for each new item, because an earlier
        // onProductHookLoaded may have hidden it.
        showAdText(true);
    }

    private void showAdText(boolean toShow) {
        if (textView != null)
            textView.setVisibility(toShow ? View.VISIBLE: View.GONE);

    }

    /**
     * Left empty on purpose: this view reloads its ad only through onFront.
     */
    @Override
    protected void onAdRefresh() {}

    @Override
    public void onAdLoaded(NewsItems.NewsItem newsItem) {
        showAdText(true);
    }

    @Override
    public void onProductHookLoaded() {
        showAdText(false);
    }

    @Override
    public void onFront(boolean b) {
        super.onFront(b );
        // If onFront arrives before the first setNewsItem, the field is still null because
        // initView has not run, and nothing is loaded or cleared.
        if(b) {
            if (colombiaInlineAdView != null)
                colombiaInlineAdView.populateAdItem(mNewsItem, this);
        } else {
            if (colombiaInlineAdView != null)
                colombiaInlineAdView.clear();
        }
    }

    @Override
    public BriefBaseItemView setNewsItem(NewsItems.NewsItem newsItem) {
        // super.setNewsItem must run first so that populateView inside initView receives the new
        // item.
        super.setNewsItem(newsItem);
        initView();
        return this;
    }
}
