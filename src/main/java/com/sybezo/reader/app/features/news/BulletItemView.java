/*
 * Shows one news item as a bullet row: each holder wraps a RelatedTextView built in code, and
 * binding hands that view the item in a one-element list with index 0.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class BulletItemView extends BaseItemView {

    public BulletItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final Object object, boolean fromPinned) {
        super.onBindViewHolder(vh, object, fromPinned);
        // Tags the view with the bound item; the tag is replaced on every rebind.
        vh.itemView.setTag(object);
        final RelatedTextView textView = (RelatedTextView) vh.itemView;
        ArrayList<NewsItems.NewsItem> bullets = new ArrayList<>();
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        bullets.add(newsItem);
        textView.prepareRow(bullets, newsItem, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass of BaseViewHolder around a view made without inflating a layout.
        BaseViewHolder holder = new BaseViewHolder(new RelatedTextView(mContext)) {
        };
        return holder;
    }
}
