/*
 * Shows one text alert in a recycler row. onCreateHolder inflates the alert layout and keeps its
 * container and text view, and onBindViewHolder makes the container wrap its content and shows the
 * item as the alert text.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;

public class NewsDetailAlertView extends BaseItemView<NewsDetailAlertView.CustomViewHolder> {


    public NewsDetailAlertView(Context context) {
        super(context);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_mockTale_alert;

        RelativeLayout rl_mocktail_msg;

        public CustomViewHolder(View v) {
            super(v);
            rl_mocktail_msg = (RelativeLayout) v.findViewById(R.id.rl_mocktail_msg);
            tv_mockTale_alert = (TextView) v.findViewById(R.id.tv_mockTale_alert);
        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final Object item, boolean flag) {
        // The height is changed on the container's existing params object rather than on a new
        // one, so the container takes the height of the alert text.
        ViewGroup.LayoutParams params = holder.rl_mocktail_msg.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The item must be a String; any other type throws ClassCastException.
        holder.tv_mockTale_alert.setText((String) item);

    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_detail_alert_view, parent, false);
        return new CustomViewHolder(view);
    }
}
