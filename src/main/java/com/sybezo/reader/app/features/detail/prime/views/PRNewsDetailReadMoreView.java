/*
 * Lists the "read also" links of an article. Each entry of getReadalsoMerged becomes an inflated,
 * underlined, clickable row inside the holder's container. On a tap, a non-empty url is handed to
 * DeepLinkFragmentManager. Otherwise a non-empty src opens in a Chrome custom tab through
 * WebPageLoader, tagged with section "Inline". The rows are rebuilt from scratch on every bind.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

import java.util.ArrayList;

public class PRNewsDetailReadMoreView extends BaseItemView<PRNewsDetailReadMoreView.CustomViewHolder> {
    Context mContext;
    public PRNewsDetailReadMoreView(Context context) {
        super(context);
        this.mContext = context;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mViewsContainer;
        public CustomViewHolder(View itemView) {
            super(itemView);
            mViewsContainer = (LinearLayout)itemView.findViewById(R.id.ll_views);
        }
    }

    private View getReadMoreView(NewsDetailBaseTagItem tagItem) {
        View view = mInflater.inflate(R.layout.pr_readmore_view, null, false);
        // The text view id comes from com.sybelix.R rather than the app's own R class.
        TextView textHolder = view.findViewById(com.sybelix.R.id.text);
        // An empty headline leaves the inflated text untouched and unstyled; the underline flag is
        // OR-ed in so existing paint flags stay set.
        if (!TextUtils.isEmpty(tagItem.getHeadline())) {
            textHolder.setText(Html.fromHtml(tagItem.getHeadline()));
            textHolder.setPaintFlags(textHolder.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        // The listener reads the item back from the clicked view's tag instead of capturing
        // tagItem.
        view.setTag(tagItem);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailBaseTagItem item = (NewsDetailBaseTagItem) v.getTag();
                // url takes precedence over src; if both are empty the tap does nothing.
                if (!TextUtils.isEmpty(item.getUrl()))
                    new DeepLinkFragmentManager(v.getContext(), false).handleDeeplink(item.getUrl(), null, null);
                else if(!TextUtils.isEmpty(item.getSrc())){
                    WebPageLoader webPageLoader = new WebPageLoader.Builder(v.getContext(),
                            item.getSrc()).section("Inline").build();
                    webPageLoader.loadWithChromeTab();
                }
            }
        });
        return view;
    }

    void bindNewsDetail(CustomViewHolder holder, ArrayList<NewsDetailBaseTagItem> readmorerList) {
        // Old rows are removed first so a reused holder shows only this item's links; the list
        // must be non-null because size() is called on it.
        holder.mViewsContainer.removeAllViews();
        for (int i = 0; i < readmorerList.size(); i++) {
            holder.mViewsContainer.addView(getReadMoreView(readmorerList.get(i)));
        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        NewsDetailBaseTagItem newsDetailBaseTagItem = (NewsDetailBaseTagItem) object;
        bindNewsDetail(holder, newsDetailBaseTagItem.getReadalsoMerged());
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_news_detail_readmore_view, parent, false);
        return new CustomViewHolder(view);
    }
}
