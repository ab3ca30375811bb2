/*
 * Binds one key fact into a row of three text views: the fact's value, its name and its year. The
 * holder looks up the views once, and each bind only sets text.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.election.v2.model.KeyFactsModelList;

public class KeyFactsView extends BaseItemView<KeyFactsView.KeyFactsViewHolder> {


    public KeyFactsView(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final KeyFactsViewHolder holder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(holder, obj, isScrolling);
        // obj must be a KeyFactModel, or the cast throws ClassCastException.
        KeyFactsModelList.KeyFactModel attribute = (KeyFactsModelList.KeyFactModel) obj;
        // All three fields are overwritten on every bind, so a recycled row shows nothing from its
        // earlier fact.
        holder.keyFactValue.setText(attribute.getValue());
        holder.keyFactLabel.setText(attribute.getName());
        holder.keyFactYear.setText(attribute.getYear());
    }

    @Override
    public KeyFactsViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View convertView = mInflater.inflate(R.layout.key_facts_view, parent, false);

        return new KeyFactsViewHolder(convertView);
    }

    protected class KeyFactsViewHolder extends RecyclerView.ViewHolder {

        TextView keyFactValue, keyFactLabel, keyFactYear;

        KeyFactsViewHolder(View convertView) {
            super(convertView);

            keyFactValue = convertView.findViewById(R.id.key_fact_value);
            keyFactLabel = convertView.findViewById(R.id.key_fact_label);
            keyFactYear = convertView.findViewById(R.id.key_fact_year);
        }
    }
}
