/*
 * Shows a list-item card that asks for a 1 to 10 recommendation score, then a result panel with a
 * comment and an icon for that score, and sends the score to a feed URL on submit.
 * onBindViewHolder sets the card's visibility from network access and Utils.isNpsToshow, and
 * populates the card once per root view by tagging it. populateViews wires the close button and
 * the rating listener; the listener calls setRatingDialog to swap panels, and that panel's buttons
 * lead to changeRating or submitRating. mBinding holds the binding from the latest bind and is
 * what changeRating and makeInvisiable act on.
 */
package com.sybezo.reader.app.features.nps;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.databinding.DataBindingUtil;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.NetPromotorScoreViewBinding;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.goal.GoalTriggerManager;
import com.sybezo.reader.model.RateTheAppItem;

public class NetPromoterScoreView extends BaseItemView<NetPromoterScoreView.ThisViewHolder> {
    Context mContext;

    protected class ThisViewHolder extends BaseViewHolder {
        NetPromotorScoreViewBinding binding;

        public ThisViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        NetPromotorScoreViewBinding getBinding() {
            return binding;
        }

    }

    /**
     * Goal id reported to GoalTriggerManager after the server accepts a submitted score.
     */
    private static final String NPS_SUBMIT_GOAL_ID = "1695";
    /**
     * Per-score result icons from R.array.rating_icons, obtained when the card is first populated
     * and indexed by score minus one.
     */
    private TypedArray iconArray;
    /**
     * Set to the root view on population; the close button collapses the card only once this is
     * non-null.
     */
    private View mView = null;
    NetPromotorScoreViewBinding mBinding;

    /**
     * Returns from the result panel to the rating panel and resets the bar to 0; any listener
     * callback for that reset is ignored by the rating > 0 guard in populateViews.
     */
    private void changeRating(float rating) {
        mBinding.rlNpsResult.setVisibility(View.GONE);
        mBinding.rlNpsRating.setVisibility(View.VISIBLE);
        mBinding.crbNps.setAlreadyRated(true);
        mBinding.crbNps.setRating(0);
    }

