/*
 * Binds a quote item's text and its attribution line into the two text views of a recycled row.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

public class NewsDetailQuoteView extends BaseItemView<NewsDetailQuoteView.CustomViewHolder> {

    /**
     * Set from the constructor argument.
     */
    Context mContext;

    /**
     * Constructor
     * @param context Context object.
     */
    public NewsDetailQuoteView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, obj, isScrolling);
        NewsDetailBaseTagItem item = (NewsDetailBaseTagItem)obj;
        // An empty headline or source skips setText, so that view keeps whatever text it already
        // had.
        if(!TextUtils.isEmpty(item.getHl()))
            viewHolder.tvHeadline.setText(item.getHl());
        if(!TextUtils.isEmpty(item.getBl()))
            viewHolder.tvSource.setText(item.getBl());

        // The row carries its item as a tag after binding.
        viewHolder.itemView.setTag(item);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_detail_quote_view, parent, false);
        return new CustomViewHolder(view);
    }


    /**
     * TextView holder class.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        TOITextView tvHeadline;
        TOITextView tvSource;

        /**
         * Constructor
         * @param view Holder view
         */
        public CustomViewHolder(View view) {
            super(view);
            tvHeadline = (TOITextView) itemView.findViewById(R.id.tv_head_line);
            tvSource = (TOITextView) itemView.findViewById(R.id.tv_source);
        }
    }
}
