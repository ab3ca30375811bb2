/*
 * Hosts a swipeable pager of article detail pages, opened from a list of items passed in the
 * launch intent or held in ShowPageExtraManager under a hash. Creation reads the extras, filters
 * out item templates the pager does not show, may insert full-screen inline ad pages at fixed
 * intervals, then works out the start index before the adapter is built. Each page view is tagged
 * with its position so that page changes, back presses and stop/resume can find it and tell it
 * whether it is in front. Colombia ad task ids are kept per position and released when a page is
 * destroyed or the screen ends. Timed coach marks and a plug-dismiss broadcast that relaunches the
 * screen on the current item complete the flow.
 */
package com.sybezo.reader.app.features.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.library.controls.custompager.CustomViewPager;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.adapters.Injector.PagerInjector;
import com.sybezo.reader.app.common.adapters.MyPagerAdapter;
import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.prefetch.ColombiaAdPrefetchManager;
import com.sybezo.reader.app.features.ads.colombia.prefetch.CtnPrefetchHelper;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.dfp.DFPAdBooster;
import com.sybezo.reader.app.features.detail.interfaces.ActionAfterLogin;
import com.sybezo.reader.app.features.detail.interfaces.ActionAfterLoginImpl;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.app.features.detail.interfaces.OnViewVisibleInFront;
import com.sybezo.reader.app.features.detail.interfaces.SOURCE_GROUP;
import com.sybezo.reader.app.features.detail.interfaces.SourcePath;
import com.sybezo.reader.app.features.detail.views.BaseDetailRelativeLayoutView;
import com.sybezo.reader.app.features.detail.views.NewsDetailView;
import com.sybezo.reader.app.features.news.CoachMarkNewsView;
import com.sybezo.reader.app.features.news.CoachMarkTtsSettingView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.tts.TTSCoachMarkView;
import com.sybezo.reader.app.features.videos.exoplayer.VideoActions;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShowPageActivity extends ToolBarActivity implements ViewPager.OnPageChangeListener, ActionAfterLogin, CustomViewPager.OnViewDestroyedListener {

    /**
     * Prefix joined with the page index to form each page view's tag, e.g. "DETAIL_PAGER3", which
     * every findViewWithTag lookup here depends on.
     */
    private final String PAGER_ITEM_TAG = "DETAIL_PAGER";
    /**
     * Registered in onResume and removed in onPause, so it reacts only while the screen is in the
     * foreground.
     */
    private BroadcastReceiver mPlugDismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Restart the screen on the current item once the plug is dismissed
            new Handler().postDelayed(() -> restoreActivity(), 1);
        }
    };
    /**
     * -1 means the items came directly in the intent; any other value is the key under which
     * ShowPageExtraManager holds them.
     */
    private int extraHash;
    private ViewPager mCustomViewPager;
    ProgressBar mProgressBar;
    public ListItem mCurrentPagerItem;
    /**
     * Items actually paged; filtering and ad insertion in initExtras change it, so indexes refer
     * to this list and not to the caller's list.
     */
    public ArrayList<ListItem> pagerItems;
    /**
     * Index of the item the screen was opened on; stays 0 when no id matches.
     */
    private int pagerPosition;
    CoachMarkNewsView mCoachMarkNewsView;
    private TTSCoachMarkView mCoachMarkTts;
    private String actionBarName;
    private SOURCE_GROUP backpressEnum;
    private ActionAfterLoginImpl mActionAfterLoginImpl;
    /**
     * Position to ad task id; filled lazily by getColombiaTaskIdForPosition and emptied by
     * onViewDestroyed and onDestroy.
     */
    private final HashMap<Integer, String> colombiaTaskMap = new HashMap<>();
    /**
     * Stays false until the first onPageSelected reaches a visible page; until then newly created
     * pages are told directly whether they are the start page.
     */
    private boolean isOnFrontCalled = false;
    /**
     * Despite its name, tracks the page currently in front once paging starts.
     */
    private int initialPosition = 0;
    private String mSource;
    CoachMarkTtsSettingView mCoachMarkTtsSettingView;
    private boolean isPaused = false;
    private boolean isFrontViewStopped = false;
    private DetailAdItem mListingAdItem;
    private String mPrefetchColombiaTaskId;
    private String mListingAdId;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The coach mark layout and the delayed runnable are used only when a coach mark may still
        // be shown; showCoachMark checks the conditions again when the delay ends.
        if (isCoachVisible() || isTTSVisible()) {
            setContentView(R.layout.activity_detail_news);
            handler.postDelayed(runnable, 10000);
        } else {
            setContentView(R.layout.activity_detail_news_noncoachmark);
        }
        mActionAfterLoginImpl = new ActionAfterLoginImpl(this);
        // initViews must run before initExtras, because insertCtnInlineViews calls
        // tryPrefetchingInlineAds, which prefetches only when the pager field is already set.
        initViews();
        initExtras();
        // A missing or empty list, for example when all items were filtered out, closes the screen
        // straight away.
        if (pagerItems != null && pagerItems.size() > 0) {
            createPagerViews();
        } else {
            finish();
        }
    }

    /**
     * Runs ten seconds after onCreate unless showTTSCoachMark or onDestroy removes it first.
     */
    final Runnable runnable = () -> showCoachMark();

    private boolean isTTSVisible() {
        // Defaults to true, so the TTS setting coach mark counts as pending until showTTSCoachMark
        // writes false.
        boolean isTTSCoachMarkVisible = TOISharedPreferenceUtil.getBoolPrefrences(mContext, "KEY_IS_TTS_SETTING_COACHMARK_SHOWN", true);
        return isTTSCoachMarkVisible;
    }

    /**
     * True only when the TTS play coach mark flag is set, the swipe help has not been marked
     * shown, and the swipe hint was never shown or the configured number of minutes has passed
     * since it was.
     */
    private boolean isCoachVisible() {
        long currentTime = System.currentTimeMillis();
        // The default is currentTime itself, so an equal value below means no display time has
        // been stored yet.
        long lastTimedisplayed = TOISharedPreferenceUtil.getLongPrefrences(TOIApplication.getAppContext(), "LAST_TIME_HELP_SWIPE_DISPLAYED", currentTime);
        boolean isTTSCoachMarkVisible = TOISharedPreferenceUtil.getBoolPrefrences(mContext, "KEY_IS_TTS_PLAY_COACHMARK_SHOWN", false);
        boolean isHelpSwipeShown = TOISharedPreferenceUtil.getBoolPrefrences(mContext, "HELP_SWIPE_SHOWN", false);
        int swipeNextStoryFrequencyMinutes = getResources().getInteger(R.integer.swipe_next_story_frequency_minutes);
        boolean isSwipeCoachMakVisible = isTTSCoachMarkVisible && !isHelpSwipeShown &&
                (lastTimedisplayed == currentTime || DateUtil.isMinutesOver(lastTimedisplayed, swipeNextStoryFrequencyMinutes));
        return isSwipeCoachMakVisible;
    }

    private void initViews() {
        mCustomViewPager = (ViewPager) findViewById(R.id.pager_news_detail);
        mProgressBar = (ProgressBar) findViewById(R.id.pagerProgressBar);
        mCoachMarkNewsView = (CoachMarkNewsView) findViewById(R.id.mCoachMarkNewsView);
        mCoachMarkTtsSettingView = findViewById(R.id.mCoachMarkTTSSettingView);
        mCoachMarkTts = findViewById(R.id.mCoachMarkTts);
        // Called before the extras are read, so whatever it shows cannot depend on the pager
        // items.
        showCubeInCurrentScreen();
    }

    private void createPagerViews() {

        // The injector reads pagerItems on every call, so the list must not change after the
        // adapter is set.
        MyPagerAdapter adapter = new MyPagerAdapter(new PagerInjector() {
            @Override
            public int getCount() {
                return pagerItems.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String taskId = getColombiaTaskIdForPosition(position);
                // The view is built from the whole list and the position; the task id gives each
                // page its own ad request key.
                BaseDetailRelativeLayoutView view = DetailController.getDetailViewForTemplate(mContext, position, taskId, mCustomViewPager, pagerItems, actionBarName, backpressEnum);

                // Tagged with the position so later lookups can find this page among the pager's
                // children.
                view.setTag(PAGER_ITEM_TAG + position);

                if (view instanceof SourcePath)
                    ((SourcePath) view).setSourcePath(mSource);

                // Before any page selection, each new page is told whether it is the start page,
                // and the start page records its index as initialPosition.
                if (!isOnFrontCalled && view instanceof OnViewVisibleInFront) {
                    ((OnViewVisibleInFront) view).onViewInFront(position, position == pagerPosition);
                    if (position == pagerPosition)
                        initialPosition = position;
                    view.setTag(R.string.tag_key_detail_initial_position, initialPosition);
                }

                container.addView(view);
                return view;
            }

            // Rebinds an existing news view to a new position: it sets the next story, the task id
            // and the item, and refreshes the tag so lookups by position find it.
            @Override
            public Object onbindItem(ViewGroup container, View currentView, int position) {
                ListItem nextItem = DetailController.getNextStoryForPos(position, pagerItems);
                NewsDetailView view = (NewsDetailView) currentView;
                container.addView(view);
                view.setNextItem(nextItem)
                        .setColombiaTaskId(getColombiaTaskIdForPosition(position))
                        .setNewsItem(pagerItems.get(position));
                currentView.setTag(PAGER_ITEM_TAG + position);
                return currentView;
            }

            @Override
            public String getViewType(int position) {
                // Only "news" items get a type string; every other template returns null.
                if ("news".equalsIgnoreCase(pagerItems.get(position).getTemplate()))
                    return "news";
                return null;
            }
        });

        adapter.setOnViewDestroyedListener(this);
        mCustomViewPager.setAdapter(adapter);
        // The pager starts at index 0, so an explicit jump is needed only for a later start item.
        if (pagerPosition > 0) {
            Log.d("ShowPage", "" + pagerPosition);
            mCustomViewPager.setCurrentItem(pagerPosition);
        }
        mProgressBar.setVisibility(View.GONE);
    }


    /**
     * Returns the cached id for a position or builds and stores one, e.g. hash 12345, section S
     * and position 3 give "12345_DetailPage_S_position_3".
     */
    private String getColombiaTaskIdForPosition(int position) {
        String taskId = colombiaTaskMap.get(position);
        if (TextUtils.isEmpty(taskId)) {
            /*
            Creating the taskId for a pager item,
            it is activity hashcode + screen name + section + position
            */
            StringBuilder taskIdBuilder = new StringBuilder(hashCode() + "_");
            taskIdBuilder.append("DetailPage");
            taskIdBuilder.append("_");
            taskIdBuilder.append(TOIApplication.getInstance().getCurrentSection());
            // postion is added here so that every pager item will have a unique id
            taskIdBuilder.append("_");
            taskIdBuilder.append("position_");
            taskIdBuilder.append(position);
            taskId = taskIdBuilder.toString();
            //entering the id in the map along with the position
            colombiaTaskMap.put(position, taskId);

        }
        return taskId;
    }

    private void initExtras() {
        // Missing extras fall back to -1 for the hash and to SOURCE_GROUP.DEFAULT for the
        // back-press group, which is looked up by ordinal.
        extraHash = getIntent().getIntExtra("singleton_hash", -1);
        mSource = getIntent().getStringExtra("sourse");
        backpressEnum = SOURCE_GROUP.values()[getIntent().getIntExtra("from", SOURCE_GROUP.DEFAULT.ordinal())];

        if (extraHash == -1) {
            pagerItems = (ArrayList<ListItem>) getIntent().getSerializableExtra("newsitems");
            mCurrentPagerItem = (ListItem) getIntent().getSerializableExtra("NewsItem");
        } else {
            pagerItems = (ArrayList<ListItem>) ShowPageExtraManager.getInstance().getExtra(extraHash, "newsitems");
            mCurrentPagerItem = (ListItem) ShowPageExtraManager.getInstance().getExtra(extraHash, "NewsItem");

        }

        actionBarName = getIntent().getStringExtra("ActionBarName");
        // pagerPosition is still 0 here, so the fallback to the first item applies whenever the
        // list is non-empty.
        if (mCurrentPagerItem == null && pagerItems != null && pagerItems.size() > pagerPosition) {
            // falling back to the first item of the list
            mCurrentPagerItem = pagerItems.get(0);
        }
        if (mCurrentPagerItem != null) {
            // The intent's commentDisabled flag, when present, overrides the item's own value.
            mCurrentPagerItem.setCommentDisabled(getIntent().getBooleanExtra("commentDisabled", mCurrentPagerItem.isCommentDisabled()));
        }

        // A single item with no list still opens as a one-page pager.
        if (pagerItems == null && mCurrentPagerItem != null) {
            pagerItems = new ArrayList<>(Collections.singletonList(mCurrentPagerItem));
        }

        // Filtering and ad insertion are skipped when the opened item is an "ls" item, so the list
        // is paged as given.
        if (mCurrentPagerItem != null && !"ls".equalsIgnoreCase(mCurrentPagerItem.getTemplate())) {
            removeNonParralaxViews();
            insertCtnInlineViews();
        }

        // Runs after filtering and ad insertion, so the start index is found in the final list.
        setPagerPositionNCurrentItem();
    }

    /**
     * Inserts the same placeholder item at startIndex and then after every diffInterval stories,
     * e.g. five items with start 2 and interval 3 become a, AD, b, c, d, AD, e.
     */
    private void insertCtnInlineViews() {
        if (!CtnPrefetchHelper.isArticleShowInlineEnabled()) {
            return;
        }

        if (mCurrentPagerItem != null) {
            mListingAdItem = mCurrentPagerItem.getListingAdItem();
        }

        if (mListingAdItem != null) {
            DetailAdItem.InlineFullScreenAdItem mInlineFullScreenAdItem = mListingAdItem.getInlineFullScreenAdItem();
            // An interval of zero or less means no ad pages are inserted.
            if (mInlineFullScreenAdItem != null && mInlineFullScreenAdItem.getDiffInterval() > 0) {
                int startIndex = 0;
                // One task id for the whole screen, without a position, shared by all prefetch
                // requests.
                mPrefetchColombiaTaskId = hashCode() + "_" + "DetailPage" + "_" + TOIApplication.getInstance().getCurrentSection();
                ListItem NewsItem = new NewsItems.NewsItem();
                NewsItem.setTemplate("articleshowfullscreen");
                mListingAdId = mInlineFullScreenAdItem.getAdCodeId();
                // The placeholder takes the ad code id as its item id, which
                // setPagerPositionNCurrentItem later compares against the opened item's id.
                NewsItem.setId(mListingAdId);
                tryPrefetchingInlineAds();

                // With no start position the first ad page goes in at index 0.
                if (mInlineFullScreenAdItem.getStartPos() > 0) {
                    //We are deducting 1 from this id because it is a position and it starts with 1.
                    //and in our list [pagerItems] items are index based so it starts with 0.
                    startIndex = mInlineFullScreenAdItem.getStartPos() - 1;
                }
                int diffIntervel = mInlineFullScreenAdItem.getDiffInterval();
                // A single-item list gets no ad pages.
                if (pagerItems != null && pagerItems.size() > 1) {

                    // Each insert grows the list by one, so the loop ends once startIndex reaches
                    // the grown size.
                    while (pagerItems.size() > startIndex) {
                        pagerItems.add(startIndex, NewsItem);
                        startIndex += diffIntervel + 1;
                    }
                }
            }
        }
    }

    private void sendNewsReadBroadcast() {
        Intent intent = new Intent("ACTION_LAST_READ");
        // Sends the item on the current page as the last read item.
        intent.putExtra("KEY_LAST_READ", pagerItems.get(mCustomViewPager.getCurrentItem()));
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clear the extras held for this screen
        ShowPageExtraManager.getInstance().removeExtraHolder(extraHash);
        // Every task id still mapped is released, covering pages the adapter never destroyed.
        for (Map.Entry<Integer, String> entry : colombiaTaskMap.entrySet()) {
            TOIColombiaAdManager.getInstance().destroy(entry.getValue());
        }
        colombiaTaskMap.clear();

        if (handler != null)
            handler.removeCallbacks(runnable);

        // The screen-wide prefetch task and the targeted inline ad cache are released as well as
        // the per-page tasks.
        TOIColombiaAdManager.getInstance().destroy(mPrefetchColombiaTaskId);
        ColombiaAdPrefetchManager.getInstance().clearCache(ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_ARTICLE_SHOW);
        VideoActions.getInstance().clearSeekPositionMap();
    }

    /**
     * Sets pagerPosition to the first index whose id equals the opened item's id, ignoring case;
     * with no match it keeps its current value.
     */
    private void setPagerPositionNCurrentItem() {
        if (mCurrentPagerItem != null && pagerItems != null) {
            //getting the pager position

            for (int i = 0; i < pagerItems.size(); i++) {
                if (mCurrentPagerItem.getId().equalsIgnoreCase(pagerItems.get(i).getId())) {
                    pagerPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultAction(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResultAction(int requestCode, int resultCode, Intent data) {
        mActionAfterLoginImpl.onActivityResultAction(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The last read broadcast is sent after the default back handling, then the front page is
        // told it is no longer in front.
        sendNewsReadBroadcast();
        OnViewVisibleInFront onViewVisibleInFront = (OnViewVisibleInFront) mCustomViewPager.findViewWithTag(PAGER_ITEM_TAG + initialPosition);
        if (onViewVisibleInFront != null) {
            onViewVisibleInFront.onViewInFront(initialPosition, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Any move away from the start page counts as the swipe help being seen, so both coach
        // marks are hidden and the swipe hint is not scheduled again.
        if (pagerPosition != position) {
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "HELP_SWIPE_SHOWN", true);
            if (mCoachMarkNewsView != null) {
                mCoachMarkNewsView.setVisibility(View.GONE);
            }
            if (mCoachMarkTtsSettingView != null) {
                mCoachMarkTtsSettingView.setVisibility(View.GONE);
            }
        }

        // The outgoing page is taken to be the neighbour on the side the user came from, e.g.
        // selecting 4 after 3 looks up "DETAIL_PAGER3".
        if (position > initialPosition) {
            View outGoingView = mCustomViewPager.findViewWithTag(PAGER_ITEM_TAG + (position - 1));
            if (outGoingView != null) {
                if (outGoingView instanceof OnViewVisibleInFront) {
                    outGoingView.setTag(R.string.tag_key_detail_initial_position, null);
                    ((OnViewVisibleInFront) outGoingView).onViewInFront(initialPosition, false);
                }
            }
        } else {
            View outGoingView = mCustomViewPager.findViewWithTag(PAGER_ITEM_TAG + (position + 1));
            if (outGoingView != null) {
                if (outGoingView instanceof OnViewVisibleInFront) {
                    outGoingView.setTag(R.string.tag_key_detail_initial_position, null);
                    ((OnViewVisibleInFront) outGoingView).onViewInFront(initialPosition, false);
                }
            }
        }
        // Updated before the new page is told it is in front, so it receives its own index.
        initialPosition = position;

        View child = mCustomViewPager.findViewWithTag(PAGER_ITEM_TAG + position);
        if (child != null) {
            if (child instanceof OnViewVisibleInFront) {
                child.setTag(R.string.tag_key_detail_initial_position, null);
                ((OnViewVisibleInFront) child).onViewInFront(initialPosition, true);
                // From now on pages are told about visibility only through page selection, not at
                // creation.
                isOnFrontCalled = true;
            }
        }

        // Each page change is a chance to top up inline and DFP ad prefetches.
        tryPrefetchingInlineAds();
        DFPAdBooster.getInstance().doPrefetchIfRequired();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mPlugDismissReceiver);
        // The page listener is removed while paused, so page selections made then are not handled.
        mCustomViewPager.removeOnPageChangeListener(this);
        isPaused = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mPlugDismissReceiver, new IntentFilter("ACTION_PLUG_DISMISSED"));
        mCustomViewPager.addOnPageChangeListener(this);
        // Set only by onStop, so a pause without a stop does not tell the front page it is in
        // front again.
        if (isFrontViewStopped) {
            isFrontViewStopped = false;

            View child = mCustomViewPager.findViewWithTag(PAGER_ITEM_TAG + initialPosition);
            if (child != null) {
                child.setTag(R.string.tag_key_detail_initial_position, initialPosition);
                ((OnViewVisibleInFront) child).onViewInFront(initialPosition, true);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Lets onResume know the front page was told it is hidden and must be told again.
        isFrontViewStopped = true;

        View child = mCustomViewPager.findViewWithTag(PAGER_ITEM_TAG + initialPosition);
        if (child != null) {
            child.setTag(R.string.tag_key_detail_initial_position, initialPosition);
            ((OnViewVisibleInFront) child).onViewInFront(initialPosition, false);
        }

    }

    @Override
    public void startAction(Intent intent) {
        mActionAfterLoginImpl.startAction(intent);
    }

    private void showPrimeWelcomeDialog() {
        TOIPrimeUtil.setWelcomeDialogHasShown(mContext, false);
        TOIPrimeUtil.showWelcomeDialog(mContext);
    }

    @Override
    public void onViewDestroyed(ViewGroup container, int position, Object object) {
        // Releases the page's ad task and drops the mapping, so the id is built again if the page
        // is recreated.
        String taskId = colombiaTaskMap.get(position);
        if (!TextUtils.isEmpty(taskId)) {
            colombiaTaskMap.remove(position);
            TOIColombiaAdManager.getInstance().destroy(taskId);
        }
    }

    private void removeNonParralaxViews() {
        // Lists of a single item are left untouched even if that item would otherwise be removed.
        if (pagerItems != null && pagerItems.size() > 1) {
            for (int i = 0; i < pagerItems.size(); i++) {
                // Null items and items without a template stay in the list.
                if (pagerItems.get(i) == null || pagerItems.get(i).getTemplate() == null) {
                    continue;
                }
                String itemTemplate = pagerItems.get(i).getTemplate();
                if (pagerItems.get(i).isUnavailable() || itemTemplate.equalsIgnoreCase("mixedAd")
                        || itemTemplate.equalsIgnoreCase("brieflistAd")
                        || itemTemplate.equalsIgnoreCase("weatherwidget")
                        || itemTemplate.equalsIgnoreCase("fuelwidget")
                        || itemTemplate.equalsIgnoreCase("txt")
                        || itemTemplate.equalsIgnoreCase("photo")
                        || itemTemplate.equalsIgnoreCase("video")
                        || itemTemplate.equalsIgnoreCase("twt")
                        || itemTemplate.equalsIgnoreCase("livetv")
                        || itemTemplate.equalsIgnoreCase("QUOTE")
                        || itemTemplate.equalsIgnoreCase("photoslider")
                        || itemTemplate.equalsIgnoreCase("featuredphotoslider")
                        || itemTemplate.equalsIgnoreCase("mixedslider")
                        || itemTemplate.equalsIgnoreCase("featuredmixedslider")
                        || itemTemplate.equalsIgnoreCase("featuredvideoslider")
                        || itemTemplate.equalsIgnoreCase("SLIDER_ITEM_MORE")
                        || itemTemplate.equalsIgnoreCase("videoslider")
                        || itemTemplate.equalsIgnoreCase("mixedwidget")
                        || itemTemplate.equalsIgnoreCase("poll")
                        || itemTemplate.equalsIgnoreCase("topnewsmixedwidget")
                        || itemTemplate.equalsIgnoreCase("allstatepie")
                        || itemTemplate.equalsIgnoreCase("allstatetable")
                        || itemTemplate.equalsIgnoreCase("onestatepie")
                        || itemTemplate.equalsIgnoreCase("scorecardlist")
                        || itemTemplate.equalsIgnoreCase("ratethisapp")
                        || itemTemplate.equalsIgnoreCase("ls")
                        || (itemTemplate.equalsIgnoreCase("htmlview") && WebKitUtil.isChromeEnabled(mContext))
                        || itemTemplate.equalsIgnoreCase("saver")
                        || itemTemplate.equalsIgnoreCase("trivia")
                        || itemTemplate.equalsIgnoreCase("bannerslider")
                        || itemTemplate.equalsIgnoreCase("topnewscarousal")
                        || itemTemplate.equalsIgnoreCase("relnewscarousal")
                        || itemTemplate.equalsIgnoreCase("bundle")
                        || itemTemplate.equalsIgnoreCase("separator")
                        || itemTemplate.equalsIgnoreCase("header_title")
                        || itemTemplate.equalsIgnoreCase("nps")
                        || itemTemplate.equalsIgnoreCase("primemixedslider")
                        || itemTemplate.equalsIgnoreCase("itmslider")
                        || itemTemplate.equalsIgnoreCase("linearslider")
                        || itemTemplate.equalsIgnoreCase("rotaryslider")
                        || itemTemplate.equalsIgnoreCase("mixedlist")
                        || itemTemplate.equalsIgnoreCase("star_candidate_item")
                        || itemTemplate.equalsIgnoreCase("starCnt")
                        || itemTemplate.equalsIgnoreCase("datahublist")
                        || itemTemplate.equalsIgnoreCase("mixedwidgetslider")
                        || itemTemplate.equalsIgnoreCase("mixedetimesslider")
                        || itemTemplate.equalsIgnoreCase("tickerslider")
                        || itemTemplate.equalsIgnoreCase("gridWidget-2")
                        || itemTemplate.equalsIgnoreCase("gridWidget-3")
                        || (TOIPrimeUtil.getInstance().isPrimeUser() && "hideToPrime".equalsIgnoreCase(pagerItems.get(i).getContentStatus()))
                        || Arrays.asList(ViewTemplate.AD_TEMPLATES).contains(itemTemplate)
                        || itemTemplate.equalsIgnoreCase("resultwidget")
                        || itemTemplate.equalsIgnoreCase("allstatepieexitpoll")
                        || itemTemplate.equalsIgnoreCase("onestatepieexitpoll")
                        || itemTemplate.equalsIgnoreCase("tiledhlmixed")
                        || itemTemplate.equalsIgnoreCase("tiledmixed")
                        || itemTemplate.equalsIgnoreCase("mixedsliderlarge")
                        || itemTemplate.equalsIgnoreCase("setashome")
                        || itemTemplate.equalsIgnoreCase("contentconsumed")
                        || itemTemplate.equalsIgnoreCase("txt")
                        || itemTemplate.equalsIgnoreCase("plus_blocker")
                        || itemTemplate.equalsIgnoreCase("primeNudge")
                ) {
                    // The index is stepped back after removal so the element that moved into this
                    // slot is checked too.
                    pagerItems.remove(i);
                    --i;
                }
            }

        }
    }

    /**
     * Relaunches the same intent positioned on the current page, without the transition, then
     * finishes this instance.
     */
    private void restoreActivity() {
        Intent restoreIntent = getIntent();
        restoreIntent.putExtra("skip_transition", true);
        // The current item goes wherever initExtras will read it from: the intent when no hash was
        // passed, otherwise the extra holder.
        if (extraHash == -1) {
            restoreIntent.putExtra("NewsItem", pagerItems.get(mCustomViewPager.getCurrentItem()));
        } else {
            ShowPageExtraManager.getInstance().putExtraIntoHolder(extraHash, "NewsItem", pagerItems.get(mCustomViewPager.getCurrentItem()));
        }
        startActivity(restoreIntent);
        finish();
    }

    @Override
    protected void setActivityTransition() {
        // Restarts made by restoreActivity set skip_transition, so they open without the default
        // transition.
        if (!(getIntent() != null && getIntent().getBooleanExtra("skip_transition", false))) {
            super.setActivityTransition();
        }
    }

    private void showCoachMark() {
        // Shown only for lists of more than one page, and only if the coach mark conditions still
        // hold when the delay ends.
        if (pagerItems != null && pagerItems.size() > 1 && isCoachVisible() && mCoachMarkNewsView != null) {

            long currentTime = System.currentTimeMillis();
            // Storing the display time starts a new wait of swipe_next_story_frequency_minutes
            // before the hint can show again.
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "LAST_TIME_HELP_SWIPE_DISPLAYED", currentTime);

            // Movie review lists get their own swipe heading.
            if (!TextUtils.isEmpty(mSource) && mSource.equalsIgnoreCase("Movie Reviews")) {
                mCoachMarkNewsView.updateTitleHeading(getResources().getString(
                        R.string.swipe_next_review));
            }
            mCoachMarkNewsView.setVisibility(View.VISIBLE);
            mCoachMarkNewsView.startAnimation();
        }
    }

    private void tryPrefetchingInlineAds() {
        if (mCustomViewPager != null) {
            // The targeted ad is prefetched when an ad code id is present, then the global one
            if (!TextUtils.isEmpty(mListingAdId))
                CtnPrefetchHelper.tryPrefetchIfNeeded(mListingAdId, ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_ARTICLE_SHOW, mPrefetchColombiaTaskId, this);
            CtnPrefetchHelper
                    .tryPrefetchGlobalInlineAdsIfNeeded(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_ARTICLE_SHOW,
                            mPrefetchColombiaTaskId, this);
        }
    }

    public void removeAdFreeNudge(boolean isToHide) {
        // The bottom nudge is hidden only when the opened item is a prime item and the caller asks
        // to hide it; any other case shows it.
        if (mCurrentPagerItem != null && mCurrentPagerItem.isPrimeItem() && isToHide) {
            setHideBottomNudgeValue(true);
        } else {
            setHideBottomNudgeValue(false);
        }
    }

    public void showTTSCoachMark() {
        // Cancels the pending swipe coach mark so it cannot appear over the TTS one.
        handler.removeCallbacks(runnable);
        if (mCoachMarkNewsView != null && (mCoachMarkNewsView.getVisibility() == View.VISIBLE)) {
            mCoachMarkNewsView.setVisibility(View.GONE);
        }
        if (mCoachMarkTtsSettingView != null) {
            mCoachMarkTtsSettingView.setVisibility(View.VISIBLE);
            mCoachMarkTtsSettingView.updateTitleHeading("Tap here to change voice settings. You can also make the changes later from the app settings.");
            mCoachMarkTtsSettingView.startAnimation(10000);
            // Writing false makes isTTSVisible return false, so this coach mark and the coach mark
            // layout are not chosen for that reason again.
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "KEY_IS_TTS_SETTING_COACHMARK_SHOWN", false);
        }

    }

    public void checkShowCoachMarkTTS(boolean checkShowCoachMarkSpeech) {
        if (mCoachMarkTts != null) {
            // Ignored when the layout in use has no TTS coach mark view.
            mCoachMarkTts.setup(checkShowCoachMarkSpeech);
        }
    }
}
