/*
 * Shows a "read more" row with an HTML headline and opens the linked target when tapped. The tap
 * handler is set on every bind and prefers the item's url, passed to the deep-link handler. It
 * falls back to src, opened as a web page through the Chrome tab loader, and does nothing when
 * both are empty.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

public class NewsDetailReadMoreView extends BaseItemView<NewsDetailReadMoreView.CustomViewHolder> {

    /**
     * Set from the constructor argument.
     */
    Context mContext;

    /**
     * Constructor
     * @param context Context object.
     */
    public NewsDetailReadMoreView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, obj, isScrolling);
        final NewsDetailBaseTagItem newsDetailBaseTagItem = (NewsDetailBaseTagItem) obj;
        // A new listener is set on every bind so that it captures the current item and a recycled
        // row opens the right link.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(newsDetailBaseTagItem.getUrl())){
                    new DeepLinkFragmentManager(v.getContext(),false).handleDeeplink(newsDetailBaseTagItem.getUrl(),null, null);
                }else if (!TextUtils.isEmpty(newsDetailBaseTagItem.getSrc())){
                    // The web page is loaded under the "Inline" section.
                    new WebPageLoader.Builder(v.getContext(), newsDetailBaseTagItem.getSrc()).section("Inline").build().loadWithChromeTab();
                }
            }
        });

        // The headline is parsed as HTML, so its markup is shown as styled text and not as raw
        // tags.
        viewHolder.tvReadMoreDetail.setText(Html.fromHtml(newsDetailBaseTagItem.getHeadline()));
        viewHolder.itemView.setTag(newsDetailBaseTagItem);
    }



    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_detail_readmore_view, parent, false);
        return new CustomViewHolder(view);
    }


    /**
     * TextView holder class.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TOITextView tvReadMoreDetail;
        ImageView ivLink;

        /**
         * Constructor
         * @param view Holder view
         */
        public CustomViewHolder(View view) {
            super(view);
            tvReadMoreDetail = (TOITextView) itemView.findViewById(R.id.tv_readmore_detail);
            ivLink = (ImageView) itemView.findViewById(R.id.iv_link);
        }
    }
}
