/*
 * Shows a poll as a list row and runs its voting flow in a bottom sheet. Binding sets the row's
 * headline and labels its button VOTE NOW or SEE RESULTS, based on the poll's age and on any vote
 * stored through PollingUtil. A click on a view tagged with the news item opens the sheet and
 * fetches the poll options. If the poll is still active and no vote is stored, each option becomes
 * a button; otherwise the results feed is requested straight away. Choosing an option requests the
 * results feed with that option, then draws one percentage bar per option, highlights the leader
 * and records the vote.
 */
package com.sybezo.reader.app.features.poll;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.BottomSheetPollingBinding;
import com.sybezo.reader.activities.databinding.PollOptionsViewBinding;
import com.sybezo.reader.activities.databinding.PollRowViewBinding;
import com.sybezo.reader.activities.databinding.PollingResultItemViewBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseOfflineItemView;
import com.sybezo.reader.app.features.poll.model.PollOptionsInfo;
import com.sybezo.reader.app.features.poll.model.PollResultInfo;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class PollViewRow extends BaseOfflineItemView {

    private static final String VOTE_NOW = "VOTE NOW";
    private static final String SEE_RESULTS = "SEE RESULTS";
    private PollRowViewBinding pollRowViewBinding;
    private LayoutInflater mInflater;
    /**
     * Holds the binding of the most recently opened sheet. The feed callbacks read this field when
     * they arrive, so they fill whichever sheet was opened last.
     */
    private BottomSheetPollingBinding bottomBinding;
    /**
     * Options of the poll loaded last; the result callback reads its id and update time when it
     * stores a vote.
     */
    private PollOptionsInfo mPollOptions;
    private PollResultInfo mPollResultOptions;
    /**
     * Shared with the option click listeners, which look up the chosen option in it by position.
     */
    private ArrayList<PollOptionsInfo.PollOptions> mOptions;

    public PollViewRow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The tag must be the NewsItem set during binding; a view without a tag is ignored.
        NewsItems.NewsItem item = (NewsItems.NewsItem) view.getTag();
        if (item != null) {
            openOptionsDialog(view, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.poll_row_view, parent, false);
        return new PollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, Object item, boolean isScrolling) {
        super.onBindViewHolder(vh, item, isScrolling);
        PollViewHolder holder = (PollViewHolder) vh;
        // Must run before setViewData, which writes through this field rather than taking the
        // binding as a parameter.
        pollRowViewBinding = holder.getBinding();
        pollRowViewBinding.getRoot().setTag(item);
        setViewData((BusinessObject) item);
        setOfflineView(pollRowViewBinding.getRoot(), (BusinessObject) item);
    }

    /**
     * Populate bottom sheet dialog options.
     *
     * @param itemInfo news item info.
     */
    public void openOptionsDialog(final View v, final NewsItems.NewsItem itemInfo) {
        // Fills the poll's msid placeholder with the item id to build the options feed URL.
        String feedUrl = MasterFeedManager.getUrl(MasterFeedConstants.FEED_POLL_URL,
                "<msid>", itemInfo.getId(), itemInfo.getDomain());
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        bottomBinding = DataBindingUtil.inflate(mInflater, R.layout.bottom_sheet_polling, null, false);
        // The content view must be set before the next line, because the behavior is looked up on
        // the parent view that the dialog creates.
        bottomSheetDialog.setContentView(bottomBinding.getRoot());
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) bottomBinding.getRoot().getParent());
        // The peek height is in pixels; the sheet is shown empty and is filled when the feed
        // callback runs.
        bottomSheetBehavior.setPeekHeight(1000);
        bottomSheetDialog.show();


        // The request is forced to refresh, so every opening fetches the options again.
        FeedParams.GetParamBuilder getMoreBuilder = new FeedParams.GetParamBuilder(feedUrl, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    mPollOptions = (PollOptionsInfo) feedResponse.getBusinessObj();
                    createPollingDialog(v, itemInfo, mPollOptions);
                } else {
                    // A network-unavailable status shows the offline layout, and any other failure
                    // shows the generic error layout. In both cases PollingUtil hides the
                    // try-again button.
                    if (feedResponse.getStatusCode() != FeedResponse.NEWORK_UNAVAILABLE) {
                        addFeedFail(false);
                    } else {
                        addFeedFail(true);
                    }
                }
            }
        }).setModelClassForJson(PollOptionsInfo.class)
                .setActivityTaskId(-1)
                .isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(getMoreBuilder.build());
    }

    private void createPollingDialog(final View v, final NewsItems.NewsItem itemInfo, final PollOptionsInfo mPollOptions) {
        if (mPollOptions != null) {
            mOptions = mPollOptions.getOptions();
            bottomBinding.tvThankYou.setVisibility(View.GONE);
            bottomBinding.tvPollHeadlineBs.setText(mPollOptions.getHeadLine());
            updateAnalytics(mPollOptions.getHeadLine(), itemInfo);

            // Prefers the list item's update time and falls back to the feed's value when the item
            // has none.
            String time = itemInfo.getUpdateTime() != null ? itemInfo.getUpdateTime() : mPollOptions.getUpdateTime();
            // A poll is active for 72 hours (259,200,000 ms) after its update time. For example,
            // one updated 80 hours ago is closed and goes straight to results. A time that does
            // not parse as a number counts as active.
            if (PollingUtil.isPollActive(time)) { // show options
                // An empty stored value means this device has not voted on the poll.
                if (TextUtils.isEmpty(PollingUtil.getPrefrences(mContext, itemInfo.getId()))) {
                    if (mOptions != null && mOptions.size() > 0 && bottomBinding.container != null) {
                        bottomBinding.container.removeAllViews();
                        for (int i = 0; i < mOptions.size(); i++) {
                            PollOptionsViewBinding optionBinding = DataBindingUtil.inflate(mInflater, R.layout.poll_options_view,
                                    null, false);
                            // The loop index is copied into a final local so the anonymous
                            // listener can capture it.
                            final int finalI = i;
                            optionBinding.llOptionsButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes true so that a successful result marks the poll as
                                    // voted and shows the thank-you text.
                                    openResults(v, itemInfo, mOptions.get(finalI).getOptionId(), mPollOptions.getPollid(), true);
                                }
                            });
                            optionBinding.tvOptionButton.setText(mOptions.get(i).getText());
                            bottomBinding.container.addView(optionBinding.getRoot());
                        }
                    } else { // show feed fail
                        // An active poll with no options, or a sheet without a container, is shown
                        // as a feed failure.
                        addFeedFail(false);
                    }
                } else { // user has already cast a vote
                    // Passes no option id, so the results feed is only read and no vote is
                    // recorded.
                    openResults(v, itemInfo, null, mPollOptions.getPollid(), false);
                }
            } else { // open result
                openResults(v, itemInfo, null, mPollOptions.getPollid(), false);
            }
        }
    }

    private void updateAnalytics(String headLine, NewsItems.NewsItem itemInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append("/poll/");
        builder.append(headLine);
        AnalyticsManager.getInstance().updateAnalytics(builder.toString(), false);
    }


    /**
     * The menuOption flag is true only when the user has just picked an option; it decides whether
     * the vote is stored.
     */
    private void openResults(final View v, final NewsItems.NewsItem itemInfo, String votedOptionId, String pollId, final boolean menuOption) {
        String urlPollingResult = MasterFeedManager.getUrl(MasterFeedConstants.SUBMIT_READ_VOTE_FEED, "<txtPolliD>", pollId, itemInfo.getDomain());
        // Fills the option placeholder in the URL that already carries the poll id. When results
        // are only being viewed, this value is null.
        urlPollingResult = MasterFeedManager.getUrl(urlPollingResult, "<PRadio>", votedOptionId);
        FeedParams.GetParamBuilder getMoreBuilder = new FeedParams.GetParamBuilder(urlPollingResult, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    mPollResultOptions = (PollResultInfo) feedResponse.getBusinessObj();
                    populateResults(mPollResultOptions);
                    //update button view
                    if (v != null && v.findViewById(R.id.tv_poll_button) != null) {
                        TextView pollButton = v.findViewById(R.id.tv_poll_button);
                        pollButton.setText(SEE_RESULTS);
                    }
                    if (menuOption) {
                        // Stores the poll id with its update time. PollingUtil first prunes stored
                        // entries that are older than 72 hours. Later binds and openings use this
                        // entry to skip voting.
                        PollingUtil.addToPreference(mContext, mPollOptions.getId(), mPollOptions.getUpdateTime());
                        bottomBinding.tvThankYou.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (feedResponse.getStatusCode() != FeedResponse.NEWORK_UNAVAILABLE) {
                        addFeedFail(false);
                    } else {
                        addFeedFail(true);
                    }

                }
            }
        }).setModelClassForJson(PollResultInfo.class)
                .setActivityTaskId(-1)
                .isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(getMoreBuilder.build());
    }


    /**
     * Dynamically generate data view for results.
     *
     * @param results poll results info
     */
    private void populateResults(PollResultInfo results) {
        if (results != null) {
            ArrayList<PollResultInfo.PollResultOptions> options = results.getOptions();
            // Empty results leave the sheet showing whatever it already holds.
            if (bottomBinding.container == null || options.size() <= 0 || bottomBinding.getRoot() == null) {
                return;
            }
            bottomBinding.container.removeAllViews();
            // find the option with the highest percentage
            int winner = 0;
            // Keeps the index with the strictly highest percentage, so the first of several tied
            // values wins. For example, "20","50","30" picks index 1, and "40","40","20" picks
            // index 0.
            for (int i = 1; i < options.size(); i++) {
                options.get(winner).setWinner(false);
                if (Integer.parseInt(options.get(i).getPerc()) > Integer.parseInt(options.get(winner).getPerc())) {
                    winner = i;
                }
            }
            options.get(winner).setWinner(true);
            for (int i = 0; i < options.size(); i++) {
                PollingResultItemViewBinding optionBinding = DataBindingUtil.inflate(mInflater, R.layout.polling_result_item_view,
                        null, false);
                // Percentages arrive as integer strings; the same string is parsed for the bar
                // value.
                optionBinding.tvPerc.setText(options.get(i).getPerc() + " %");
                optionBinding.tvOptionName.setText(options.get(i).getValue());
                optionBinding.progressBar.setProgress(Integer.parseInt(options.get(i).getPerc()));
                // Only the option flagged just above gets the winner styling.
                if (options.get(i).isWinner()) {
                    setWinnerProgress(optionBinding.progressBar, optionBinding.tvOptionName);
                }
                bottomBinding.container.addView(optionBinding.getRoot());
            }
        }
    }

    /**
     * Show try again layout.
     *
     * @param isOfflineError  original offline error
     */
    private void addFeedFail(boolean isOfflineError) {
        // Replaces the sheet's contents with the error layout, and hides the thank-you text, which
        // could be visible from an earlier vote.
        PollingUtil.addFeedFail(mInflater, isOfflineError, bottomBinding.container);
        bottomBinding.tvThankYou.setVisibility(View.GONE);
    }

    private void setWinnerProgress(ProgressBar progressBar, TextView tvOptionName) {
        // In the night theme the winner gets the dark drawable and white text; in any other theme
        // it gets the light drawable and grape_fruit text.
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.poll_results_progress_winner_dark));
            tvOptionName.setTextColor(ContextCompat.getColor(mContext, com.mellabex.R.color.white));
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.poll_results_progress_winner));
            tvOptionName.setTextColor(ContextCompat.getColor(mContext, R.color.grape_fruit));
        }
    }


    private void setViewData(BusinessObject item) {
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        // The button's tag is what onClick reads back to find the item.
        pollRowViewBinding.tvPollButton.setTag(newsItem);
        String pollHeadline = newsItem.getHeadLine();
        pollRowViewBinding.tvPollHeadline.setText(pollHeadline);
        // Uses the same rule as the dialog: VOTE NOW appears only while the poll is active and no
        // vote is stored. The check here uses only the item's own update time.
        if (PollingUtil.isPollActive(newsItem.getUpdateTime())) {
            if (TextUtils.isEmpty(PollingUtil.getPrefrences(mContext, newsItem.getId()))) // not voted yet
                pollRowViewBinding.tvPollButton.setText(VOTE_NOW);
            else
                pollRowViewBinding.tvPollButton.setText(SEE_RESULTS);
        } else
            pollRowViewBinding.tvPollButton.setText(SEE_RESULTS);
    }

    private class PollViewHolder extends OverflowViewHolder {
        PollRowViewBinding mBinding;

        public PollViewHolder(View view) {
            // Passes the bookmark listener inherited from the base view to the overflow holder.
            super(view, bookMarkListener);
            // Binds the already inflated row layout rather than inflating a new one.
            mBinding = DataBindingUtil.bind(view);
        }

        PollRowViewBinding getBinding() {
            return mBinding;
        }
    }

}