    /**
     * Resets the card to its rating state and attaches listeners to the given binding;
     * onBindViewHolder calls it only when the root view has no populated tag.
     */
    private void populateViews(final NetPromotorScoreViewBinding binding) {
        binding.llTopLayout.setVisibility(View.VISIBLE);
        binding.rlNpsResult.setVisibility(View.GONE);
        binding.rlNpsRating.setVisibility(View.VISIBLE);
        binding.crbNps.setAlreadyRated(false);
        binding.ivTopWidgetClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView != null) {
                    makeInvisiable();
                }
                // Unless NPS_DAY_PREF already holds the min_45_days value, a dismissal records the
                // current date with the min_7_days interval through
                // Utils.SetCurrentDateAndDatePrefNps.
                if (TOISharedPreferenceUtil.getIntPrefrences(mContext,
                        "NPS_DAY_PREF",
                        -1) != mContext.getResources().getInteger(R.integer.min_45_days)) {
                    Utils.SetCurrentDateAndDatePrefNps(mContext,
                            mContext.getResources().getInteger(R.integer.min_7_days));
                }
            }
        });
        binding.crbNps.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                String comment = "";
                // Buckets the score into three comments, 1-4, 5-7 and 8-10; with step 1 the rating
                // is whole, e.g. 6.0 casts to 6 and picks nps_rating_567, while 0 leaves the
                // comment empty.
                switch ((int) rating) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        comment = mContext.getResources().getString(R.string.nps_rating_1234);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        comment = mContext.getResources().getString(R.string.nps_rating_567);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        comment = mContext.getResources().getString(R.string.nps_rating_8910);
                        break;
                    default:
                        break;

                }
                // A rating of 0, either the initial value or the reset from changeRating, does not
                // open the result panel.
                if (rating > 0)
                setRatingDialog(rating, comment, binding);
            }
        });

    }

    /**
     * Switches to the result panel for the chosen score and binds the change and submit buttons,
     * each capturing this rating in its listener.
     */
    private void setRatingDialog(final float rating, String comment, NetPromotorScoreViewBinding binding) {
        int ratingImage = (int) rating;
        binding.rlNpsResult.setVisibility(View.VISIBLE);
        binding.rlNpsRating.setVisibility(View.GONE);
        // The span's click calls Utils.SendRatingFeedbackToEmail, and its draw state turns off
        // underlining.
        binding.tvNpsComments.setText(comment, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.SendRatingFeedbackToEmail(mContext);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });

        // Only scores below 5 offer the change-rating link; e.g. 4.0 shows it and 5.0 hides it.
        if (rating < 5.0) {
            binding.tvNpsChangeRating.setVisibility(View.VISIBLE);
        } else {
            binding.tvNpsChangeRating.setVisibility(View.GONE);
        }
        binding.tvNpsSubmit.setVisibility(View.VISIBLE);
        // Score 1 maps to index 0; any exception from the lookup or from setting the image is
        // caught and ignored, and the view keeps its previous icon.
        try {
            binding.ivIcon.setImageResource(iconArray.getResourceId(ratingImage-1, -1));
        } catch (Exception e) {

        }

        binding.tvNpsChangeRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRating(rating);
            }
        });

        binding.tvNpsSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRating(rating);
            }
        });

    }

    /**
     * Tags the user by score bucket, then requests NPS_URL with the score substituted into it.
     * Only a successful response reports the goal, collapses the card and records the current date
     * with the min_90_days interval.
     */
    private void submitRating(final float rating) {
        if (rating >= 1 && rating <= 4) {
            UAirshipUtil.setRatingNPSTag("NPS_1234");
        } else if (rating >= 5 && rating <= 7) {
            UAirshipUtil.setRatingNPSTag("NPS_567");
        } else {
            UAirshipUtil.setRatingNPSTag("NPS_8910");
        }
        // String.valueOf on a float keeps the decimal, so a score of 7 puts "7.0" in place of the
        // placeholder.
        String postURL = MasterFeedConstants.NPS_URL.replace("<TOI_App_Rating>", String.valueOf(rating));
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(postURL, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                // On failure nothing changes, and the result panel with its submit button stays on
                // screen.
                if (feedResponse.hasSucceeded()) {
                    GoalTriggerManager.getInstance().triggerGoalAchieved(NPS_SUBMIT_GOAL_ID, null);
                    makeInvisiable();
                    Utils.SetCurrentDateAndDatePrefNps(mContext, mContext.getResources().getInteger(R.integer.min_90_days));
                }
            }
        }).setModelClassForJson(RateTheAppItem.class)
                .setActivityTaskId(-1)
                .isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Collapses the card to a height of 1 pixel and hides the top layout; clearing the populated
     * tag makes the next bind of this root view run populateViews again.
     */
    protected void makeInvisiable() {
        mBinding.getRoot().getLayoutParams().height = 1;
        mBinding.getRoot().setTag(R.string.key_view_populated, null);
        mBinding.llTopLayout.setVisibility(View.GONE);
    }

    public NetPromoterScoreView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Each bind first sets the height from current conditions. Without network access, or when
     * Utils.isNpsToshow is false, the item is collapsed to 1 pixel and left unpopulated. Otherwise
     * the populated tag stops a rebind of the same root view from resetting a chosen score.
     * mBinding is replaced on every bind that reaches it, even when population is skipped.
     */
    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        mBinding = holder.getBinding();
        if (NetworkUtil.hasInternetAccess(mContext) && Utils.isNpsToshow(mContext)) {
            mBinding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            mBinding.getRoot().getLayoutParams().height = 1;
            return;
        }
        if (mBinding.getRoot().getTag(R.string.key_view_populated) != null) {
            return;
        }
        mView = mBinding.getRoot();
        iconArray = mContext.getResources().obtainTypedArray(R.array.rating_icons);
        populateViews(mBinding);
        // The tag is set only after populateViews returns, so a failure during population leaves
        // the view to be populated again on the next bind.
        mBinding.getRoot().setTag(R.string.key_view_populated, true);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.net_promotor_score_view, parent, false);
        return new ThisViewHolder(view);
    }
}
