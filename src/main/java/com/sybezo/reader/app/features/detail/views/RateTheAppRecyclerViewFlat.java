/*
 * Shows an in-feed app-rating prompt as a RecyclerView row that moves through three panels: a
 * like-or-not choice, a rate-or-already-rated panel, and a feedback panel. onCreateHolder inflates
 * the layout and clears isPopulated. onBindViewHolder collapses the row when there is no network
 * access or Utils.isRaterToshow is false, and otherwise expands it. On the first such bind since
 * holder creation, it applies fonts, picks the starting panel and attaches the click listeners.
 * The cross, Rated, RateApp and feedback actions each send a rating tag through UAirshipUtil,
 * store the next prompt interval with Utils.SetCurrentDateAndDatePref, and call makeInvisiable,
 * which hides the row and notifies the OnCrossClicked callback.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;

public class RateTheAppRecyclerViewFlat extends BaseItemView<RateTheAppRecyclerViewFlat.CustomViewHolder> {
    /**
     * Static, so it is shared by every instance. Once showLoveDialog sets it, later binds of any
     * instance open on the rating panel, and no shown code sets it back to false.
     */
    public static boolean showLoveItScreen;
    /**
     * May be null; makeInvisiable checks it before calling.
     */
    private OnCrossClicked mOnCrossClicked;
    /**
     * Set on the first visible bind so fonts, the starting panel and listeners are applied only
     * once per created holder.
     */
    private boolean isPopulated = false;

    public RateTheAppRecyclerViewFlat(Context context,OnCrossClicked onCrossClicked) {
        super(context);
        mOnCrossClicked=onCrossClicked;

    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // A freshly inflated layout has no listeners or panel state yet, so the next visible bind
        // must run the full setup again.
        isPopulated =false;
        View layout = mInflater.inflate(R.layout.app_rating_layout, parent, false);
        return new CustomViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder viewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, item, isScrolling);
        // Checked on every bind, so a collapsed row can expand again on a later bind once both
        // conditions hold.
        if (!NetworkUtil.hasInternetAccess(mContext) || !Utils.isRaterToshow(mContext)) {
            viewHolder.itemView.getLayoutParams().height = 1;
        } else {
            viewHolder.itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // The height is restored before this early return. A rebound row therefore re-expands
            // but keeps whichever panel the user last reached.
            if(isPopulated)
                return;
            isPopulated =true;
            setFontStyle(viewHolder);
            // The starting panel depends only on the shared static flag. It shows the like-or-not
            // choice until some instance has handled a "love it" tap.
            if (!showLoveItScreen) {
                viewHolder.tv_dialog_detail.setVisibility(View.VISIBLE); 
                viewHolder.tv_dialog_detail.setText(mContext.getResources().getString(R.string.description_app_like));
                viewHolder.ll_LoveIt.setVisibility(View.VISIBLE);  
                viewHolder.ll_Rating.setVisibility(View.GONE);  
                viewHolder.ll_Feedback.setVisibility(View.GONE);  
            } else {
                viewHolder.tv_dialog_detail.setVisibility(View.GONE);
                viewHolder.ll_Rating.setVisibility(View.VISIBLE);
                viewHolder.ll_LoveIt.setVisibility(View.GONE);
                viewHolder.ll_Feedback.setVisibility(View.GONE);
            }
            viewHolder.img_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(viewHolder.itemView !=  null)
                		makeInvisiable(viewHolder);
                	// If the stored RATING_DAY_PREF already equals the 45-day interval written by
                	// the "nothing great" path, closing keeps it. Otherwise closing reschedules
                	// the prompt in 15 days. For example, tapping "nothing great" and then the
                	// cross leaves the 45-day value in place.
                	if (TOISharedPreferenceUtil.getIntPrefrences(mContext, "RATING_DAY_PREF", -1) !=
                            mContext.getResources().getInteger(R.integer.min_45_days)) {
                    	UAirshipUtil.setRateTagAgain("RemindToRate15");
                        Utils.SetCurrentDateAndDatePref(mContext, mContext.getResources().getInteger(R.integer.min_15_days));
                    }
                }
            });
            viewHolder.tv_NothingGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// This path does not hide the row. It records the 45-day interval and swaps to
                	// the feedback panel, where the cross or the feedback action can then dismiss
                	// it.
                	UAirshipUtil.setRateTagAgain("RemindToRate45");
                    Utils.SetCurrentDateAndDatePref(mContext, mContext.getResources().getInteger(R.integer.min_45_days));
                    ShowFeedbackDialog(viewHolder);
                }
            });

            viewHolder.tv_LoveIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves to the rating panel and sets the shared flag through showLoveDialog.
                    showLoveDialog(viewHolder);
                }
            });
            viewHolder.tv_Rated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Already rated: hides the row and reschedules the prompt in 15 days.
                	if(viewHolder.itemView !=  null)
                		makeInvisiable(viewHolder);
                	UAirshipUtil.setRateTagAgain("RemindToRate15");
                    Utils.SetCurrentDateAndDatePref(mContext, mContext.getResources().getInteger(R.integer.min_15_days));
                }
            });

            viewHolder.tv_RateApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	// Rating now passes -1 instead of a day interval, then hands off to
                	// Utils.RatetheApp after the row is hidden.
                	UAirshipUtil.setRateTagAgain("RemindToRateNO");

                    if(viewHolder.itemView !=  null)
                    	makeInvisiable(viewHolder);
                    Utils.SetCurrentDateAndDatePref(mContext, -1);
                    Utils.RatetheApp(mContext);
                }
            });

            // The listener is on the whole feedback panel, so any tap inside it records the 90-day
            // interval and starts the feedback email.
            viewHolder.ll_Feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	UAirshipUtil.setRateTagAgain("RemindToRate90");
                    if(viewHolder.itemView !=  null)
                    	makeInvisiable(viewHolder);
                    Utils.SetCurrentDateAndDatePref(mContext, mContext.getResources().getInteger(R.integer.min_90_days));
                    Utils.SendRatingFeedbackToEmail(mContext);
                }
            });
        }
    }

    /**
     * Shows only the feedback panel with its own description text. It leaves showLoveItScreen
     * unchanged, so a later rebind still starts on the like-or-not choice.
     */
    private void ShowFeedbackDialog(CustomViewHolder viewHolder) {
        viewHolder.tv_dialog_detail.setVisibility(View.VISIBLE);
        viewHolder.tv_dialog_detail.setText(mContext.getResources().getString(R.string.description_wrong));
        viewHolder.ll_Rating.setVisibility(View.GONE);
        viewHolder.ll_LoveIt.setVisibility(View.GONE);
        viewHolder.ll_Feedback.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the row both by visibility and by shrinking it to one pixel, matching the collapsed
     * height the bind logic uses. The callback runs last, after the row is already hidden.
     */
    private void makeInvisiable(CustomViewHolder viewHolder) {
        viewHolder.itemView.setVisibility(View.GONE);
        viewHolder.itemView.getLayoutParams().height = 1;
        // findViewById returns null when the layout lacks this id, hence the check.
        if(viewHolder.ll_main_layout!=null) {
            viewHolder.ll_main_layout.setVisibility(View.GONE);
        }
        if(mOnCrossClicked!=null)
        	mOnCrossClicked.OnCrossClicked();
    }

    /**
     * Setting the static flag here makes every later bind, in any instance, start on the rating
     * panel.
     */
    private void showLoveDialog(CustomViewHolder viewHolder) {
        showLoveItScreen = true;
        viewHolder.tv_dialog_detail.setVisibility(View.GONE);
        viewHolder.ll_Rating.setVisibility(View.VISIBLE);
        viewHolder.ll_LoveIt.setVisibility(View.GONE);
        viewHolder.ll_Feedback.setVisibility(View.GONE);
    }


    /**
     * Order matters: the whole item gets the medium face first, then the label is overridden with
     * bold. Reversing the calls would lose the bold label.
     */
    void setFontStyle(CustomViewHolder viewHolder) {
        FontUtil.setFonts(mContext, viewHolder.itemView, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, viewHolder.tv_LoveItLabel, FontUtil.FontFamily.ROBOTO_BOLD);
    }

    /**
     * Holds the views found once at inflation. Several fields with a tv_ prefix are LinearLayout
     * containers used as tap targets.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_cross;
        private final LinearLayout ll_LoveIt;
        private final TextView tv_dialog_detail;
        private final TextView tv_LoveItLabel;
        private final LinearLayout tv_NothingGreat;
        private final LinearLayout tv_LoveIt;
        private final LinearLayout ll_Rating;
        private final LinearLayout tv_RateApp;
        private final LinearLayout ll_Feedback;
        private final TextView tv_Rated;
        private RelativeLayout ll_main_layout;
        

        public CustomViewHolder(View itemView) {
            super(itemView);
            ll_main_layout = (RelativeLayout)itemView.findViewById(R.id.ll_main_layout);

            ll_LoveIt = (LinearLayout) itemView.findViewById(R.id.ll_LoveIt);
            ll_Rating = (LinearLayout) itemView.findViewById(R.id.ll_Rating);
            ll_Feedback =(LinearLayout)itemView.findViewById(R.id.ll_Feedback);
            tv_dialog_detail = (TextView) itemView.findViewById(R.id.tv_dialog_detail);
            tv_LoveItLabel = (TextView) itemView.findViewById(R.id.tv_LoveItLabel);
            tv_NothingGreat = (LinearLayout) itemView.findViewById(R.id.tv_NothingGreat);
            tv_LoveIt = (LinearLayout) itemView.findViewById(R.id.tv_LoveIt);
            tv_Rated = (TextView) itemView.findViewById(R.id.tv_Rated);
            tv_RateApp = (LinearLayout) itemView.findViewById(R.id.tv_RateApp);
            img_cross = (ImageView) itemView.findViewById(R.id.img_cross);
        }
    }
    /**
     * Implemented by the owner of this row and invoked by makeInvisiable after the row is hidden.
     */
    public interface OnCrossClicked{
    	public void OnCrossClicked();
    }

}
