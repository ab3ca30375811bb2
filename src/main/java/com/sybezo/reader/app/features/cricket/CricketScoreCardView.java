/*
 * Renders one match from a CricketItem.SclistItem into the cricket_item_view binding: the
 * tournament header, a left panel for teama, a right panel for teamb, status icons and the result
 * line. The constructor inflates the binding and then calls initViews. The pager calls initViews
 * again to rebind an existing card to another item, so every field a later item might leave empty
 * is written on each call. A click hands navigation to HandleTemplates using the item's template.
 */
package com.sybezo.reader.app.features.cricket;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.CricketItemViewBinding;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.cricket.model.Batsman;
import com.sybezo.reader.app.features.cricket.model.Bowler;
import com.sybezo.reader.app.features.cricket.model.CricketItem;
import com.sybezo.reader.app.features.cricket.model.Inning;
import com.sybezo.reader.app.features.cricket.model.Team;
import com.sybezo.reader.model.ChannelItem;

import java.util.ArrayList;

public class CricketScoreCardView extends BaseView implements View.OnClickListener {

	CricketItem.SclistItem mScoreCardItem;
	/**
	 * Filled in initViews with Boolean.valueOf, which is true only for "true" in any letter case,
	 * so a null or any other text gives false.
	 */
	Boolean isLive,isCompleted,isUpcoming;

    CricketItemViewBinding mBinding;

	/**
	 * Default colour code; initViews replaces it whenever the item supplies a non-empty code.
	 */
	String mColourCode = "#004f58";

	public CricketScoreCardView(Context mContext, CricketItem.SclistItem mScoreCardItem) {
		super(mContext);
		this.mScoreCardItem = mScoreCardItem;
        // Attached to this view as its child. This must happen before initViews, because every
        // setter writes through mBinding.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.cricket_item_view, this, true);

		setOnClickListener(this);
		initViews(mScoreCardItem);
	}

	/**
	 * Builds one HTML line per batsman. For example, name "A" as striker with 45 runs off 30 balls
	 * gives "A* <b>45(30)</b><br>". A null list gives "", and null entries are skipped.
	 */
	private String formatBatsmen(ArrayList<Batsman> mBatsman) {
		StringBuilder mBuilder = new StringBuilder();
		if (mBatsman != null) {
			for (Batsman mBat : mBatsman) {
				if (mBat != null) {
					mBuilder.append(mBat.getName());
					if(mBat.getStriker()!=null && mBat.getStriker().equalsIgnoreCase("true")) {
						mBuilder.append("*");
					}
					mBuilder.append(" <b>");
					mBuilder.append(mBat.getRun());
					mBuilder.append("(");
					mBuilder.append(mBat.getBallfaced());
					mBuilder.append(")");
					mBuilder.append("</b>");
					mBuilder.append("<br>");
				}
			}
		}

		return mBuilder.toString();
	}

	/**
	 * For example, bowler "B" with 4 overs, 20 runs and 1 wicket gives "B <br>O : <b>4</b> -
	 * R:<b>20</b> - W:<b>1</b>". A null bowler gives "".
	 */
	private String formatBowler(Bowler mBowler) {
		String returnString = "";
		if (mBowler != null) {
			returnString =  mBowler.getName() + " <br>O : <b>"
					+ mBowler.getOver() + "</b> - R:<b>" + mBowler.getRun()
					+ "</b> - W:<b>" + mBowler.getWicket() + "</b>";
		}

		return returnString;
	}

	/**
	 * An empty score hides the whole left score container, not just its text view.
	 */
	private void setScoreLeft(String mText) {

		if(TextUtils.isEmpty(mText)){
            mBinding.llLeftScore.setVisibility(GONE);
		}else {
			mBinding.llLeftScore.setVisibility(VISIBLE);
            mBinding.tvScoreLeft.setText(mText);
		}

	}


	private void setScoreRight(String mText) {
		if(TextUtils.isEmpty(mText)){
            mBinding.llRightScore.setVisibility(GONE);
		}else {
            mBinding.llRightScore.setVisibility(VISIBLE);
            mBinding.tvScoreRight.setText(mText);
		}

	}

