/*
 * Provides a fixed "no data" row for the live TV list. onCreateHolder inflates the error layout
 * and the holder finds its message text view and sets the font. Binding changes nothing, so the
 * row always shows the text the layout itself holds.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.views.BaseItemView;

public class LiveTvErrorView extends BaseItemView<LiveTvErrorView.ThisViewHolder> {

    public LiveTvErrorView(Context context) {
        super(context);
    }

    class ThisViewHolder extends RecyclerView.ViewHolder {
        TextView mNoDataError;

        public ThisViewHolder(View itemView) {
            super(itemView);
            mNoDataError = (TextView) itemView.findViewById(R.id.txtNodataFound);

            FontUtil.setFonts(mContext, mNoDataError, FontUtil.FontFamily.ROBOTO_REGULAR);
        }
    }




    @Override
    public LiveTvErrorView.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_livetv_detail_error, parent, false);
        return new LiveTvErrorView.ThisViewHolder(view);
    }


    /**
     * Left empty on purpose of the layout: the item and isLastItem are ignored and the holder
     * keeps its inflated content.
     */
    @Override
    public void onBindViewHolder(final LiveTvErrorView.ThisViewHolder holder, final Object item, boolean isLastItem) {
    }
}
