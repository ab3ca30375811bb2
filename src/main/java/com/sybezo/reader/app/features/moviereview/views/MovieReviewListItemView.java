/*
 * Renders one movie review row: movie name, genre, cast, an optional critics rating, an optional
 * user rating and a thumbnail. onCreateHolder inflates the row binding into a ThisViewHolder.
 * onBindViewHolder tags the item view with the bound NewsItem, captures the application object and
 * calls setViewData. Whether the item was read is checked in a background job, so the name colour
 * is set when that job completes, after the other fields. A click reads the tag back and passes
 * the item's id, domain, template and URLs to HandleTemplates.
 */
package com.sybezo.reader.app.features.moviereview.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.library.asynctask.TaskManager;
import com.library.asynctask.TaskManager.TaskListner;
import com.library.db.managers.ReadManager;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.ListMoviereviewRowBinding;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseOfflineItemView;
import com.sybezo.reader.model.NewsItems.NewsItem;

public class MovieReviewListItemView extends BaseOfflineItemView<MovieReviewListItemView.ThisViewHolder> {
	protected Context mContext;
	/**
	 * Assigned in onBindViewHolder, so it stays null until the first bind.
	 */
	private TOIApplication mAppState;

	public MovieReviewListItemView(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Returns true only for a non-empty string that parses to a non-zero float; parse errors are
	 * swallowed. For example, "abc" and "0" both give false, while "3.5" gives true.
	 */
	private boolean isValidRating(String rating){
	    boolean isValid = false;
        try {
            if (!TextUtils.isEmpty(rating)) {
                float significantRating = Float.parseFloat(rating);
                if (significantRating != 0)
                    isValid = true;
            }
        }catch (Exception ignored){

        }
        return isValid;
    }

    /**
     * Parses the string into the bar; if parsing fails, the bar shows 0 and the exception is
     * logged.
     */
    private void setRating(RatingBar ratingBar, String rating, final ListMoviereviewRowBinding mBinding){
        try{
            float cRatingFloat = Float.parseFloat(rating);
            ratingBar.setRating(cRatingFloat);
        }catch (Exception e){
            ratingBar.setRating(0);
            ToiCrashlyticsUtil.logException(e);
        }
	}

	private void setViewData(final ListMoviereviewRowBinding mBinding, Object objArg) {
		final NewsItem temp = (NewsItem) objArg;
		// The read check runs as a queued background job. Its Boolean result picks gray for read
		// items, white under NightModeTheme, and the normal row colour otherwise.
		TaskManager.getInstanse().queueJob(new TaskListner() {	
			@Override
			public Object doBackGroundTask() {
				return ReadManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isRead(temp);
			}
			
			@Override
			public void onBackGroundTaskCompleted(Object response) {
				boolean result=(Boolean) response;
			    	if(result){
			    		mBinding.tvMoviewname.setTextColor(ContextCompat.getColor(mContext,R.color.news_read_text_gray));
					} else if(ThemeChanger.getCurrentTheme() == R.style.NightModeTheme){
						mBinding.tvMoviewname.setTextColor(ContextCompat.getColor(mContext, com.mellabex.R.color.white));
					}else{
						mBinding.tvMoviewname.setTextColor(ContextCompat.getColor(mContext,R.color.list_row_text_color));
			    	}					
			}
		});

		// With a null headline the name view keeps whatever text it already had.
		if(temp.getHeadLine() != null)
			mBinding.tvMoviewname.setText(temp.getHeadLine());

        mBinding.tvMvZone.setText(temp.getGenre());

        mBinding.tvMvCast.setText(temp.getCast());

        // The three critics widgets are shown together only for a valid rating. For example, "4"
        // sets the bar to 4 and the text to "4/5", while "0" or an empty value hides all three.
        if(isValidRating(temp.getCriticsRating())){
            mBinding.feedRatingbar.setVisibility(View.VISIBLE);
            mBinding.tvLabelcRating.setVisibility(View.VISIBLE);
            mBinding.tvRating.setVisibility(View.VISIBLE);
            setRating(mBinding.feedRatingbar, temp.getCriticsRating(), mBinding);
            mBinding.tvRating.setText(temp.getCriticsRating()+"/5");
        }else{
            mBinding.feedRatingbar.setVisibility(View.GONE);
            mBinding.tvLabelcRating.setVisibility(View.GONE);
            mBinding.tvRating.setVisibility(View.GONE);
        }
        // Disabled comments hide the user rating group whatever its value; otherwise the group
        // follows the same valid-rating rule as the critics group.
        if(temp.isCommentDisabled()){
            mBinding.feedAvgratingbar.setVisibility(View.GONE);
            mBinding.lblavgRating.setVisibility(View.GONE);
            mBinding.tvavgRating.setVisibility(View.GONE);
        }else if(isValidRating(temp.getUserRating())){
            mBinding.feedAvgratingbar.setVisibility(View.VISIBLE);
            mBinding.lblavgRating.setVisibility(View.VISIBLE);
            mBinding.tvavgRating.setVisibility(View.VISIBLE);
            setRating(mBinding.feedAvgratingbar, temp.getUserRating(), mBinding);
            mBinding.tvavgRating.setText(temp.getUserRating()+"/5");
        }else{
            mBinding.feedAvgratingbar.setVisibility(View.GONE);
            mBinding.lblavgRating.setVisibility(View.GONE);
            mBinding.tvavgRating.setVisibility(View.GONE);
        }

		// The thumbnail URL fills <photoid> with the image id, and falls back to the item id when
		// there is no image id.
		String url ;
		if(temp.getImageid() != null)
			url =  MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", temp.getImageid());
		else
			url =  MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", temp.getId());

		// Requests a 120 by 180 image scaled by the screen density multiplier; this relies on
		// mAppState, which onBindViewHolder sets before calling setViewData.
		mBinding.feedIcon.bindImageURL(URLUtil.getCustomImageUrl(mAppState.getScreenDensityMultiplier(), 120,180, url));
	}

	/**
	 * The tag read here is the NewsItem that onBindViewHolder set on the row; the section name is
	 * passed for both of the last two arguments.
	 */
	@Override
	public void onClick(View mView) {
		super.onClick(mView);
		NewsItem temp = (NewsItem) mView.getTag();

		HandleTemplates objHandler = new HandleTemplates(mContext, temp.getId()
				, temp.getDomain(), temp.getTemplate(), temp.getWebUrl(),temp.getSectionName() ,temp.getSectionName() );
		objHandler.setStringOffset(temp.getSectionGtmStr());
		objHandler.handleType();
	}

	/**
	 * Holds the row binding; the bookmark listener handed to the base holder comes from the
	 * enclosing view.
	 */
	class ThisViewHolder  extends OverflowViewHolder{
		ListMoviereviewRowBinding mBinding;
		ThisViewHolder(ListMoviereviewRowBinding mBinding) {
			super(mBinding.getRoot(),bookMarkListener);
			this.mBinding = mBinding;
		}
	}

	@Override
	public void onBindViewHolder(ThisViewHolder holder, Object objArg, boolean isScrolling) {
		super.onBindViewHolder(holder, objArg, isScrolling);
		holder.itemView.setTag(objArg);
		// Set on every bind before setViewData, which needs it for the density multiplier.
		mAppState = (TOIApplication) mContext.getApplicationContext();

		setViewData(holder.mBinding,objArg);
	}

	@Override
	public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToParent false, which leaves attaching the row to the caller.
		ListMoviereviewRowBinding mBinding = DataBindingUtil.inflate(mInflater, R.layout.list_moviereview_row,parent, false);
		return new ThisViewHolder(mBinding);
	}

}
