/*
 * Holds the views of one recommended-story row, looked up by id once when the holder is built so
 * that binding code can fill the label, text, icon and container without searching again.
 */
package com.sybezo.reader.app.features.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;

public class NewsRecommendedViewHolder extends RecyclerView.ViewHolder {
    public final TextView recommend_txt;
    public final TextView tv_label_name;
    public final ImageView recommended_icon;
    public final LinearLayout outbrain_layout;
    /**
     * Each field keeps whatever findViewById returns for the inflated view, so a layout without
     * one of these ids leaves that field null.
     */
    public NewsRecommendedViewHolder(View view) {
        super(view);

        this.tv_label_name=(TextView) view.findViewById(R.id.tv_label_name);
        this.recommend_txt=(TextView) view.findViewById(R.id.tv_recommend);
        this.recommended_icon=(ImageView) view.findViewById(R.id.iv_recommended);
        this.outbrain_layout=(LinearLayout) view.findViewById(R.id.outbrain_lauout);
    }
}
