/*
 * Shows a TitleItem as a single heading row. onCreateHolder inflates layout_title_view, the holder
 * keeps its title view, and onBindViewHolder sets that view to the string resource the item names.
 */
package com.sybezo.reader.app.features.devoption.itemviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.devoption.model.TitleItem;

public class TitleItemView extends BaseItemView<TitleItemView.ThisViewHolder> {

    public TitleItemView(Context context) {
        super(context);
    }

    public class ThisViewHolder extends BaseViewHolder {

        private TextView titleView;

        public ThisViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(com.mellabex.R.id.title);
        }
    }
    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        TitleItem item = (TitleItem)object;
        // The title id is not checked before lookup, unlike the info id in ClickToLaunchItemView.
        // getString throws Resources.NotFoundException for an id of 0 or any id that names no
        // string.
        holder.titleView.setText(mContext.getString(item.getTitleResId()));
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.layout_title_view, parent, false);
        return new ThisViewHolder(v);
    }
}
