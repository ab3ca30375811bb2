/*
 * Feeds a RecyclerView table of candidates, one row each with name, vote share and a party label
 * tinted with the party colour. A vote share is a candidate's votes as a percentage of the total
 * votes of the first constituency of the first state of the first year in the DataHub, and that
 * total is looked up again on every bind. Whether any candidate there has a positive vote count is
 * computed once in the constructor; if none does, every row shows "--" instead of a percentage.
 * Each holder sizes its three columns from the screen width.
 */
package com.sybezo.reader.app.features.election.v2.maps.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.model.Candidate;
import com.sybezo.reader.app.features.election.v2.model.Constituency;
import com.sybezo.reader.app.features.election.v2.model.DataHub;
import com.sybezo.reader.app.features.election.v2.model.State;
import com.sybezo.reader.app.features.election.v2.model.YearData;
import com.sybezo.reader.app.features.election.v2.utils.DataHubManager;

import java.util.ArrayList;

public class CandidateListAdapter extends RecyclerView.Adapter<CandidateListAdapter.ThisViewHolder> {

    class ThisViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCandidateName;
        public TextView tvVoteShare;
        public TextView tvParty;

        public ThisViewHolder(View view) {
            super(view);
            tvCandidateName = view.findViewById(R.id.TableColumn1);
            tvVoteShare = view.findViewById(R.id.TableColumn2);
            tvParty = view.findViewById(R.id.TableColumn3);

            setColumnWidth();
        }

        private void setColumnWidth() {
            // Margin in dp taken off the screen width before the columns split what remains.
            int itemMargin = 96;
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // Example: a 1080 px screen at density 3.0 is 360 dp; minus 96 gives 264 dp, split
            // 1/2, 1/3 and 1/6 into 132, 88 and 44 dp, filling the remaining width exactly.
            float dpWidth = metrics.widthPixels / metrics.density;
            dpWidth -= itemMargin;

            int col1Width = Utils.convertDPToPixels(dpWidth / 2f, mContext);
            LinearLayout.LayoutParams col1LayoutParams = new LinearLayout.LayoutParams(col1Width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvCandidateName.setLayoutParams(col1LayoutParams);

            int col2Width = Utils.convertDPToPixels(dpWidth / 3f, mContext);
            LinearLayout.LayoutParams col2LayoutParams = new LinearLayout.LayoutParams(col2Width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvVoteShare.setLayoutParams(col2LayoutParams);

            int col3Width = Utils.convertDPToPixels(dpWidth / 6f, mContext);
            LinearLayout.LayoutParams col3LayoutParams = new LinearLayout.LayoutParams(col3Width, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParty.setLayoutParams(col3LayoutParams);
        }
    }

    private Context mContext;
    private DataHub mDataHub;
    private ArrayList<Candidate> mCandidateList;
    /**
     * Computed only in the constructor; setData does not refresh it.
     */
    private boolean mIsAnyVoteShareAvailable;

    /**
     * Steps to index 0 at each level, so the DataHub needs at least one year, state and
     * constituency, or the get(0) calls throw IndexOutOfBoundsException.
     */
    private boolean isAnyVoteShareAvailable(DataHub mDataHub) {
        ArrayList<YearData> yearData = mDataHub.getYearData();
        YearData firstYearData = yearData.get(0);
        ArrayList<State> states = firstYearData.getStates();
        State state = states.get(0);
        ArrayList<Constituency> constituencies = state.getConstituency();
        Constituency constituency = constituencies.get(0);

        boolean isAnyVote = false;

        ArrayList<Candidate> candidates = constituency.getCandidates();

        // Stops at the first candidate with a positive count; an empty candidate list yields
        // false.
        for (Candidate candidate : candidates) {
            if (candidate.getTotalVotes() > 0) {
                isAnyVote = true;
                break;
            }
        }
        return isAnyVote;
    }

    public CandidateListAdapter(Context context, ArrayList<Candidate> candidateList, DataHub dataHub) {
        mContext = context;
        mCandidateList = candidateList;
        mDataHub = dataHub;
        mIsAnyVoteShareAvailable = isAnyVoteShareAvailable(dataHub);
    }

    @Override
    public int getItemCount() {
        return mCandidateList.size();
    }

    /**
     * Replaces the list and redraws every row, but the vote-share flag and the DataHub stay as
     * they were at construction.
     */
    public void setData(ArrayList<Candidate> candidateList) {
        mCandidateList = candidateList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, int position) {
        Candidate candidate = mCandidateList.get(position);
        holder.tvCandidateName.setText(candidate.getName());

        float voteShare = 0;

        // The same first-entry path as isAnyVoteShareAvailable, so every share is measured against
        // that single constituency's total, whatever list is bound.
        YearData yearData = mDataHub.getYearData().get(0);
        State state = yearData.getStates().get(0);
        Constituency constituency = state.getConstituency().get(0);

        int totalVote  = constituency.getTotalVotes();

        // A zero total leaves the share at 0 rather than dividing by zero.
        if (totalVote != 0)
            voteShare = (candidate.getTotalVotes() * 100) / (float) totalVote;

        // Example: 4500 votes out of a 12000 total gives 37.5, printed with one decimal as
        // "37.5%".
        if (mIsAnyVoteShareAvailable)
            holder.tvVoteShare.setText(String.format("%.01f", voteShare) + "%");
        else
            holder.tvVoteShare.setText("--");
        holder.tvParty.setText(candidate.getPartyName());

        int partyColor = DataHubManager.getInstance().getPartyColor(mDataHub, candidate.getPartyName());

        // Only a GradientDrawable background is tinted; any other background type keeps its own
        // colour.
        Drawable drawable = holder.tvParty.getBackground();
        if(drawable instanceof GradientDrawable)
        {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(partyColor);
        }
    }

    @Override
    public ThisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the row carries no layout params from its XML root and the
        // RecyclerView's LayoutManager supplies defaults.
        View view = layoutInflater.inflate(R.layout.election_cnt_dialog_list_item_view,null);
        return new ThisViewHolder(view);
    }
}
