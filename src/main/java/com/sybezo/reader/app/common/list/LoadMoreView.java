/*
 * Row view for the pagination placeholder that GenericMultiListView appends while the next page
 * loads. It inflates load_more_view and may paint the row background with a stored colour.
 */
package com.sybezo.reader.app.common.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;

public class LoadMoreView extends BaseItemView<LoadMoreView.CustomViewHolder> {

    /**
     * Color.WHITE is 0xFFFFFFFF, which is -1 as an int. So under the check in onBindViewHolder,
     * the default colour leaves the background unchanged; only other colours are applied.
     */
    private int color = Color.WHITE;

    public LoadMoreView(Context context) {
        super(context);
    }

    public LoadMoreView(Context context, int color) {
        super(context);

        this.color = color;
    }


    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int layoutId) {
        int layoutIdLoadMore = R.layout.load_more_view;
        View convertView = LayoutInflater.from(mContext).inflate(layoutIdLoadMore, parent, false);
        return new CustomViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder currentHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(currentHolder, object, isScrolling);


        // -1 means no colour override, and it is also the int value of Color.WHITE.
        if (color != -1) {
            currentHolder.itemView.setBackgroundColor(color);
        }

    }

    /**
     * Holds the progress bar of the placeholder row, found by id in the inflated layout.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        ProgressBar emptyListView;

        public CustomViewHolder(View view) {
            super(view);
            emptyListView = (ProgressBar) view.findViewById(R.id.emptyListView);
        }
    }
}
