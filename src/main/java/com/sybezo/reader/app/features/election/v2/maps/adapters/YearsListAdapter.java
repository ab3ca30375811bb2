/*
 * Shows a list of years as radio buttons in a RecyclerView and keeps a single checked row, tracked
 * by its position in yearIndex. Binding checks only the row whose position equals yearIndex. A
 * click moves yearIndex to the tapped row, asks the RecyclerView to rebind the old and new rows so
 * the radio states follow, and then reports the year and its position to the listener. setData
 * swaps the list and rebinds every row but leaves yearIndex as it was.
 */
package com.sybezo.reader.app.features.election.v2.maps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;

import java.util.ArrayList;

public class YearsListAdapter extends RecyclerView.Adapter<YearsListAdapter.ThisViewHolder> {

    private Context mContext;
    private ArrayList<Integer> mData;
    /**
     * Position in mData of the checked row, not a year value; it starts as the constructor's
     * yearPos, and if it lies outside the list then no row is checked.
     */
    private int yearIndex;
    private YearsListItemClickListener listItemClickListener;

    public YearsListAdapter(Context context, ArrayList<Integer> data, int yearPos, YearsListItemClickListener listener){
        this.mContext = context;
        this.mData = data;
        this.yearIndex = yearPos;
        this.listItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(ArrayList<Integer> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ThisViewHolder holder, int position) {
        int year = mData.get(position);
        // String concatenation turns the int into text, so the label shows the year digits as they
        // are, e.g. 2019 becomes "2019".
        holder.rbYear.setText(""+year);

        // Both branches are needed because holders are recycled: a reused row keeps its last
        // checked state unless it is set again here.
        if (position == yearIndex) {
            holder.rbYear.setChecked(true);
        } else {
            holder.rbYear.setChecked(false);
        }
    }

    @NonNull
    @Override
    public ThisViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root layout_* attributes of the item layout are
        // not applied here.
        View itemView = inflater.inflate(R.layout.dialog_year_list_item, null, false);
        return new ThisViewHolder(itemView);
    }

    public interface YearsListItemClickListener{
        public void onYearItemClicked(int year, int position);
    }

    class ThisViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RadioButton rbYear;

        public ThisViewHolder(View itemView) {
            super(itemView);

            rbYear = (RadioButton) itemView.findViewById(R.id.rb_year);
            rbYear.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can return NO_POSITION (-1) during a layout pass; such a click
            // is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            int oldYearIndex = yearIndex;
            yearIndex = position;
            // Rebinding the old row first clears its check, and rebinding the new row then sets
            // one; if the same row is tapped again, both calls rebind that one row.
            notifyItemChanged(oldYearIndex);
            notifyItemChanged(yearIndex);
            if(listItemClickListener!=null)
                listItemClickListener.onYearItemClicked(mData.get(yearIndex), yearIndex);
        }
    }
}