	/**
	 * Fills the left panel first from the team-level fields. The innings loop then may replace the
	 * score, overs and colour, so the order of these two stages decides what is shown.
	 */
	private void setTeamLeft(Team mTeam) {
		String score = "";
		if (!TextUtils.isEmpty(mTeam.getName())) {
            mBinding.tvTeamNameLeft.setText(mTeam.getName());
			mBinding.tvTeamNameLeft.setVisibility(VISIBLE);
		} else {
            mBinding.tvTeamNameLeft.setVisibility(INVISIBLE);
		}

		if (!TextUtils.isEmpty(mTeam.getImageid())) {

			String thumburl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",
					mTeam.getImageid());
			// The thumb URL template gets the image id in place of "<photoid>" and is then sized
			// at 48 by 32, scaled by the screen density multiplier.
			String modifiedthumb = URLUtil.getCustomImageUrlWithFactor(
					TOIApplication.getInstance().getScreenDensityMultiplier(),
					48, 32, thumburl);
            mBinding.ivLeftTeam.bindImageURL(modifiedthumb);
		} else {
            mBinding.ivLeftTeam.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_white));
		}

		if (!TextUtils.isEmpty(mTeam.getScore())) {
			score = mTeam.getScore();
		}

		// For example, score "120" with wicket "3" gives "120/3". An empty score with wicket "3"
		// gives "/3".
		if (!TextUtils.isEmpty(mTeam.getWicket())) {
			score = score + "/" + mTeam.getWicket();
		}

		//set score
		setScoreLeft(score);

		if (!TextUtils.isEmpty(mTeam.getOver())) {
			mBinding.tvOversLeft.setText(mTeam.getOver()+" " + "overs");
			mBinding.tvOversLeft.setVisibility(VISIBLE);
		}else{
			mBinding.tvOversLeft.setVisibility(GONE);
		}

		// The score turns yellow only when isplaying reads as "true" in any case; otherwise it is
		// white.
		Boolean mIsplaying = false;

		if (!TextUtils.isEmpty(mTeam.getIsplaying())) {
			mIsplaying = Boolean.valueOf(mTeam.getIsplaying());
		}

		if (mIsplaying) {
            mBinding.tvScoreLeft.setTextColor(ContextCompat.getColor(mContext,R.color.is_playing_yellow));
		} else {
            mBinding.tvScoreLeft.setTextColor(ContextCompat.getColor(mContext,com.mellabex.R.color.white));
		}

		// Hidden at the start of each call so a rebind does not keep a previous item's
		// second-innings text.
		mBinding.tvInningLeft.setVisibility(GONE);
		if(mTeam.getInnings()!=null) {
			Inning inning;

			// score carries across iterations, so an inning with an empty score reuses the
			// previous value before its wicket is added. For example, innings "1" at 200/10 and
			// "2" at 50/2 that is playing give the line "&200/10", and then main score "50/2" in
			// yellow with inning 2's overs.
			for (int i = 0; i < mTeam.getInnings().size(); i++) {

				inning = mTeam.getInnings().get(i);

				if (!TextUtils.isEmpty(inning.getScore())) {
					score = inning.getScore();
				}
				if (!TextUtils.isEmpty(inning.getWicket())) {
					score = score + "/" + inning.getWicket();
				}

				// An inning named "1" replaces the main score only when it is the sole inning;
				// otherwise it is shown as the secondary line with an "&" prefix.
				if (TextUtils.equals(inning.getName(), "1")) {


					if(mTeam.getInnings().size() == 1){
						setScoreLeft(score);
						if (!TextUtils.isEmpty(inning.getOver())) {
                            mBinding.tvOversLeft.setText(inning.getOver()+" " + "overs");
                            mBinding.tvOversLeft.setVisibility(VISIBLE);
						}else{
                            mBinding.tvOversLeft.setVisibility(GONE);
						}

						if(TextUtils.equals(inning.getIsplaying(),"true")){
                            mBinding.tvScoreLeft.setTextColor(ContextCompat.getColor(mContext,R.color.is_playing_yellow));
						}else{
                            mBinding.tvScoreLeft.setTextColor(ContextCompat.getColor(mContext,com.mellabex.R.color.white));
						}

					}else {
                        mBinding.llLeftScore.setVisibility(VISIBLE);
                        mBinding.tvInningLeft.setVisibility(VISIBLE);
                        mBinding.tvInningLeft.setText("&" + score);
					}

				} else {
					// Innings not named "1" only change the panel when their isplaying is exactly
					// "true"; otherwise the main score stays as set earlier.
					if(TextUtils.equals(inning.getIsplaying(),"true")){
                        mBinding.tvScoreLeft.setTextColor(ContextCompat.getColor(mContext,R.color.is_playing_yellow));
						setScoreLeft(score);
						if (!TextUtils.isEmpty(inning.getOver())) {
                            mBinding.tvOversLeft.setText(inning.getOver()+" " + "overs");
                            mBinding.tvOversLeft.setVisibility(VISIBLE);
						}else{
                            mBinding.tvOversLeft.setVisibility(GONE);
						}
					}

				}

			}
		}


	}


	/**
	 * Fills the right panel like setTeamLeft, with these differences: overs text is only ever set,
	 * never shown or hidden here; innings never touch the overs; and a later inning that is not
	 * playing resets the score colour to white.
	 */
	private void setTeamRight(Team mTeam) {
		String score = "";
		if (!TextUtils.isEmpty(mTeam.getName())) {
            mBinding.tvTeamNameRight.setText(mTeam.getName());
            mBinding.tvTeamNameRight.setVisibility(VISIBLE);
		} else {
            mBinding.tvTeamNameRight.setVisibility(INVISIBLE);
		}

		if (!TextUtils.isEmpty(mTeam.getImageid())) {
			String thumburl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",
					mTeam.getImageid());
			String modifiedthumb = URLUtil.getCustomImageUrlWithFactor(
					TOIApplication.getInstance().getScreenDensityMultiplier(),
					48, 32, thumburl);
            mBinding.ivRightTeam.bindImageURL(modifiedthumb);
		} else {
            mBinding.ivRightTeam.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_image_white));
		}


		if (!TextUtils.isEmpty(mTeam.getScore())) {
			score = mTeam.getScore();
		}

		if (!TextUtils.isEmpty(mTeam.getWicket())) {
			score = score + "/" + mTeam.getWicket();
		}

		setScoreRight(score);

		// When the team has no overs, tvOversRight keeps whatever text and visibility it already
		// had.
		if (!TextUtils.isEmpty(mTeam.getOver())) {
			mBinding.tvOversRight.setText(mTeam.getOver()+" " + "overs");
		}



		Boolean mIsplaying = false;

		if (!TextUtils.isEmpty(mTeam.getIsplaying())) {
			mIsplaying = Boolean.valueOf(mTeam.getIsplaying());
		}

		if (mIsplaying) {
            mBinding.tvScoreRight.setTextColor(ContextCompat.getColor(mContext,R.color.is_playing_yellow));
		} else {
            mBinding.tvScoreRight.setTextColor(ContextCompat.getColor(mContext,com.mellabex.R.color.white));
		}


		mBinding.tvInningRight.setVisibility(GONE);
		if (mTeam.getInnings() != null) {
			Inning inning;
			for (int i = 0; i < mTeam.getInnings().size(); i++) {

				inning = mTeam.getInnings().get(i);

				if (!TextUtils.isEmpty(inning.getScore())) {
					score = inning.getScore();
				}
				if (!TextUtils.isEmpty(inning.getWicket())) {
					score = score + "/" + inning.getWicket();
				}

				if (TextUtils.equals(inning.getName(), "1")) {
					if(mTeam.getInnings().size() == 1){
						setScoreRight(score);
						if(TextUtils.equals(inning.getIsplaying(),"true")){
                            mBinding.tvScoreRight.setTextColor(ContextCompat.getColor(mContext,R.color.is_playing_yellow));
						}else{
                            mBinding.tvScoreRight.setTextColor(ContextCompat.getColor(mContext,com.mellabex.R.color.white));
						}
					}else {
                        mBinding.llRightScore.setVisibility(VISIBLE);
                        mBinding.tvInningRight.setVisibility(VISIBLE);
                        mBinding.tvInningRight.setText("&" + score);
                    }

				} else {
					// A later inning that is not playing only recolours the score white and leaves
					// its text unchanged.
					if(TextUtils.equals(inning.getIsplaying(),"true")){
                        mBinding.tvScoreRight.setTextColor(ContextCompat.getColor(mContext,R.color.is_playing_yellow));
						setScoreRight(score);
					}else{
                        mBinding.tvScoreRight.setTextColor(ContextCompat.getColor(mContext,com.mellabex.R.color.white));
					}
				}
			}
		}



	}

	/**
	 * Safe to call repeatedly with a new item. A null item leaves every view as it was.
	 */
	public void initViews(CricketItem.SclistItem mScoreCardItemNew) {

		this.mScoreCardItem = mScoreCardItemNew;

		if (mScoreCardItem != null) {

			// When a colour code is present, llPager also gets the rounded background drawable.
			if (!TextUtils.isEmpty(mScoreCardItem.getColourCode())) {
				mColourCode = mScoreCardItem.getColourCode();
                mBinding.llPager.setBackground(mContext.getResources().getDrawable(R.drawable.round_background_world_cup));
			}

			// Builds the full photo URL for the item's image id and loads it into the llPager
			// container.
			if (!TextUtils.isEmpty(mScoreCardItem.getImageid())) {
				String newThumb = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO,
						"<photoid>", mScoreCardItem.getImageid());
				ImageLoaderCallbacks.getInstance().loadImage(mContext, newThumb,
                        mBinding.llPager);
			}


			String text = "";
			if (!TextUtils.isEmpty(mScoreCardItem.getTournament())) {
				text = mScoreCardItem.getTournament();
			}

			// For example, tournament "Cup" with matchtext "Final" gives "Cup : Final". With
			// matchtext only, it gives " : Final".
			if (!TextUtils.isEmpty(mScoreCardItem.getMatchtext())) {
				text = text + " : " + mScoreCardItem.getMatchtext();
			}
            mBinding.tvTournament.setText(text);

			// set team information


			if(mScoreCardItem.getTeama()!=null) {
				// A null team skips its panel entirely, so on a rebind that panel keeps the
				// previous item's values.
				setTeamLeft(mScoreCardItem.getTeama());
			}

			if(mScoreCardItem.getTeamb()!=null) {
				setTeamRight(mScoreCardItem.getTeamb());
			}

			// The live, completed and upcoming flags are checked independently, so more than one
			// icon can be visible if the feed sets more than one.
			isLive = Boolean.valueOf(mScoreCardItem.getIslive());
			if (isLive) {
                mBinding.ivLive.setVisibility(VISIBLE);
			} else {
                mBinding.ivLive.setVisibility(GONE);
			}


			isCompleted = Boolean.valueOf(mScoreCardItem.getIscompleted());
			if (isCompleted) {
                mBinding.ivCompleted.setVisibility(VISIBLE);
			} else {
                mBinding.ivCompleted.setVisibility(GONE);
			}


			isUpcoming = Boolean.valueOf(mScoreCardItem.getIsUpcomming());
			if (isUpcoming) {
                mBinding.ivUpcoming.setVisibility(VISIBLE);
			} else {
                mBinding.ivUpcoming.setVisibility(GONE);
			}

			if (!TextUtils.isEmpty(mScoreCardItem.getResult())) {
                mBinding.tvResult.setVisibility(VISIBLE);
                mBinding.tvResult.setText(mScoreCardItem.getResult());
			} else {
                mBinding.tvResult.setVisibility(GONE);
			}


		}

	}

	@Override
	public void onClick(View v) {
		// Relies on mScoreCardItem being non-null, as set by the constructor or the last initViews
		// call. A null template makes the click do nothing.
		if (mScoreCardItem.getTemplate() != null) {

			// Compared ignoring case. "livetv" routes by channel id; every other template routes
			// by item id, domain, template and web URL.
			if (mScoreCardItem.getTemplate().equalsIgnoreCase(
					"livetv")) {
				try {
					if (!TextUtils.isEmpty( mScoreCardItem.getChannelId() )){
						ChannelItem mChannelItem = Utils
								.getChannelItem(mScoreCardItem.getChannelId());
						if(mChannelItem!=null) {
							if (!TextUtils.isEmpty(mChannelItem.getVideoUrl())) {
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				HandleTemplates handleTemplates = new HandleTemplates(
						mContext, mScoreCardItem.getChannelId(), false,
						"CricketWidget");
				handleTemplates.handleType();
			} else {

				final HandleTemplates handleTemplates = new HandleTemplates(
						mContext, mScoreCardItem.getId(),
						mScoreCardItem.getDomain(), mScoreCardItem.getTemplate(),
						mScoreCardItem.getWebUrl(), null);

				// The screen name is built from the tournament and both team names; a missing
				// team contributes an empty name.
				handleTemplates.setScreenName("/"+mContext.getResources().getString(R.string.label_cricket_scorecard)+"/"+mScoreCardItem.getTournament()+"/"+ (mScoreCardItem.getTeama()!=null ? mScoreCardItem.getTeama().getName() : "")+"vs"+ (mScoreCardItem.getTeamb()!=null ? mScoreCardItem.getTeamb().getName() : ""));
				// For example, with label "Scorecard", tournament "Cup" and teams "A" and "B", the
				// screen name is "/Scorecard/Cup/AvsB". It is set before handleType runs.
				handleTemplates.handleType();
			}
		}
	}


}
