/*
 * Blank spacer row whose inner view is sized to a height chosen when the row is created. Binding
 * sets that height and records timing splits before and after.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.STOILogger;
import com.sybezo.reader.app.common.views.BaseItemView;

public class NewsEmptyView extends BaseItemView<NewsEmptyView.CustomViewHolder> {

    /**
     * Height in pixels applied to the spacer on each bind, set once by the constructor.
     */
    private int screenHeight = 0;

    public NewsEmptyView(Context context, int height) {
        super(context);
        screenHeight = height;
    }

    @Override
    public NewsEmptyView.CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_empty_view, parent, false);
        return new CustomViewHolder(view);

    }
    @Override
    public void onBindViewHolder(NewsEmptyView.CustomViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        // The "start" and "NewsEmptyView" splits bracket the height change in the shared timing
        // logger.
        STOILogger.getInstance().getmTimingLogger().addSplit("start");
        // Changes the existing layout params in place, so the spacer's height becomes
        // screenHeight.
        holder.ll_emptyView.getLayoutParams().height = screenHeight;
        STOILogger.getInstance().getmTimingLogger().addSplit("NewsEmptyView");
    }


    class CustomViewHolder extends RecyclerView.ViewHolder {
        View ll_emptyView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ll_emptyView = (View) itemView.findViewById(R.id.ll_emptyView);
        }
    }

}
