/*
 * Binds an embed tag to a JavaScript-enabled WebView in the holder and loads the URL from
 * getEmbedUrl, which subclasses override to reshape it. Taps go to the base view, unless clicks
 * are disabled; then only the inline listener set through setOnInlineClickedListener is told.
 */
package com.sybezo.reader.app.features.detail.prime.htmlviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.detail.htmlviews.BaseNewsDetailEmbedView;
import com.sybezo.reader.app.features.detail.htmlviews.onInlineClickListener;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

/**
 * A Facebook post embedded in a story ("embed" tag of type "fb"): the post's embed page in a web
 * view. While clicks are disabled (prime blocker) a tap goes to the inline listener only.
 */
public class FacebookView extends BaseNewsDetailEmbedView<FacebookView.ThisViewHolder> {
    private onInlineClickListener listener;

    public FacebookView(Context context) {
        super(context);
    }

    public void setOnInlineClickedListener(onInlineClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ThisViewHolder(mInflater.inflate(R.layout.story_html_embed_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        NewsDetailBaseTagItem tagItem = (NewsDetailBaseTagItem) item;
        // src takes priority over url. With neither, the web view is hidden and nothing loads.
        String url = getEmbedUrl(tagItem);
        if (TextUtils.isEmpty(url)) {
            holder.mWebView.setVisibility(View.GONE);
            return;
        }
        holder.mWebView.setVisibility(View.VISIBLE);
        // The last loaded URL is kept as the web view's tag, so rebinding a recycled holder to the
        // same embed does not reload the page.
        if (!url.equals(holder.mWebView.getTag())) {
            holder.mWebView.setTag(url);
            holder.mWebView.loadUrl(url);
        }
    }

    protected String getEmbedUrl(NewsDetailBaseTagItem item) {
        return !TextUtils.isEmpty(item.getSrc()) ? item.getSrc() : item.getUrl();
    }

    @Override
    public void onClick(View v) {
        if (isClickDisable()) {
            if (listener != null) {
                listener.onInlineClick();
            }
            return;
        }
        super.onClick(v);
    }

    /**
     * The holder is built once per inflated row. JavaScript is enabled, and a plain WebViewClient
     * makes links load inside the view instead of opening elsewhere.
     */
    static class ThisViewHolder extends BaseViewHolder {
        final WebView mWebView;

        ThisViewHolder(View view) {
            super(view);
            mWebView = (WebView) view.findViewById(R.id.embed_web_view);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient());
        }
    }
}
