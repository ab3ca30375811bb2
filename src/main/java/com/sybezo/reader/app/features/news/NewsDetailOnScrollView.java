/*
 * Progress spinner row shown at the bottom of a news detail list. The view keeps the holder it
 * last bound and a visibility flag. Once makeViewInvisible has hidden the spinner, every later
 * bind keeps it hidden too.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;

public class NewsDetailOnScrollView extends BaseItemView<NewsDetailOnScrollView.CustomViewHolder> {

    /**
     * Holder from the most recent bind, kept so makeViewInvisible can reach the spinner outside a
     * bind.
     */
    private NewsDetailOnScrollView.CustomViewHolder customViewHolder;
    /**
     * Sticky flag read on each bind; it only ever changes from true to false.
     */
    private boolean isVisible = true;

    public NewsDetailOnScrollView(Context context) {
        super(context);
    }

    @Override
    public NewsDetailOnScrollView.CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_detail_onscroll, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsDetailOnScrollView.CustomViewHolder customViewHolder, Object object, boolean isScrolling) {
        this.customViewHolder = customViewHolder;
        this.customViewHolder.Ob_progressbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar Ob_progressbar;


        public CustomViewHolder(View itemView) {
            super(itemView);
            Ob_progressbar = (ProgressBar) itemView.findViewById(R.id.ob_progressbar);
        }
    }

    /**
     * Does nothing until a holder has been bound. So if it is called before the first bind, the
     * spinner still appears when that bind happens.
     */
    void makeViewInvisible() {
        if (customViewHolder != null && customViewHolder.Ob_progressbar != null) {
            isVisible = false;
            customViewHolder.Ob_progressbar.setVisibility(View.GONE);
        }
    }

}
