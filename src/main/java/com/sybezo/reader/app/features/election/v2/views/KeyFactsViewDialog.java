/*
 * Binds one key fact for the dialog list, showing its name and a year line with the source added
 * when there is one. Unlike the inline row, this layout has no value field. The holder looks up
 * its two views once.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.election.v2.model.KeyFactsModelList;

public class KeyFactsViewDialog extends BaseItemView<KeyFactsViewDialog.KeyFactsViewHolder> {


    public KeyFactsViewDialog(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final KeyFactsViewHolder holder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(holder, obj, isScrolling);
        // obj must be a KeyFactModel, or the cast throws ClassCastException.
        KeyFactsModelList.KeyFactModel attribute = (KeyFactsModelList.KeyFactModel) obj;
        holder.keyFactLabel.setText(attribute.getName());
        // Both branches set the year text, so a recycled row never keeps an earlier fact's source.
        // For example, year Y with source S shows "Y | Source: S", and with an empty source just
        // "Y".
        if (!TextUtils.isEmpty(attribute.getSource())) {
            holder.keyFactYear.setText(attribute.getYear() + " | Source: " + attribute.getSource());
        } else {
            holder.keyFactYear.setText(attribute.getYear());
        }
    }

    @Override
    public KeyFactsViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View convertView = mInflater.inflate(R.layout.key_facts_view_dialog, parent, false);

        return new KeyFactsViewHolder(convertView);
    }

    protected class KeyFactsViewHolder extends RecyclerView.ViewHolder {

        TextView keyFactLabel, keyFactYear;

        KeyFactsViewHolder(View convertView) {
            super(convertView);

            keyFactLabel = convertView.findViewById(R.id.key_fact_label);
            keyFactYear = convertView.findViewById(R.id.key_fact_year);
        }
    }
}
