/*
 * Shows an InfoItem as a row with a title, an optional info line and an optional sub-info line,
 * and lets a long press copy the info text to the clipboard. onCreateHolder inflates
 * layout_info_view, and the holder finds the three text views and registers itself as the row's
 * long-click listener. onBindViewHolder fills and shows or hides each line from the item. The
 * long-press handler reads the text currently held by the info view, not the model, so it copies
 * whatever the last bind set there.
 */
package com.sybezo.reader.app.features.devoption.itemviews;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.devoption.model.InfoItem;

public class InfoItemView extends BaseItemView<InfoItemView.ThisViewHolder> {

    public InfoItemView(Context context) {
        super(context);
    }

    public class ThisViewHolder extends BaseViewHolder implements View.OnLongClickListener {

        private TextView title;
        private TextView info;
        private TextView subInfo;

        public ThisViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(com.mellabex.R.id.title);
            info = (TextView) v.findViewById(com.mellabex.R.id.info);
            subInfo = (TextView) v.findViewById(R.id.subinfo);
            v.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {
            // The clipboard is set only when the info view holds text, so an empty view leaves it
            // untouched. The handler returns true in both cases, which consumes the long press, so
            // no click is handled after it.
            if (!TextUtils.isEmpty(info.getText().toString())) {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Content" is only the clip's label; the copied value is the plain info string.
                ClipData clip = ClipData.newPlainText("Content", info.getText().toString());
                clipboard.setPrimaryClip(clip);
                MessageHelper.showSnackbar(itemView, "Copied to clipboard");
            }
            return true;
        }
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        InfoItem item = (InfoItem)object;
        holder.title.setText(item.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so a missing info hides its line with GONE.
        // Sub-info is handled separately: info "v1" with a null sub-info shows the title plus one
        // extra line.
        if(!TextUtils.isEmpty(item.getInfo())) {
            holder.info.setText(item.getInfo());
            holder.info.setVisibility(View.VISIBLE);
        } else {
            holder.info.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getSubInfo())) {
            holder.subInfo.setText(item.getSubInfo());
            holder.subInfo.setVisibility(View.VISIBLE);
        } else {
            holder.subInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.layout_info_view, parent, false);
        return new ThisViewHolder(v);
    }

}
