/*
 * Binds the article synopsis into one TOITextView, sizing the text from the synopsis's font-size
 * value before setting its text.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.model.Synopsys;

public class PRNewsDetailSummeryView extends BaseItemView<PRNewsDetailSummeryView.CustomViewHolder> implements View.OnClickListener {
    public PRNewsDetailSummeryView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        Synopsys synopsys = (Synopsys)object;
        // The size is reapplied on each bind through Utils.getTextSize, so a reused holder does
        // not keep an earlier synopsis's size; checkForFontChange runs after the size is set and
        // before the text.
        holder.mSummery.setTextSize(Utils.getTextSize(synopsys.getFontsize()));
        holder.mSummery.checkForFontChange();
        holder.mSummery.setText(synopsys.getValue());
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_story_summery_view, parent, false);
        return new CustomViewHolder(view);
    }

    protected class CustomViewHolder extends BaseViewHolder {
        TOITextView mSummery;
        public CustomViewHolder(View itemView) {
            super(itemView);
            mSummery = (TOITextView)itemView.findViewById(R.id.tv_summery);
        }
    }
}
