/*
 * Shows an election widget in the home feed. Once the feed loads, setFeedData checks the model's
 * status and expiration time, then either hides the row or binds a headline, a notes footer and
 * subclass-built content into the view_election layout. Shared preferences under SP_ELECTION_*
 * keys carry scheduling between instances. The feed sets the polling interval and the next-show
 * delay, canExecuteRequest and repeatCallInterval read them back to decide when to fetch again,
 * and a new expiration time wipes the stored state. Protected helpers fill a party/alliance seat
 * table, CTA buttons and a per-state alliance toggle map for subclasses.
 */
package com.sybezo.reader.app.features.election;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ViewElectionBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.model.BaseElectionModel;
import com.sybezo.reader.model.ElectionModel;
import com.sybezo.reader.model.ElectionPartyAllianceTable;
import com.sybezo.reader.model.NewsItems.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseElectionView extends BaseFeedLoaderView {

    /**
     * Fallback fetch interval while the widget is open: 60 000 ms, one minute.
     */
    private final int DEFAULT_POLLING_TIME = 60 * 1000;
    /**
     * Interval in milliseconds that repeatCallInterval returns while the widget is open; it is
     * replaced when the feed sends a digits-only polling time in seconds.
     */
    private int defaultPollingTime = DEFAULT_POLLING_TIME;
    /**
     * Delay before the widget may load again, ten minutes in milliseconds by default; it is
     * overwritten from the feed's next-show seconds and persisted so the scheduling methods can
     * read it.
     */
    private int defaultNextShowTime = 10 * 60 * 1000;
    /**
     * Per-state override of whether alliance data is shown, keyed by whatever string the subclass
     * passes; absent keys fall back to the caller's default.
     */
    protected Map<String, Boolean> alliancePartySelectionMap = new HashMap<>();
    private TableLayout tableLayout;

    /**
     * Layout that setContent inflates and hands to getPopulatedView.
     */
    protected abstract int getLayoutId();

    /**
     * Fills the freshly inflated layout from the model; the returned view becomes the only child
     * of the toggle container.
     */
    protected abstract View getPopulatedView(View inflate, BaseElectionModel electionModel, NewsItem newsItem);

    public BaseElectionView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public boolean isMultiTypedItem() {
        return true;
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.view_election, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    protected void onFeedLoaded(RecyclerView.ViewHolder holder, BusinessObject businessObject, NewsItem nItem) {
        setFeedData(holder, businessObject, nItem);
    }

    @Override
    protected void onFeedFailed(RecyclerView.ViewHolder holder) {
        // A failed load hides the whole row instead of leaving empty content.
        hideView();
    }

    @Override
    protected boolean isItemEnabled() {
        return MasterFeedConstants.isElectionHomeWidgetEnabled;
    }

    @Override
    protected boolean canExecuteRequest(NewsItem newsItem) {
        // Loads only when more time than the stored next-show delay has passed since the stored
        // last show time. With neither preference set, both read as 0, so the request runs.
        int nst = TOISharedPreferenceUtil.getIntPrefrences(mContext, "SP_ELECTION_NEXT_SCHEDULED_TIME", 0);
        long lastShowTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "SP_ELECTION_LAST_SHOW_TIME", Long.parseLong("0"));
        return (System.currentTimeMillis() - lastShowTime) > nst;
    }

    @Override
    public long repeatCallInterval() {
        // While the widget is open, the feed's polling interval drives refreshes.
        if (!mIsClosed) {
            Log.d(TAG, "repeatCallInterval- isclosed-false, repeat Time is DPT- " + defaultPollingTime);
            return defaultPollingTime;
        } else {
            // When closed, this waits for whatever is left of the next-show delay: a 600 000 ms
            // delay and a show 200 000 ms ago give 400 000 ms. Once the delay has fully elapsed,
            // the whole delay is returned, which is 0 if it was never stored.
            int nst = TOISharedPreferenceUtil.getIntPrefrences(mContext, "SP_ELECTION_NEXT_SCHEDULED_TIME", 0);
            long lastShowTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "SP_ELECTION_LAST_SHOW_TIME", Long.parseLong("0"));
            long nstInMillis = nst;
            if ((System.currentTimeMillis() - lastShowTime) < nstInMillis) {
                Log.d(TAG, "repeatCallInterval- isclosed-true, (System.currentTimeMillis() - lastShowTime) < nstInMillis)- + " + (nstInMillis - (System.currentTimeMillis() - lastShowTime)));
                return nstInMillis - (System.currentTimeMillis() - lastShowTime);
            } else {
                Log.d(TAG, "repeatCallInterval- isclosed-true, (System.currentTimeMillis() - lastShowTime) >= nstInMillis)- " + nst);
                return nstInMillis;
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated binding for view_election; the outer class reads its views directly.
         */
        private final ViewElectionBinding binding;

        CustomViewHolder(View itemView) {
            super(itemView);
            binding = (ViewElectionBinding) DataBindingUtil.bind(itemView);
        }

        ViewElectionBinding getBinding() {
            return binding;
        }
    }

    private void setFeedData(final RecyclerView.ViewHolder holder, BusinessObject businessObject, final NewsItem nItem) {
        // canApplyFeedData lets a subclass ignore a response entirely, skipping both binding and
        // the preference updates below.
        if (canApplyFeedData()) {
            final CustomViewHolder viewHolder = (CustomViewHolder) holder;
            // The loader must deliver a BaseElectionModel here; any other type fails the cast.
            final BaseElectionModel electionModel = (BaseElectionModel) businessObject;
            long expirationTime = 0L;
            // An unparseable expiration time stays 0, which fails the future-time check below and
            // hides the widget.
            try {
                expirationTime = Long.valueOf(electionModel.getExpirationTime());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The widget is shown only when the subclass accepts the response, the status is
            // exactly the string "true" and the expiration lies in the future. Header, footer and
            // content are then bound in that order.
            if (isToBeShownForResponse(electionModel) && !TextUtils.isEmpty(electionModel.getStatus())
                    && electionModel.getStatus().equals("true") && (expirationTime > System.currentTimeMillis())) {
                showView();
                bindHeader(viewHolder, electionModel, nItem);
                bindFooter(viewHolder, electionModel, nItem);
                setContent(viewHolder, electionModel, nItem);
            } else {
                hideView();
            }
            // isDigitsOnly rejects signs and decimals before parsing; the value is in seconds, so
            // "30" becomes 30 000 ms. This runs even when the widget was just hidden.
            if (!TextUtils.isEmpty(electionModel.getDefaultPollingTime()) && android.text.TextUtils.isDigitsOnly(electionModel.getDefaultPollingTime())) {
                defaultPollingTime = Integer.parseInt(electionModel.getDefaultPollingTime()) * 1000;
            }
            // Next-show seconds are converted the same way and saved, because canExecuteRequest
            // and repeatCallInterval read the delay from preferences rather than from this field.
            if (!TextUtils.isEmpty(electionModel.getNextShowTime()) && android.text.TextUtils.isDigitsOnly(electionModel.getNextShowTime())) {
                defaultNextShowTime = Integer.parseInt(electionModel.getNextShowTime()) * 1000;
                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "SP_ELECTION_NEXT_SCHEDULED_TIME", defaultNextShowTime);
            }

            // -1 marks that no expiration time has been stored yet.
            long prevExpirationTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "SP_ELECTION_LAST_ELECTION_EXPIRATION_TIME", -1L);

            // A different positive expiration time means a new election payload. All stored
            // election state is then cleared, including the schedule, the filtered states and the
            // pie selection keys, and the new expiration time is recorded. A 0 from a parse
            // failure leaves everything untouched.
            if (expirationTime > 0 && expirationTime != prevExpirationTime) {
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_NEXT_SCHEDULED_TIME");
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_LAST_SHOW_TIME");
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_LAST_ID");
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_FILTERED_STATES");
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_PIE_LAST_SHOW_RANK");
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_PIE_LAST_SHOW_STATE_KEY");
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_PIE_STATE_SOURCE_MAPPING");
                TOISharedPreferenceUtil.removeFromPreferencesAsync(mContext, "SP_ELECTION_LAST_ELECTION_EXPIRATION_TIME");
                TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "SP_ELECTION_LAST_ELECTION_EXPIRATION_TIME", expirationTime);
            }
        }
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    protected boolean isToBeShownForResponse(BaseElectionModel electionModel) {
        return true;
    }

    protected boolean canApplyFeedData() {
        return true;
    }

    private void bindHeader(CustomViewHolder viewHolder, BaseElectionModel electionModel, final NewsItem nItem) {
        // With no headline item the headline block is hidden and gets no new click listener.
        if (electionModel.getHeadlineItem() == null) {
            viewHolder.binding.llHeadline.setVisibility(View.GONE);
            return;
        }
        viewHolder.binding.llHeadline.setVisibility(View.VISIBLE);
        viewHolder.binding.tvHeadline.setText(electionModel.getHeadlineItem().getHeadLine());
        // The caption line collapses when empty, so no blank space remains.
        if (!TextUtils.isEmpty(electionModel.getHeadlineItem().getCaption())) {
            viewHolder.binding.tvCaption.setVisibility(View.VISIBLE);
            viewHolder.binding.tvCaption.setText(electionModel.getHeadlineItem().getCaption());
        } else {
            viewHolder.binding.tvCaption.setVisibility(View.GONE);
        }
        // Tapping the headline goes through the same handler as the CTA buttons.
        viewHolder.binding.llHeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCTAClick(electionModel.getHeadlineItem(), nItem);
            }
        });
    }

    private void bindFooter(CustomViewHolder viewHolder, BaseElectionModel electionModel, NewsItem nItem) {
        // Notes are optional; without them the footer is gone.
        if (electionModel.getNotes() == null) {
            viewHolder.binding.llNotes.setVisibility(View.GONE);
        } else {
            viewHolder.binding.llNotes.setVisibility(View.VISIBLE);
            viewHolder.binding.tvNotes.setText(electionModel.getNotes().getTitle());
            viewHolder.binding.tvNoteDesc.setText(electionModel.getNotes().getDescription());
        }
    }

    @SuppressWarnings("deprecation")
    protected void bindPartyAllianceTable(TableLayout tableLayout, ElectionPartyAllianceTable partyAllianceTable) {
        // Clearing first means each getChildAt lookup below finds nothing, so the header and every
        // row are inflated afresh.
        tableLayout.removeAllViews();
        // The header occupies child 0, so data row i is requested at index i + 1.
        bindPartyAllianceTableHeader(tableLayout, partyAllianceTable);
        for (int i = 0; i < partyAllianceTable.getPartyAllianceRows().size(); i++) {
            // Rows with an empty party name are skipped. Each entry is cast to StateSubItem, so
            // the list must hold only that type.
            if (!TextUtils.isEmpty(((ElectionModel.StateItem.StateSubItem) partyAllianceTable.getPartyAllianceRows().get(i)).getName())) {
                bindPartyAllianceTableRow(tableLayout, (ElectionModel.StateItem.StateSubItem) partyAllianceTable.getPartyAllianceRows().get(i), partyAllianceTable.getShowChange(), i + 1);
            }
        }
    }

    private void bindPartyAllianceTableRow(TableLayout tableLayout, ElectionModel.StateItem.StateSubItem stateSubItem, boolean showChange, int i) {
        // getChildAt returns null past the last child. Inflating with attachToRoot true returns
        // the table itself, so the new row is its last child.
        TableRow row = (TableRow) tableLayout.getChildAt(i);
        if (row == null) {
            row = (TableRow) ((TableLayout) this.mInflater.inflate(R.layout.election_pie_party_alliance_table_row, tableLayout, true)).getChildAt(tableLayout.getChildCount() - 1);
        }
        View partyItemView = row.getChildAt(0);
        bindPartyAllianceItemView(partyItemView, stateSubItem);
        // Column 1 shows the lead/win figure and, when changes are enabled, the change in
        // parentheses, e.g. "12" and "(3)". Column 2 shows the previous seat count under an empty
        // title.
        bindPartyAllianceSeatsItemView(row.getChildAt(1), showChange ? new String[]{stateSubItem.getLeadwin(), "(" + stateSubItem.getChange() + ")"} : new String[]{stateSubItem.getLeadwin(), ""});
        bindPartyAllianceSeatsItemView(row.getChildAt(2), new String[]{"", Integer.toString(stateSubItem.getPreviousWonSeats())});
    }

    private void bindPartyAllianceTableHeader(TableLayout tableLayout, ElectionPartyAllianceTable partyAllianceTable) {
        // Uses the same reuse-or-inflate lookup as the rows, but with the header row layout.
        TableRow row = (TableRow) tableLayout.getChildAt(0);
        if (row == null) {
            row = (TableRow) ((TableLayout) this.mInflater.inflate(R.layout.election_pie_party_alliance_table_header_row, tableLayout, true)).getChildAt(tableLayout.getChildCount() - 1);
        }
        View partyItemView = row.getChildAt(0);
        View leadWinView = row.getChildAt(1);
        // Header columns mirror the rows: the previous year on the right and the current year with
        // "(Change)" in the middle. The table name goes in the first column through the plain
        // two-line cell.
        bindPartyAllianceSeatsItemView(row.getChildAt(2), new String[]{partyAllianceTable.getPreviousYear(), ""});
        bindPartyAllianceSeatsItemView(leadWinView, partyAllianceTable.getShowChange() ? new String[]{partyAllianceTable.getCurrentYear(), "(Change)"} : new String[]{partyAllianceTable.getCurrentYear(), ""});
        bindPartyAllianceSeatsItemView(partyItemView, new String[]{partyAllianceTable.getName(), ""});
    }

    @SuppressWarnings("deprecation")
    private void bindPartyAllianceSeatsItemView(View view, String[] titleAndValue) {
        // Each cell has a bold title and a normal value line; both start hidden so text from an
        // earlier bind disappears.
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_bold);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_normal);
        tvValue.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        if (titleAndValue == null) {
            return;
        }
        // Null hides both lines. One element shows the title only, and two or more also show the
        // value, even when it is an empty string.
        if (titleAndValue.length >= 1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(titleAndValue[0]);
        }
        if (titleAndValue.length == 1) {
            return;
        }
        tvValue.setVisibility(View.VISIBLE);
        tvValue.setText(titleAndValue[1]);
    }

    protected boolean isAllianceSelectedForState(String stateId, boolean isAllianceSelected) {
        // Returns the stored choice for the state when present, otherwise the caller's default.
        return this.alliancePartySelectionMap.containsKey(stateId) ? this.alliancePartySelectionMap.get(stateId) : isAllianceSelected;
    }

    @SuppressWarnings("deprecation")
    private void bindPartyAllianceItemView(View view, ElectionModel.StateItem.StateSubItem stateSubItem) {
        View colorView = view.findViewById(R.id.view_party_color);
        TextView partyNameTv = (TextView) view.findViewById(R.id.party_name);
        // Colors the swatch with the integer color from the model and labels it with the party
        // name.
        colorView.setBackgroundColor(stateSubItem.getPartyColorCode());
        partyNameTv.setText(stateSubItem.getName());
    }

    protected void updateAlliancePartySelection(String stateName, boolean loadAlliance) {
        // A later call with the same key replaces the earlier choice, which
        // isAllianceSelectedForState then returns.
        alliancePartySelectionMap.put(stateName, loadAlliance);
    }

    protected void bindCTAButtons(TOITextView leftCta, TOITextView rightCta, ArrayList<BaseElectionModel.HeaderItem> ctaList) {
        // With no CTAs, both buttons are hidden.
        if (ctaList == null || ctaList.isEmpty()) {
            leftCta.setVisibility(View.GONE);
            rightCta.setVisibility(View.GONE);
            return;
        }
        // The first item fills the left button and a second fills the right one; further items are
        // ignored. The inherited requestItem is passed as the news item for click handling.
        setCTA(ctaList.get(0), leftCta, requestItem);
        if (ctaList.size() > 1) {
            setCTA(ctaList.get(1), rightCta, requestItem);
        }
    }

    protected void setCTA(final BaseElectionModel.HeaderItem ctaItem, final TextView cta, final NewsItem nItem) {
        // A missing item or a blank headline hides the button.
        if (ctaItem == null || TextUtils.isEmpty(ctaItem.getHeadLine())) {
            cta.setVisibility(View.GONE);
        } else {
            String headline = ctaItem.getHeadLine();
            // Headlines over 14 characters are cut to 13 plus an ellipsis, keeping 14 in all:
            // "Assembly Results" becomes "Assembly Resu…". A headline of exactly 14 stays whole.
            if (headline.length() > 14) {
                headline = headline.substring(0, 13) + "\u2026";
            }
            cta.setVisibility(View.VISIBLE);
            cta.setText(headline);
            cta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCTAClick(ctaItem, nItem);
                }
            });
        }
    }

    private void handleCTAClick(BaseElectionModel.HeaderItem ctaItem, final NewsItem nItem) {
        // The analytics label uses "pie" for the two pie templates and "table" for all others;
        // nItem's template must not be null.
        String templateType = "table";
        if (nItem.getTemplate().equals("onestatepie") || nItem.getTemplate().equals("allstatepie")) {
            templateType = "pie";
        }
        // The event action is the type plus the headline, e.g. "pie/Live Results". The label is
        // the CTA's web URL or an empty string.
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("election", templateType + "/" + ctaItem.getHeadLine(), !TextUtils.isEmpty(ctaItem.getWebUrl()) ? ctaItem.getWebUrl() : "");
        // Navigation is delegated to HandleTemplates using the CTA's id, domain, template, URL,
        // headline and channel.
        HandleTemplates handleTemplates = new HandleTemplates(mContext, ctaItem.getId(), ctaItem.getDomain(), ctaItem.getTemplate(), ctaItem.getWebUrl(), null, ctaItem.getHeadLine(), ctaItem.getChannelId(), false);
        handleTemplates.handleType();
    }

    private void setContent(final CustomViewHolder viewHolder, BaseElectionModel electionModel, NewsItem nItem) {
        ViewGroup.LayoutParams params;
        // The container's current height is pinned before its children are replaced, so it keeps
        // that height while empty instead of collapsing.
        int height = viewHolder.binding.llToggleContent.getHeight();
        params = viewHolder.binding.llToggleContent.getLayoutParams();
        params.height = height;
        viewHolder.binding.llToggleContent.setLayoutParams(params);
        viewHolder.binding.llToggleContent.removeAllViews();
        // The subclass layout is inflated without a parent and filled by getPopulatedView.
        final View contentView = getPopulatedView(this.mInflater.inflate(getLayoutId(), null, false), electionModel, nItem);
        viewHolder.binding.llToggleContent.addView(contentView);
        // Posted to the UI thread's queue, this restores WRAP_CONTENT after the new content is
        // added, so the container then sizes to it.
        viewHolder.binding.llToggleContent.post(new Runnable() {
            @Override
            public void run() {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.binding.llToggleContent.setLayoutParams(params);
            }
        });
    }
}
