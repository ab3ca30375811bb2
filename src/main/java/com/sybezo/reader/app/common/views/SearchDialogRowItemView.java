/*
 * Binds one city name to a radio-button row in the search dialog and checks the button when the
 * name matches the saved city. A click on the button hands the holder to the bookMarkListener
 * inherited from BaseItemView.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;

/**
 * Row of the search dialog: a radio button that is checked for the saved city
 */

public class SearchDialogRowItemView extends BaseItemView<SearchDialogRowItemView.ThisViewHolder> {
    public SearchDialogRowItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object model, boolean isScrolling) {
        super.onBindViewHolder(holder, model, isScrolling);

        // Keeps the bound city name on the row view under the tag_row_item key.
        holder.itemView.setTag(R.string.tag_row_item, model);
        String cityName = CityGeoUtil.getSavedCityName(mContext);
        // Set on every bind, not only when true, because a recycled holder would otherwise keep
        // the previous row's check; matching ignores case, and with no saved city nothing is
        // checked.
        boolean isChecked = false;
        if (!TextUtils.isEmpty(cityName) && cityName.equalsIgnoreCase((String) model)) {
            isChecked = true;
        }
        holder.radioButton.setChecked(isChecked);
        holder.radioButton.setText((String) model);
    }

    protected class ThisViewHolder extends BaseViewHolder {
        private RadioButton radioButton;

        public ThisViewHolder(View v) {
            super(v);
            radioButton = (RadioButton) v.findViewById(R.id.radio_button);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the holder itself rather than the city name.
                    bookMarkListener.onItemActionPerformed(ThisViewHolder.this);
                }
            });
        }

    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.search_dialog_row_item, parent, false);
        return new ThisViewHolder(view);

    }
}
