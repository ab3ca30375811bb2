/*
 * Shows up to two election items from the launching intent as tappable full-screen images with a
 * ten-second countdown, then opens NavigationFragmentActivity. onCreate binds the views, reads the
 * list, reports a screen view, lays out the images through setSplashView and starts the timer. The
 * skip bar, the skip text, an image tap and the timer's end each start the home screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finish; an image tap also hands the item to HandleTemplates. onStop
 * cancels the timer and finishes, so the screen does not outlive being left, and Back is ignored.
 */
package com.sybezo.reader.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.model.ElectionItemResponse.ElectionSubItem;

import java.util.ArrayList;

public class SecondSplashActivity extends Activity {
		
	 /**
	  * Extra key for the item list; the value must be a Serializable ArrayList of ElectionSubItem,
	  * because onCreate casts it unchecked.
	  */
	 public static final String KEY_ELECTION_ITEMS_LIST ="KEY_ELECTION_ITEMS_LIST"; 
	
	private CountDownTimer countDownTimer;
	/**
	 * Set by StartTimer and cleared by both skip handlers after they cancel the timer.
	 */
	private boolean timerHasStarted = false;
	private TextView txtSecondsCounts;
	private TOIImageView image_thumb,image_thumb1;
	/**
	 * Placeholder sizes, replaced in onCreate by the screen width and height before any image URL
	 * is built.
	 */
	private int mThumbSizeWidth=550,mThumbSizeHeight=400;
	private FrameLayout splash_fl,splash_fl1;
	private Context mContext;
	private RelativeLayout llBottomToi;
	private TextView txtSkipAnyTime;
	/**
	 * Pixel height of 96 dp; it is set while laying out the first item and reused for the second
	 * item's height.
	 */
	private int pxSize;

	/**
	 * Builds a fresh 10-second timer that ticks each second. If the flag is false, it starts the
	 * timer and sets the flag; otherwise it cancels and clears. onCreate calls this once, so the
	 * timer starts.
	 */
	private void StartTimer() {
		countDownTimer = new MyCountDownTimer(10000, 1000);
		if (!timerHasStarted) {
			countDownTimer.start();
			timerHasStarted = true;
		} else {
			countDownTimer.cancel();
			timerHasStarted = false;
		}
	}

