/*
 * Feeds a RecyclerView table of constituencies, with columns for the constituency name, the
 * leading or winning contestant, and the party. A row that has a party name shows it on the
 * layout's own background, tinted with the party colour. A row without one shows "--",
 * left-aligned with no background and in a text colour that depends on the current theme. Each
 * holder sizes its columns once from the screen width.
 */
package com.sybezo.reader.app.features.election.v2.maps.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.model.Constituency;
import com.sybezo.reader.app.features.election.v2.model.DataHub;
import com.sybezo.reader.app.features.election.v2.utils.DataHubManager;

import java.util.ArrayList;

public class ConstituencyListAdapter extends RecyclerView.Adapter<ConstituencyListAdapter.ThisViewHolder> {

    class ThisViewHolder extends RecyclerView.ViewHolder {
        public TextView tvConstituencyName;
        public TextView tvWinnerName;
        public TextView tvParty;
        /**
         * Background, gravity and text colours of the party cell, captured in the constructor
         * before any bind has changed them.
         */
        private Drawable partyBackground;
        private int partyGravity;
        private ColorStateList partyTextColors;

        public ThisViewHolder(View view) {
            super(view);
            tvConstituencyName = view.findViewById(R.id.TableColumn1);
            tvWinnerName = view.findViewById(R.id.TableColumn2);
            tvParty = view.findViewById(R.id.TableColumn3);
            partyBackground = tvParty.getBackground();
            partyGravity = tvParty.getGravity();
            partyTextColors = tvParty.getTextColors();

            setColumnWidth();
        }

        private void setColumnWidth() {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // Unlike CandidateListAdapter, no margin is subtracted: a 360 dp screen gives 90, 120
            // and 60 dp columns, 270 dp in all, which is three quarters of the width.
            float dpWidth = metrics.widthPixels / metrics.density;

            int col1Width = Utils.convertDPToPixels(dpWidth / 4f, mContext);
            LinearLayout.LayoutParams col1LayoutParams = new LinearLayout.LayoutParams(col1Width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvConstituencyName.setLayoutParams(col1LayoutParams);

            int col2Width = Utils.convertDPToPixels(dpWidth / 3f, mContext);
            LinearLayout.LayoutParams col2LayoutParams = new LinearLayout.LayoutParams(col2Width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvWinnerName.setLayoutParams(col2LayoutParams);

            int col3Width = Utils.convertDPToPixels(dpWidth / 6f, mContext);
            LinearLayout.LayoutParams col3LayoutParams = new LinearLayout.LayoutParams(col3Width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParty.setLayoutParams(col3LayoutParams);
        }
    }

    private Context mContext;
    private DataHub mDataHub;
    private ArrayList<Constituency> mConstituencyList;

    public ConstituencyListAdapter(Context context, ArrayList<Constituency> constituencyList, DataHub dataHub) {
        mContext = context;
        mConstituencyList = constituencyList;
        mDataHub = dataHub;
    }

    @Override
    public int getItemCount() {
        return mConstituencyList.size();
    }

    /**
     * Replaces the list and redraws every row; the DataHub used for party colours is unchanged.
     */
    public void setData(ArrayList<Constituency> constituencyList) {
        mConstituencyList = constituencyList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, int position) {
        Constituency constituency = mConstituencyList.get(position);
        holder.tvConstituencyName.setText(constituency.getConstituencyName());

        // The fallback branch below clears the background and sets gravity and text colour, and
        // this branch sets them back to the values the row was inflated with.
        if(!TextUtils.isEmpty(constituency.getLeadingWonPartyName()))
        {
            holder.tvParty.setBackground(holder.partyBackground);
            holder.tvParty.setGravity(holder.partyGravity);
            holder.tvParty.setTextColor(holder.partyTextColors);
            holder.tvParty.setText(constituency.getLeadingWonPartyName());
            // Colour lookup is keyed by the same party name shown in the cell.
            int partyColor = DataHubManager.getInstance().getPartyColor(mDataHub, constituency.getLeadingWonPartyName());
            Drawable drawable = holder.tvParty.getBackground();
            // Only a GradientDrawable background is tinted; the restored background otherwise
            // keeps its own colour.
            if(drawable instanceof GradientDrawable)
            {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(partyColor);
            }
        }
        else
        {
            holder.tvParty.setBackground(null);
            holder.tvParty.setText("--");
            holder.tvParty.setGravity(Gravity.LEFT);
            // Only DefaultTheme gets the default colour; any other theme gets the dark one.
            if (ThemeChanger.getCurrentTheme() == R.style.DefaultTheme) {
                holder.tvParty.setTextColor(mContext.getResources().getColor(R.color.election_type_color_default));
            }else{
                holder.tvParty.setTextColor(mContext.getResources().getColor(R.color.election_type_color_dark));
            }

        }

        // TextUtils.isEmpty treats null as empty, so a missing or blank contestant name shows
        // "--".
        if(!TextUtils.isEmpty(constituency.getLeadingWonContestantName()))
        {
            holder.tvWinnerName.setText(constituency.getLeadingWonContestantName());
        }else
        {
            holder.tvWinnerName.setText("--");
        }

    }

    @Override
    public ThisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the LayoutManager supplies default layout params for the
        // row.
        View view = layoutInflater.inflate(R.layout.election_cns_dialog_list_item_view, null);
        return new ThisViewHolder(view);
    }
}
