/*
 * Hosts the main screen: a drawer with a left menu fragment and a content area that starts with a
 * home fragment and may jump to a deep-linked section. onCreate reads intent extras (a
 * notification opt-out action and a deep link source ordinal) and builds the layout through
 * afterOnCreate. It then creates the image loader and recycled view pool that child fragments
 * obtain from it. Back presses are routed: an app-browser deep link closes the screen, the home
 * section logs an exit event and tries an exit ad, and other sections return to the home list. A
 * back stack listener, added in onResume and removed in onPause, switches the action bar to a
 * custom header when the top entry is a PrimeMixedNewsFragment. Activity results go first to the
 * prime resolver, then to the home fragment.
 */
package com.sybezo.reader.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.LoaderProvider;
import com.sybezo.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.PrimeActionResultResolver;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.prefetch.CtnPrefetchHelper;
import com.sybezo.reader.app.features.ads.colombia.views.exitads.ExitDialogFragment;
import com.sybezo.reader.app.features.brief.BriefVideoHelper;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.app.features.home.HomeFragment;
import com.sybezo.reader.app.features.leftnavigation.LeftMenuListFragment;
import com.sybezo.reader.app.features.news.PrimeMixedNewsFragment;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;
import com.sybezo.reader.app.features.poll.PollViewRow;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.prime.views.PrimeCoachMark;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

public class NavigationFragmentActivity extends FragmentActivity implements LoaderProvider {

	/**
	 * Request code whose OK result reopens the home page in onActivityResult.
	 */
	public static final int HOME_REFRESH_CODE = 999;
	public LeftMenuListFragment mLeftMenuFrag;
	public ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Layout that both setContentView variants inflate before wiring the drawer.
	 */
	int mLayout = R.layout.fragment_container;
	Bundle extras;
	String action;
	PrimeActionResultResolver mPrimeActionResultResolver;
	private ProgressDialog mProgressDialog;
	private ImageLoaderCallbacks imageLoader;
	private RecyclerView.RecycledViewPool recycledViewPool;
	private DeepLinkFragmentManager.DL_SOURCE mDeepLinkSource;
	/**
	 * Runs the delayed coach mark task. onStop clears its pending callbacks so the task does not
	 * fire after the screen stops.
	 */
	private Handler primeCoachHandler = new Handler();

