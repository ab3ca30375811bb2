/*
 * Plain separator row between blocks of a news detail list. It only inflates the separator layout,
 * and binding changes nothing, so any object can be bound to it.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class NewsDetailSeparatorView extends BaseItemView<NewsDetailSeparatorView.CustomViewHolder> {


    public NewsDetailSeparatorView(Context context) {
        super(context);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.detail_separator_view, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Empty because the separator shows the same static layout whatever item it is bound to.
     */
    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
    }

    class CustomViewHolder extends BaseViewHolder {

        public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