	/**
	 * Scales by horizontal physical density (xdpi) over the 160 dpi baseline, e.g. 96 dp at xdpi
	 * 320 gives round(96 × 2) = 192 px. mContext must be set first.
	 */
	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = mContext.getResources()
				.getDisplayMetrics();
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.second_splash);
		setGoogleTagManager();
		// Views must be found before setSplashView and the click listeners below use them.
		initUI();
		// Set before setSplashView, whose dpToPx reads this context's resources.
		mContext=SecondSplashActivity.this;
		mThumbSizeWidth=DeviceUtil.getScreenWidth(this);
		mThumbSizeHeight=DeviceUtil.getScreenHeight(mContext);
		// Null when the extra is absent; setSplashView and each analytics guard handle that case.
		final  ArrayList<ElectionSubItem> electionSubItems= (ArrayList<ElectionSubItem>) getIntent().getSerializableExtra(KEY_ELECTION_ITEMS_LIST);
			
		// A null list, an empty list or a null first entry skips the screen report here.
		if(electionSubItems!=null && !electionSubItems.isEmpty() && electionSubItems.get(0)!=null){
			// The page path is "/secondsplash/" followed by the first item's headline.
			AnalyticsManager.getInstance().updateAnalytics("/secondsplash"+"/"+electionSubItems.get(0).getHeadLine(), false);
		}
		setSplashView(electionSubItems);

		// Must run before any listener or onStop can fire, since they call cancel on
		// countDownTimer.
		StartTimer();

		llBottomToi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(electionSubItems!=null && !electionSubItems.isEmpty() && electionSubItems.get(0)!=null){
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("second_splash_skip_arrow", "Skip", electionSubItems.get(0).getHeadLine());
				}
				// Cancelling keeps onFinish from launching the home screen a second time after
				// this handler already did.
				countDownTimer.cancel();
				timerHasStarted = false;
				Intent homeIntent = new Intent(mContext,
						NavigationFragmentActivity.class);
				homeIntent.setFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
				startActivity(homeIntent);
				SecondSplashActivity.this.finish();
			}
		});
		
		txtSkipAnyTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(electionSubItems!=null && !electionSubItems.isEmpty() && electionSubItems.get(0)!=null){
					AnalyticsManager.getInstance().updateAnalyticGtmEvent("second_splash_skip_button", "Skip", electionSubItems.get(0).getHeadLine());
				}
				countDownTimer.cancel();
				timerHasStarted = false;
				Intent homeIntent = new Intent(mContext,
						NavigationFragmentActivity.class);
				homeIntent.setFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
				startActivity(homeIntent);
				// Records when the user skipped, written asynchronously as epoch milliseconds
				// under this key.
				TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext,
						"SECOND_SPLASH_SKIP_SCREEN_TIME",
						System.currentTimeMillis());
				SecondSplashActivity.this.finish();
			}

		});

	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling keeps the timer from opening home after the screen is gone. Finishing means
		// the splash is not shown again when the user returns.
		countDownTimer.cancel();
		finish();
	}

	private void initUI() {
		txtSecondsCounts = (TextView) findViewById(R.id.txtSecondsCounts);
		llBottomToi = (RelativeLayout) findViewById(R.id.llBottomToi);
		txtSkipAnyTime = (TextView) findViewById(R.id.txtSkipAnyTime);
		splash_fl = (FrameLayout) findViewById(R.id.splash_fl);
		image_thumb = (TOIImageView) findViewById(R.id.image_thumb);
		splash_fl1 = (FrameLayout) findViewById(R.id.splash_fl1);
		image_thumb1 = (TOIImageView) findViewById(R.id.image_thumb1);
	}
	
	@SuppressWarnings("deprecation")
	private void setGoogleTagManager(){
		// Runs before the analytics reports in onCreate.
		AnalyticsManager.getInstance().initAnalyticsManager();
	}
	
	/**
	 * Only the first two items are shown: index 0 fills image_thumb and index 1 reveals
	 * splash_fl1, while later items get a URL built but are not displayed. The height left after
	 * 96 dp goes wholly to a single item or is split between two. For example, screen height 1920
	 * with pxSize 192 gives 1728 for one item or 864 each for two.
	 */
	private void setSplashView(final ArrayList<ElectionSubItem> electionSubItems){

		if(electionSubItems==null){
			return;
		}

		for (int i = 0; i < electionSubItems.size(); i++) {

			String url ;
			// An empty or null image id falls back to the item's own id for the thumbnail URL.
			if(TextUtils.isEmpty(electionSubItems.get(i).getImageid())){
				url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",electionSubItems.get(i).getId());
			} else {
				url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",electionSubItems.get(i).getImageid());
			}
			String imgUrl;

			if (i==0) {

				pxSize=dpToPx(96);
				if(electionSubItems.size()==1){
					imgUrl = URLUtil.getResizedUrl(url, mThumbSizeWidth,(mThumbSizeHeight - pxSize));

				}else {
					imgUrl = URLUtil.getResizedUrl(url, mThumbSizeWidth,((mThumbSizeHeight - pxSize) / 2));
				}
				image_thumb.bindImageURL(imgUrl);
				// Copied into a final local so the click listener can capture it.
				final int index=i;
				splash_fl.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						handleClick(electionSubItems.get(index));
					}
				});
			}
			if (i==1) {
				splash_fl1.setVisibility(View.VISIBLE);
				// pxSize here is the value computed in the i == 0 pass, which runs first.
				imgUrl = URLUtil.getResizedUrl(url, mThumbSizeWidth,(mThumbSizeHeight - pxSize) / 2);
				image_thumb1.bindImageURL(imgUrl);
				final int index=i;
				splash_fl1.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
						handleClick(electionSubItems.get(index));
					}
				});
			}
		}

	}
	
	 /**
	  * Logs the click, opens home with CLEAR_TOP, tags the item's section as "second-splash", then
	  * passes its fields to HandleTemplates (headline twice, flag true) and finishes. The timer is
	  * not cancelled here; finishing leads to onStop, which cancels it.
	  */
	 private void handleClick(ElectionSubItem electionItemResponse) {
	 	AnalyticsManager.getInstance().updateAnalyticGtmEvent("second_splash_click", "Click", electionItemResponse.getHeadLine());
		Intent homeIntent = new Intent(SecondSplashActivity.this, NavigationFragmentActivity.class);
		homeIntent.setFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
		startActivity(homeIntent);
		electionItemResponse.setSectionGtmStr("second-splash");
		new HandleTemplates(mContext, electionItemResponse.getId(), electionItemResponse.getDomain(),
				electionItemResponse.getTemplate(), electionItemResponse.getWebUrl(), electionItemResponse.getHeadLine(),
				electionItemResponse.getHeadLine(), electionItemResponse.getChannelId(), true).handleType();
		SecondSplashActivity.this.finish();
	 }
	 
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen
	}
	
	/**
	 * Non-static inner class, so its callbacks reach the activity's views, context and
	 * startActivity.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
			
			// Same exit as the skip handlers, but with no analytics event and no saved skip time.
			Intent homeIntent = new Intent(mContext, NavigationFragmentActivity.class);
			homeIntent.setFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
			startActivity(homeIntent);
			SecondSplashActivity.this.finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, e.g. 9,990 ms left shows "APP HOME IN 9 SECONDS".
			txtSecondsCounts.setText("APP HOME IN " + millisUntilFinished / 1000
					+ " SECONDS");
		}
	}
}
