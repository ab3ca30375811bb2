/*
 * Binds one row of a filter list that shows either a filter category or one of its values in the
 * same layout. A FilterItem row shows its label, plus a badge when the item is selected, and a
 * highlighted background and medium typeface when its label is selected; tapping the row reports
 * the item's id through onLabelSelected. A ValueItem row hides the label and shows a radio button
 * checked to match the value; tapping it reports the value name, the constructor's FilterItem and
 * the row's adapter position through onItemSelected.
 */
package com.sybezo.reader.app.features.election.v2.maps;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.election.v2.interfaces.ItemSelectionListener;
import com.sybezo.reader.app.features.election.v2.model.FilterItem;
import com.sybezo.reader.app.features.election.v2.model.ValueItem;

public class FilterLabelView extends BaseItemView<FilterLabelView.ViewHolder> {

    private ItemSelectionListener itemSelectionListener;
    /**
     * Category that value rows belong to; the FilterItem branch of onBindViewHolder shadows it
     * with the bound item, so only ValueItem clicks read this field, and those clicks are ignored
     * when it is null.
     */
    private FilterItem filterItem;

    public FilterLabelView(Context context, ItemSelectionListener itemSelectionListener,FilterItem filterItem) {
        super(context);
        this.itemSelectionListener = itemSelectionListener;
        this.filterItem = filterItem;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);

        if(object instanceof FilterItem)
        {
            final FilterItem filterItem = (FilterItem) object;
            // Badge visibility is set in both directions because a recycled holder may still show
            // the previous row's badge.
            if(filterItem.isItemSelected())
            {
                viewHolder.ivBadge.setVisibility(View.VISIBLE);
            }else
            {
                viewHolder.ivBadge.setVisibility(View.GONE);
            }

            if (filterItem.isLabelSelected()) {
                viewHolder.itemView.setBackgroundColor(this.mContext.getResources().getColor(R.color.white_selector));
                // The typeface is loaded from the app's assets on every bind of a row whose label
                // is selected.
                Typeface typeface = Typeface.createFromAsset(this.mContext.getAssets(), "fonts/Roboto-Medium.ttf");
                viewHolder.label.setTypeface(typeface);
            } else {
            viewHolder.itemView.setBackgroundColor(this.mContext.getResources().getColor(com.mellabex.R.color.white));}
            // The label is made visible again because a previous ValueItem bind of this holder
            // hides it.
            viewHolder.label.setText(filterItem.getLabel());
            viewHolder.label.setVisibility(View.VISIBLE);
            // The radio button is hidden here, since a previous ValueItem bind may have shown it.
            viewHolder.radiobtn.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectionListener != null) {
                        // Reports the category id, not its display label.
                        itemSelectionListener.onLabelSelected(filterItem.getId());
                    }
                }
            });
        }else if(object instanceof ValueItem) {
            // Resets the badge and background that a previous FilterItem bind may have set on this
            // recycled holder.
            viewHolder.ivBadge.setVisibility(View.GONE);
            viewHolder.itemView.setBackgroundColor(this.mContext.getResources().getColor(com.mellabex.R.color.white));
            final ValueItem valueItem = (ValueItem) object;
            viewHolder.label.setVisibility(View.GONE);
            viewHolder.radiobtn.setText(valueItem.getName());
            // Both checked states are set explicitly so a recycled button never keeps the previous
            // value's state.
            if (valueItem.isSelected())
                viewHolder.radiobtn.setChecked(true);
            else
                viewHolder.radiobtn.setChecked(false);
            viewHolder.radiobtn.setVisibility(View.VISIBLE);

            // The listener goes on the radio button rather than the row, so only a tap on the
            // button selects a value.
            viewHolder.radiobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectionListener != null && filterItem != null) {
                        // getAdapterPosition is read at click time, so it reflects moves since
                        // binding; it is RecyclerView.NO_POSITION (-1) while the row is being
                        // removed.
                        itemSelectionListener.onItemSelected(valueItem.getName(), filterItem, viewHolder.getAdapterPosition());
                    }
                }
            });

        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.filter_label_view, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TOITextView label;
        RadioButton radiobtn;
        ImageView ivBadge;


        public ViewHolder(View view) {
            super(view);
            label = (TOITextView) view.findViewById(R.id.label);
            radiobtn = (RadioButton) view.findViewById(R.id.radiobtn);
            ivBadge = (ImageView) view.findViewById(R.id.iv_filter_badge);
        }
    }
}