	private FragmentManager.OnBackStackChangedListener onBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
		@Override
		public void onBackStackChanged() {
			updateActionBarTitle();
		}

	};

	/**
	 * False when the back stack is empty, as after back pops its last entry; it is only called
	 * from the back stack listener.
	 */
	private boolean currentFragmentPrime() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.getBackStackEntryCount() == 0) return false;
		FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1);
		// The entry name is used as a fragment tag. If no fragment carries it, the result is
		// false.
		Object frag = fm.findFragmentByTag(backStackEntry.getName());
		return frag instanceof PrimeMixedNewsFragment;
	}

	/**
	 * Shows the live notification opt-out dialog for the given notification id.
	 */
	private void popupDialog(int n_id, String msg, String is_from) {
		LiveNotificationOptOutDialog opt_dialog = new LiveNotificationOptOutDialog(mContext, n_id, msg, is_from);
		opt_dialog.show();
	}

	private void printFCMToken() {
		// The token is fetched asynchronously. Passing the activity scopes the listener to it, so
		// the listener is dropped when the activity stops. On success the token is logged and
		// stored under "FCMTOKEN".
		FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
			@Override
			public void onSuccess(InstanceIdResult instanceIdResult) {
				String newToken = instanceIdResult.getToken();
				Log.v("TOI_FCM", "FCM Token1: " + newToken);
				TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "FCMTOKEN", newToken);
			}
		});
	}

	private void removeFragmentBackStackListener() {
		getSupportFragmentManager().removeOnBackStackChangedListener(onBackStackChangedListener);
	}

	protected void afterOnCreate() {
		// from deeplink

		NewsItems.NewsItem newsItem = (NewsItems.NewsItem) getIntent().getSerializableExtra("newsItem");
		// The poll item comes from the "newsItem" extra, while the home fragment receives the
		// "NewsItem" extra. The dialog opens before the home fragment is placed.
		boolean isPollDeeplink = getIntent().getBooleanExtra("isPollDeeplink", false);
		boolean isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
		if (isPollDeeplink) {
			PollViewRow pollViewRow = new PollViewRow(mContext);
			pollViewRow.openOptionsDialog(null, newsItem);
		}
		Fragment fragment = new HomeFragment();
		String deepLinkSectiondId = getIntent().getStringExtra("deepLinkSectionId");
		Bundle args = new Bundle();
		// Home fragment arguments: the deep link section id, the intent action (as the
		// notification key) and the serialized item.
		args.putString("deepLinkSectionId", deepLinkSectiondId);
		args.putString("deepLinkNotification", action);
		args.putSerializable("NewsItem", getIntent().getSerializableExtra("NewsItem"));

		fragment.setArguments(args);
		// Builds the drawer and left menu and adds the home fragment under "home_list_frag", the
		// tag that onBackPressed and onActivityResult look up.
		setContentViewAsFragment(fragment, "home_list_frag");
		// from deeplink
		Sections.Section mSection = (Sections.Section) getIntent().getSerializableExtra("Left section deeplink");
		// A left-section deep link is followed only when the section is not prime content or the
		// prime feature is on. The layout and drawer are rebuilt without adding a fragment, which
		// replaces mLeftMenuFrag, and the new menu then opens the section as if it were tapped.
		if (mSection != null && (!mSection.isContentStatusPrime() || FeatureManager.Feature.PRIME.isEnabled())) {
			setContentViewAsFragmentDeepLink();
			mLeftMenuFrag.performListItemClick(mSection);
		}
	}

	@Override
	public void changeFragment(Fragment newFragment, String tag, boolean addToBackStack, int animCode) {
		super.changeFragment(newFragment, tag, addToBackStack, animCode);
		// Every fragment change also closes the drawer.
		closeDrawer();
	}

	public void closeDrawer() {
		// Closing is delayed 200 ms on the calling thread's looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mDrawerLayout.closeDrawers();
			}
		}, 200);
	}

	@Override
	public ImageLoaderCallbacks getLoader() {
		return imageLoader;
	}

	public RecyclerView.RecycledViewPool getRecycledViewPool() {
		return recycledViewPool;
	}

	public void hideProgressDialog() {
		try {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
		} catch (Exception e) {
			// If dismiss throws, the reference is cleared so the next showProgressDialog creates a
			// new dialog.
			mProgressDialog = null;
		}
	}

	public void lockDrawer() {
		if (mDrawerLayout != null) {
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The resolver sees every result before super and the home fragment. It is only created at
		// the end of onCreate.
		mPrimeActionResultResolver.onActivityResultAction(mContext, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == HOME_REFRESH_CODE && resultCode == RESULT_OK) {
			ActivityLaunchHelper.openHomePage(this);
		}
		// The home fragment receives every result, whatever the request code.
		FragmentManager fragManager = getSupportFragmentManager();
		Fragment frg = null;
		frg = fragManager.findFragmentByTag("home_list_frag");
		if (frg instanceof HomeFragment) {
			frg.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Three branches: an app-browser deep link finishes the screen; at root level (drawer
		// indicator shown) back is handled by section; otherwise the default back pops the stack,
		// and any exception is logged.
		if (mDeepLinkSource != null && mDeepLinkSource == DeepLinkFragmentManager.DL_SOURCE.APP_BROWSER) {
			finish();
		} else if (mDrawerToggle.isDrawerIndicatorEnabled()) {
			Sections.Section currentSection = TOIApplication.getInstance().getCurrentSection();
			// When the YouTube full-screen flag is set, back only clears it instead of navigating.
			if (BriefVideoHelper.getInstance().isFromYoutubeFullScreen()) {
				BriefVideoHelper.getInstance().setFullScreenFalse();
			} else {
				if ("Home-01".equalsIgnoreCase(currentSection.getSectionId())) {

					Sections.Section subHomeSection = TOIApplication.getInstance().getHomeSubSection();
					String pageGAName = "Home";
					// Example: with no home sub-section the page name is "Home/TOP". Otherwise it
					// is "Home/" plus the sub-section's name.
					pageGAName += "/" + (subHomeSection != null ? subHomeSection.getName() : "TOP");

					AnalyticsManager.getInstance().updateAnalyticGtmEvent(
							"gesture_swipe", pageGAName, "Exit App");
					tryShowingExitAppAd();

				} else {
					// Not on the home section: go back to it
					Sections.Section mEmailSmsSection = SectionManager.getInstance().getSectionDetails("Home-01");
					if (mEmailSmsSection != null) {
						// With more than one back stack entry and the home list on top, the
						// activity is finished.
						if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
							FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
							// The topmost entry is the home list, so close the activity
							if ("home_list_frag".equalsIgnoreCase(backStackEntry.getName())) {
								finish();
							}
						}
						try {
							// If homelistFragment is there, but some fragment is in front
							if (getSupportFragmentManager().popBackStackImmediate("home_list_frag", 0)) {
								mLeftMenuFrag.setSelection(mEmailSmsSection);
								FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1);
								Fragment fragment = getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
								fragment.onResume();
							} else {
								mLeftMenuFrag.performListItemClick(mEmailSmsSection);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// No home section is known, so there is nothing to return to.
						finish();
					}
				}
			}
		} else {
			try {
				super.onBackPressed();
			} catch (Exception e) {
				ToiCrashlyticsUtil.logException(e);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null && getIntent().getAction() != null) {
			action = getIntent().getAction();
			extras = getIntent().getExtras();

			// The dialog shows only when NOTIFICATION_ID is not -1. A missing key reads as 0 and
			// still passes the check.
			if (getIntent().getAction().equalsIgnoreCase("STOP_NOTIFICATION")) {
				if (extras != null) {
					if (extras.getInt("NOTIFICATION_ID") != -1) {
						popupDialog(extras.getInt("NOTIFICATION_ID"), extras.getString("message"), extras.getString("is_from"));
					}
				}
			}
		}

		if (getIntent() != null) {
			// The source arrives as an enum ordinal, with -1 meaning absent. For example, ordinal
			// 2 maps to the third DL_SOURCE constant, so sender and receiver must share the enum
			// order.
			int sourceOrd = getIntent().getIntExtra("EXTRA_DEEP_LINK_SOURCE", -1);
			if (sourceOrd != -1) {
				mDeepLinkSource = DeepLinkFragmentManager.DL_SOURCE.values()[sourceOrd];
			}
		}

		// Runs before the image loader, view pool and prime resolver are created.
		afterOnCreate();

		imageLoader = new ImageLoaderCallbacks(Glide.with(this));
		recycledViewPool = new RecyclerView.RecycledViewPool();

		if (getIntent() != null && getIntent().getBooleanExtra("After_Login_From_Nudge", false)) {
			TOIPrimeUtil.showWelcomeDialogAfterLogin(this);
		}

		showCubeInCurrentScreen();

		printFCMToken();

		mPrimeActionResultResolver = new PrimeActionResultResolver();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing the menu and returning false keeps the options menu hidden.
		menu.clear();
		return false;
	}

	@Override
	protected void onDestroy() {

		// The sticky notification is initialized before the activity is torn down.
		showStickyNotification();

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button tap to open or close the drawer.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, so title updates only run while the screen is in the foreground.
		removeFragmentBackStackListener();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (mDrawerToggle != null) {
			// Aligns the drawer indicator with the restored drawer state.
			mDrawerToggle.syncState();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		setFragmentBackStackListener();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(primeCoachHandler!=null){
			primeCoachHandler.removeCallbacksAndMessages(null);
		}

	}

	public void performLeftMenuClick(Sections.Section section, String parentGAParam) {
		// Stores the parent analytics parameter before the menu click opens the section.
		mParentGAParam = parentGAParam;
		mLeftMenuFrag.performListItemClick(section);
	}

	public void performLeftMenuClickWithId(String sectionID, String parentGAParam) {
		mParentGAParam = parentGAParam;
		mLeftMenuFrag.performListItemClickWithID(sectionID);
	}

	public void showPrimeCoachMark(final int pos) {
		if(primeCoachHandler!=null){
			// After one second the coach mark shows only if it has not been shown before and prime
			// home is enabled. The preference written afterwards keeps the stub from being
			// inflated a second time.
			primeCoachHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!TOISharedPreferenceUtil.getBoolPrefrences(NavigationFragmentActivity.this, "prime_coach_mark_shown", false) && TOIPrimeUtil.getInstance().isPrimeHomeEnabled()) {

						View v = ((ViewStub) findViewById(R.id.plusCoachStub)).inflate();
						v.setVisibility(View.VISIBLE);
						PrimeCoachMark primeCoach = (PrimeCoachMark) v.findViewById(R.id.primeCoach);
						if (primeCoach != null) {
							primeCoach.setUpPrimeCoachMark(pos);
						}
						TOISharedPreferenceUtil.writeToPrefrences(NavigationFragmentActivity.this, "prime_coach_mark_shown", true);
					}
				}
			}, 1000);
		}

	}

	public void showProgressDialog(String msg) {
		try {
			// A new dialog is created only when none is showing. An exception clears the
			// reference.
			if (mProgressDialog == null || !mProgressDialog.isShowing()) {
				mProgressDialog = ProgressDialog.show(this, "", msg);
				mProgressDialog.setCancelable(true);
			}
		} catch (Exception e) {
			mProgressDialog = null;
		}
	}

	private void setBehindView() {
		// Each call puts a new left menu fragment in the drawer and replaces mLeftMenuFrag.
		// Allowing state loss lets the commit go through even after the state is saved.
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
		mLeftMenuFrag = new LeftMenuListFragment();
		mFragmentTransaction.replace(R.id.left_drawer, mLeftMenuFrag);
		mFragmentTransaction.commitAllowingStateLoss();
	}

	private void setContentViewAsFragment(Fragment fragment, String tag) {
		super.setContentView(mLayout);
		initUI();
		setBehindView();
		setDrawerTogggleProperties();
		changeFragment(fragment, tag, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
	}

	private void setContentViewAsFragmentDeepLink() {
		super.setContentView(mLayout);
		initUI();
		setBehindView();
		setDrawerTogggleProperties();

	}

	private void setDrawerTogggleProperties() {
		mDrawerLayout.addDrawerListener(mDrawerToggle);

		// The toggle re-syncs its indicator whenever the drawer settles. Opening also refreshes
		// the left menu contents.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.string.drawer_open, /* "open drawer" description */
		R.string.drawer_close /* "close drawer" description */
		) {

			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				mDrawerToggle.syncState();

			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				mDrawerToggle.syncState();
				mLeftMenuFrag.notifyLeftMenu();
			}
		};
		// Enables home-as-up so the toggle's indicator appears in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mDrawerLayout.addDrawerListener(mDrawerToggle);

	}

	private void setFragmentBackStackListener() {
		getSupportFragmentManager().addOnBackStackChangedListener(onBackStackChangedListener);
	}

	private void showStickyNotification() {
		StickyNotificationUtil.initialize(this);
	}

	private void tryShowingExitAppAd() {
		// The screen finishes unless a prefetched exit ad exists and its dialog is created. The
		// dialog is shown only if the activity is alive, yet in that case the screen is not
		// finished either way. An exception before the flag is set is logged and the screen
		// finishes.
		boolean adShown = false;
		try {
			NewsItems.NewsItem adItem = CtnPrefetchHelper.getPrefetchedAd(ColombiaAdConstants.AD_REQUEST_TYPE.APP_EXIT_AD);

			if (adItem != null) {
				DialogFragment exitDialogFragment = ExitDialogFragment.getInstance(adItem);
				if (exitDialogFragment != null) {
					adShown = true;
					if (!Utils.isActivityDead(this)) {
						exitDialogFragment.show(getSupportFragmentManager(), "FRAG_EXIT_AD_TAG");
					}
				}
			}
		} catch (Exception e) {
			ToiCrashlyticsUtil.logException(e);
		}
		if (!adShown) finish();
	}

	private void updateActionBarTitle() {
		ActionBar actionBar = getSupportActionBar();

		// The home icon is hidden in both branches. The prime branch swaps the title for a custom
		// header layout, and the other branch restores the plain title.
		if (currentFragmentPrime()) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(R.layout.prime_action_welcome);
		} else {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayShowCustomEnabled(false);

		}
	}

}
