/*
 * Shows a Click2LaunchItem as a tappable list row with a title and an optional info line, and
 * sends a local broadcast carrying the item when the row is tapped. onCreateHolder inflates the
 * layout, and the holder finds the two text views in it. onBindViewHolder fills those views from
 * the item. onClick reads the item back from the tapped view's tag under key_data_object, so that
 * tag must be a Click2LaunchItem or the cast throws.
 */
package com.sybezo.reader.app.features.devoption.itemviews;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.devoption.model.Click2LaunchItem;

public class ClickToLaunchItemView extends BaseItemView<ClickToLaunchItemView.ThisViewHolder> {

    public ClickToLaunchItemView(Context context) {
        super(context);
    }

    public class ThisViewHolder extends BaseViewHolder {

        private TextView title;
        private TextView info;

        public ThisViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(com.mellabex.R.id.title);
            info = (TextView) v.findViewById(com.mellabex.R.id.info);
        }
    }

    @Override
    public void onClick(View view) {
        // The action string and the "sourse" extra key must match what the receiver listens for.
        // LocalBroadcastManager delivers the intent only to receivers registered in this app's
        // process.
        Intent intent = new Intent("com.sybezo.reader.activities.CALL_CLICK_EVENT");
        intent.putExtra("sourse", (Click2LaunchItem) view.getTag(R.string.key_data_object));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);

        Click2LaunchItem item = (Click2LaunchItem)object;
        holder.title.setText(mContext.getString(item.getTitleResId()));
        // A resource id of 0 or less means there is no info line. Visibility is set on both
        // branches so a holder that was bound earlier with info is fully reset. GONE also removes
        // the line's space, not just its text.
        if(item.getInfoResId() > 0) {
            holder.info.setText(mContext.getString(item.getInfoResId()));
            holder.info.setVisibility(View.VISIBLE);
        } else {
            holder.info.setVisibility(View.GONE);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.layout_click_2_launch_view, parent, false);
        return new ThisViewHolder(v);
    }
}
