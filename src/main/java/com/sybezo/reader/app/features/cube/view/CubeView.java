/*
 * Shows cube pages in an auto-scrolling pager filled from the shared CubeHelper data holder, and
 * decides when the cube may appear at all. showCube and onResume first ask showCubeAgain, which
 * reads preferences (permanent disable, last close time, last promotional view time) and the
 * feed's timing values. If it allows, enableCubePager fills pageItems, builds the adapter and
 * registers this view with CubeHelper, so later feed updates arrive through onDataRefresh. Closing
 * with the cross button, or reaching the end of a promotional run, writes time stamps that
 * showCubeAgain later measures against. Pause and resume events, observed through the Lifecycle
 * given to setLifecycle, stop the pager and unregister the callback, then restart or rebuild it; a
 * rebuild happens whenever prime status changed in between.
 */
package com.sybezo.reader.app.features.cube.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.library.controls.custompager.CustomCubePager;
import com.library.controls.custompager.transform.CubeTransformer;
import com.mum.reader.R;
import com.sybezo.reader.app.common.adapters.Injector.PagerInjector;
import com.sybezo.reader.app.common.adapters.MyPagerAdapter;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.cube.CubeHelper;
import com.sybezo.reader.app.features.cube.model.CubeDataHolder;
import com.sybezo.reader.app.features.cube.model.CubeItems;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.mellabex.citizenreportersdk.utils.AlertDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CubeRunnable so CubeHelper can push new data while this view is registered, and
 * LifecycleObserver so the annotated pause and resume methods run once setLifecycle has been
 * called.
 */
public class CubeView extends BaseView implements CubeHelper.CubeRunnable,
        LifecycleObserver {

    /**
     * Converts the second-based feed values and fallbacks into the millisecond values used by the
     * pager and the stored time stamps.
     */
    private static final long MILLIS_PER_SECOND = 1000;
    private FrameLayout cubeHolder;
    private CustomCubePager cubePager;
    private ImageView cubeCross;
    /**
     * True while auto-scroll should be running; set by enableCubePager and same-size refreshes,
     * and cleared on close, pause or an empty refresh. onResume restarts scrolling when this is
     * false.
     */
    private boolean isCubeScrolling = false;
    /**
     * Backing list of the adapter: getCount, binding and view type all index into it, so it is
     * refilled in place rather than replaced.
     */
    private List<CubeItems> pageItems = new ArrayList<>();
    /**
     * False until the first ON_RESUME has passed, so that first resume does nothing and only later
     * resumes re-check the cube.
     */
    private boolean comingBack = false;
    private View viewReference = null;
    /**
     * Prime status as of construction or the last pause; onResume rebuilds the pages when it
     * differs, because prime users get ad templates stripped.
     */
    private boolean userConvertToPrime;
    private Lifecycle lifecycle;
    private String TAG = CubeView.class.getCanonicalName();
    /**
     * Bound to the constructing thread's Looper; used only to post the delayed hide after a
     * promotional run.
     */
    private Handler handler = new Handler();


    public CubeView(Context context) {
        super(context);
        initView();
        Log.d(TAG, "CUBE VIEW INITALIZE");
    }

    public CubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        Log.d(TAG, "CUBE VIEW INITALIZE");
    }

    /**
     * Builds and starts the pager, or hides the holder and returns when the holder data is
     * missing, its status is "false", the pager view is absent, or there are no items. Each
     * successful call sets a new adapter and adds another page change listener, so rebuilding
     * callers detach the old adapter first.
     */
    private void enableCubePager() {

        final CubeDataHolder cubeDataHolder = CubeHelper.getInstance().getCubeDataHolder();
        if (cubeDataHolder == null) {
            if (cubeHolder != null)
                cubeHolder.setVisibility(GONE);
            return;
        }
        // Compared case-insensitively, so "FALSE" also hides the cube; any other value, including
        // null, continues.
        if ("false".equalsIgnoreCase(cubeDataHolder.getStatus())) {
            if (cubeHolder != null)
                cubeHolder.setVisibility(GONE);
            return;
        }

        if (cubePager == null) {
            if (cubeHolder != null)
                cubeHolder.setVisibility(GONE);
            Log.d(TAG, "cubePager is null");
            return;
        }

        List<CubeItems> list = (cubeDataHolder.getCubeItems());


        if (list == null || (list != null && list.size() <= 0)) {
            if (cubeHolder != null)
                cubeHolder.setVisibility(GONE);
            return;
        }


        pageItems.clear();
        // Prime users get the ad-filtered list instead; both branches fill pageItems with repeated
        // copies of the items.
        if (TOIPrimeUtil.getInstance().isPrimeUser())
            removeAdsTemplateForPrime(list);
        else {
            // Three copies of the feed items become the pages, so the auto-scroll runs through the
            // set three times. pageItems is the adapter's backing list and is cleared first, so
            // calling this again replaces it rather than adding to it.
            for (int i = 0; i <= 2; i++) {
                pageItems.addAll(list);
            }
        }

        // The injector reads pageItems at call time, so later in-place refills are seen by this
        // same adapter once the page count is updated.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(new PagerInjector() {
            @Override
            public int getCount() {
                return pageItems.size();
            }

            @Override
            public Object onbindItem(final ViewGroup container, View itemView, int position) {

                // Each known view type receives the item at this position before it is attached.
                // CubeGenericView is attached without data, and an unmatched type is not added to
                // the container but is still tagged and returned.
                if (itemView instanceof CubeWorldCupScoreTeamView) {
                    ((CubeWorldCupScoreTeamView) itemView).setData(pageItems.get(position));
                    container.addView(itemView);
                } else if (itemView instanceof CubeWorldCupBattingView) {
                    ((CubeWorldCupBattingView) itemView).setData(pageItems.get(position));
                    container.addView(itemView);
                } else if (itemView instanceof CubeAdView) {
                    ((CubeAdView) itemView).setData(pageItems.get(position));
                    container.addView(itemView);
                } else if (itemView instanceof CubeFullAdView) {
                    ((CubeFullAdView) itemView).setData(pageItems.get(position));
                    container.addView(itemView);
                } else if (itemView instanceof CubeNewsView) {
                    ((CubeNewsView) itemView).setData(pageItems.get(position));
                    container.addView(itemView);
                } else if (itemView instanceof CubeElectionLokSabhaView) {
                    ((CubeElectionLokSabhaView) itemView).setData(pageItems.get(position));
                    container.addView(itemView);
                } else if (itemView instanceof CubeGenericView) {
                    container.addView(itemView);
                }


                // The tag carries the adapter position on each page view.
                itemView.setTag(position);
                return itemView;

            }

            @Override
            public Object instantiateItem(final ViewGroup container, int position) {

                // Builds a fresh view for the item's template through CubeTemplateUtil.
                View child = getView(position);
                child.setTag(position);
                container.addView(child);

                return child;

            }

            @Override
            public String getViewType(int position) {

                // Maps the template name of the item at this position to a type key through
                // CubeTemplateUtil.
                return CubeTemplateUtil.getTemplateType(pageItems.get(position).getTemplate());
            }
        });

        cubePager.setAdapter(pagerAdapter);


        cubePager.setPageTransformer(false, new CubeTransformer());
        // With swiping off, pages change only through the auto-scroll configured next.
        cubePager.setSwipeEnabled(false);
        cubePager.setScrollDurationFactor(10);
        setAutoScrollTime(cubePager);
        // The page count must match pageItems's size and is set again whenever the list is
        // refilled.
        cubePager.setPageCount(pageItems.size());
        cubePager.setOffscreenPageLimit(1);
        isCubeScrolling = true;
        cubeHolder.setVisibility(VISIBLE);

        // Clearing this flag makes showCubeAgain take its not-disabled branch until the cross is
        // pressed again.
        TOISharedPreferenceUtil.writeToPrefrences(mContext, "IS_CUBE_DISABLE", false);
        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Cube", cubeDataHolder.getHeadLine(), "View");
        // Registering here makes CubeHelper deliver later feed updates to onDataRefresh.
        CubeHelper.getInstance().setCubeRunnable(this);

        // A promotional close stores the view time that showCubeAgain measures its wait from, then
        // drops the listeners and adapter so a later enable starts fresh.
        cubeCross.setOnClickListener(view -> {
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Cube", cubeDataHolder.getHeadLine(), "Close");
            cubePager.disableAutoScroll(true);
            cubeHolder.setVisibility(GONE);

            if (CubeHelper.getInstance().getCubeDataHolder() != null
                    && "true".equalsIgnoreCase(CubeHelper.getInstance().getCubeDataHolder().getIsPromotional())) {
                TOISharedPreferenceUtil.writeToPrefrences(mContext, "LAST_SEEN_PROMOTIONAL_TIME", System.currentTimeMillis());
                if (cubePager != null) {
                    cubePager.clearOnPageChangeListeners();
                    cubePager.setAdapter(null);
                }
            } else {

                // A regular close stores the close time and sets IS_CUBE_DISABLE; together they
                // make showCubeAgain return false until the disable period passes. The counter
                // keeps counting closes across sessions.
                TOISharedPreferenceUtil.writeToPrefrences(mContext, "CUBE_CLOSE_TIME", System.currentTimeMillis());
                TOISharedPreferenceUtil.writeToPrefrences(mContext, "IS_CUBE_DISABLE", true);

                int cubeDisableTimes = TOISharedPreferenceUtil.getIntPrefrences(mContext, "CUBE_DISABLE_TIMES", 0);
                cubeDisableTimes += 1;
                TOISharedPreferenceUtil.writeToPrefrences(mContext, "CUBE_DISABLE_TIMES", cubeDisableTimes);

                isCubeScrolling = false;

                // The disable prompt appears only once the close count reaches CUBE_DISABLE_FREQ;
                // an empty, unparsable or zero value never shows it. With "3", the first two
                // closes return here and the third and every later close open the dialog.
                if (TextUtils.isEmpty(MasterFeedConstants.CUBE_DISABLE_FREQ) || Utils.parseIntValue(MasterFeedConstants.CUBE_DISABLE_FREQ, 0) == 0) {
                    return;
                } else if (cubeDisableTimes < Utils.parseIntValue(MasterFeedConstants.CUBE_DISABLE_FREQ)) {
                    return;
                }

                AlertDialogUtils.createAlertDialog(mContext, "Do you wish to disable cube?", "You can enable it anytime by going to App Settings.", "YES", "NO",
                        (dialogInterface, i) -> {
                            // YES sets the permanent flag that showCubeAgain and onDataRefresh
                            // both check first.
                            TOISharedPreferenceUtil.writeToPrefrences(mContext, "CUBE_PERMENENT_DISABLE", true);
                            Toast.makeText(mContext, "Cube is disabled", Toast.LENGTH_SHORT).show();
                            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("DisableCube", cubeDataHolder.getHeadLine(), "Yes");

                        },
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("DisableCube", cubeDataHolder.getHeadLine(), "No");

                        }).show();
            }
        });

        cubePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CubeHelper cubeHelper = CubeHelper.getInstance() ;
                // Matches when a promotional feed reaches the last item of its first copy: with 4
                // items that is position 3.
                if ((cubeHelper.getCubeDataHolder() != null 
                        && "true".equalsIgnoreCase(cubeHelper.getCubeDataHolder().getIsPromotional())
                        && (cubeHelper.getCubeDataHolder() != null
                        && cubeHelper.getCubeDataHolder().getCubeItems() != null
                        && position == cubeHelper.getCubeDataHolder().getCubeItems().size() - 1))) {
                    // Stamping the view time here starts the promotional wait checked in
                    // showCubeAgain.
                    TOISharedPreferenceUtil.writeToPrefrences(mContext, "LAST_SEEN_PROMOTIONAL_TIME", System.currentTimeMillis());
                    if (cubePager != null) {
                        cubePager.disableAutoScroll(false);
                        if (handler != null) {
                            // Pending hides are dropped first, so repeated selections leave only
                            // one scheduled hide; 5 seconds later the holder is hidden and the
                            // pager detached.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(() -> {
                                cubeHolder.setVisibility(GONE);
                                cubePager.clearOnPageChangeListeners();
                                cubePager.setAdapter(null);
                            }, 5000);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        Log.d(TAG, "enableCube Adapter");
    }

    /**
     * position must be within pageItems; it is called only from instantiateItem with adapter
     * positions.
     */
    private View getView(int position) {
        return CubeTemplateUtil.getCubeView(mContext, pageItems.get(position).getTemplate(), pageItems.get(position));
    }

    private void initView() {
        // Inflates into this view and attaches the layout, then captures prime status for the
        // first onResume comparison.
        viewReference = mInflater.inflate(R.layout.cube_view, this, true);
        cubeHolder = viewReference.findViewById(R.id.cubeHolder);
        cubeCross = viewReference.findViewById(R.id.cubeCross);
        cubePager = viewReference.findViewById(R.id.cubePager);
        userConvertToPrime = TOIPrimeUtil.getInstance().isPrimeUser();
    }

    /**
     * Skips items whose template is "ad" or "fullAd", case-insensitively, then appends repeated
     * copies of the remaining items to pageItems, which the caller has already cleared. If every
     * item is an ad template, pageItems ends up empty.
     */
    private void removeAdsTemplateForPrime(List<CubeItems> list) {
        List<CubeItems> adFreeItems = new ArrayList<>();
        for (CubeItems items : list) {
            if ("ad".equalsIgnoreCase(items.getTemplate()) || "fullAd".equalsIgnoreCase(items.getTemplate()))
                continue;
            else
                adFreeItems.add(items);
        }
        pageItems.addAll(adFreeItems);
        for (int i = 0; i <= 2; i++) {
            pageItems.addAll(adFreeItems);
        }
    }

    /**
     * The delay is the feed's rotation time plus two seconds, but never below seven seconds: "10"
     * gives 12000 ms, and "3" or an unparsable value (default 5) gives 7000 ms. Without holder
     * data the pager still gets 7000 ms. Any exception leaves the pager's previous setting.
     */
    private void setAutoScrollTime(CustomCubePager cubePager) {
        try {
            if (CubeHelper.getInstance().getCubeDataHolder() != null && cubePager != null) {
                int time = Utils.parseIntValue(CubeHelper.getInstance().getCubeDataHolder().getRotationTime(), 5);
                if (time <= 5)
                    cubePager.setAutoScrollEnabled(7 * MILLIS_PER_SECOND);
                else
                    cubePager.setAutoScrollEnabled((time + 2) * MILLIS_PER_SECOND);
            } else if (cubePager != null) {
                cubePager.setAutoScrollEnabled(7 * MILLIS_PER_SECOND);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * A permanent disable ignores the update. A visible cube whose new status is "false" is hidden
     * and detached. Otherwise promotional and regular data follow the same steps: with an adapter
     * present and showCubeAgain true, a refresh of the same size refills pageItems in place and a
     * changed item count rebuilds through enableCubePager; with no adapter, the pager is built if
     * showCubeAgain allows.
     */
    @Override
    public void onDataRefresh(CubeDataHolder dataHolder) {
        Log.d(TAG, "onDataRefresh, cube");
        if (TOISharedPreferenceUtil.getBoolPrefrences(mContext, "CUBE_PERMENENT_DISABLE", false)) {
            return;
        }
        if (cubeHolder.getVisibility() == VISIBLE && dataHolder != null && "false".equalsIgnoreCase(dataHolder.getStatus())) {
            Log.d(TAG, "onDataRefresh, status false");
            cubeHolder.setVisibility(GONE);
            if (cubePager != null) {
                cubePager.disableAutoScroll(false);
                cubePager.setAdapter(null);
            }
        } else if (dataHolder != null && "true".equalsIgnoreCase(dataHolder.getIsPromotional())) {
            if (cubePager != null && cubePager.getAdapter() != null
                    && dataHolder.getCubeItems() != null && "true".equalsIgnoreCase(dataHolder.getStatus()) && showCubeAgain()) {

                if ((dataHolder.getCubeItems().size() > 0)) {
                    int oldcubeItemsCount = pageItems.size();

                    // Same size means three copies: 5 new items match 15 existing pages, so
                    // pageItems is refilled and the adapter kept, while 6 new items would need 18
                    // pages and force a rebuild.
                    if (oldcubeItemsCount == dataHolder.getCubeItems().size() * 3) {
                        Log.d(TAG, "onDataRefresh, same adapter");
                        List<CubeItems> feedItems = new ArrayList<>(dataHolder.getCubeItems());
                        cubePager.disableAutoScroll(false);
                        pageItems.clear();
                        for (int i = 0; i <= 2; i++) {
                            pageItems.addAll(feedItems);
                        }

                        // The page count must follow the refill, and auto-scroll then restarts
                        // with the new rotation time.
                        cubePager.setPageCount(pageItems.size());
                        setAutoScrollTime(cubePager);
                        isCubeScrolling = true;
                        if (cubeHolder.getVisibility() == GONE)
                            cubeHolder.setVisibility(VISIBLE);

                    } else {
                        Log.d(TAG, "onDataRefresh, change in adapter");
                        // Hiding and detaching before enableCubePager makes the rebuild start from
                        // no adapter; enableCubePager shows the holder again only if it succeeds.
                        cubeHolder.setVisibility(GONE);
                        cubePager.disableAutoScroll(false);
                        cubePager.setAdapter(null);
                        enableCubePager();
                    }

                } else {

                    // An empty item list hides the cube but leaves the adapter attached.
                    if (cubeHolder != null) {
                        cubeHolder.setVisibility(GONE);
                        isCubeScrolling = false;
                    }
                }
            } else if (cubePager != null && cubePager.getAdapter() == null
                    && dataHolder.getCubeItems() != null && "true".equalsIgnoreCase(dataHolder.getStatus())) {
                // Reached when the pager has no adapter, as after a close, a promotional hide or a
                // status-false refresh.
                if (showCubeAgain()) {
                    Log.d(TAG, "onDataRefresh, enableCube");
                    enableCubePager();
                }
            }
        } else {
            // Mirrors the promotional branch, but with a null check on dataHolder, since a null
            // holder also lands in this branch.
            if (cubePager != null && cubePager.getAdapter() != null
                    && dataHolder != null && dataHolder.getCubeItems() != null && "true".equalsIgnoreCase(dataHolder.getStatus()) && showCubeAgain()) {
                if (dataHolder.getCubeItems().size() > 0) {
                    int oldcubeItemsCount = pageItems.size();

                    // Uses the same three-copy size comparison as the promotional branch.
                    if (oldcubeItemsCount == dataHolder.getCubeItems().size() * 3) {
                        Log.d(TAG, "onDataRefresh, same adapter");
                        List<CubeItems> feedItems = new ArrayList<>(dataHolder.getCubeItems());
                        cubePager.disableAutoScroll(false);
                        pageItems.clear();
                        for (int i = 0; i <= 2; i++) {
                            pageItems.addAll(feedItems);
                        }

                        cubePager.setPageCount(pageItems.size());
                        setAutoScrollTime(cubePager);
                        isCubeScrolling = true;
                        if (cubeHolder.getVisibility() == GONE)
                            cubeHolder.setVisibility(VISIBLE);

                    } else {
                        Log.d(TAG, "onDataRefresh, change in adapter");
                        cubeHolder.setVisibility(GONE);
                        cubePager.disableAutoScroll(false);
                        cubePager.setAdapter(null);
                        enableCubePager();
                    }

                } else {

                    if (cubeHolder != null) {
                        cubeHolder.setVisibility(GONE);
                        isCubeScrolling = false;
                    }
                }
            } else if (cubePager != null && cubePager.getAdapter() == null
                    && dataHolder != null && dataHolder.getCubeItems() != null && "true".equalsIgnoreCase(dataHolder.getStatus())) {
                if (showCubeAgain()) {
                    Log.d(TAG, "onDataRefresh, enableCube");
                    enableCubePager();
                }
            }
        }


    }

    /**
     * Unregisters so a detached view no longer receives pause and resume events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycle != null)
            lifecycle.removeObserver(this);
    }

    /**
     * The first call only sets comingBack. On later calls: if prime status changed, the cube is
     * fully rebuilt; if it is allowed but not scrolling, auto-scroll restarts on the existing
     * adapter or a new one is built; if it is not allowed but visible, it is hidden; otherwise it
     * is built if allowed. Exceptions are swallowed, and comingBack is set either way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        try {
            if (comingBack) {
                Log.d(TAG, "onResume");
                Log.d(TAG, "onResume user " + userConvertToPrime);
                if (showCubeAgain() && userConvertToPrime != TOIPrimeUtil.getInstance().isPrimeUser()) {

                    // Prime status changed since pause: rebuild the cube pager
                    CubeHelper.getInstance().setCubeRunnable(null);
                    cubeHolder.setVisibility(GONE);
                    if (cubePager != null) {
                        cubePager.disableAutoScroll(false);
                        cubePager.setAdapter(null);
                    }
                    enableCubePager();
                } else if (showCubeAgain() && !isCubeScrolling) {
                    if (cubePager != null && cubePager.getAdapter() != null) {
                        setAutoScrollTime(cubePager);
                        CubeHelper.getInstance().setCubeRunnable(this);
                        if (cubeHolder != null && (cubeHolder.getVisibility() == GONE || cubeHolder.getVisibility() == INVISIBLE))
                            cubeHolder.setVisibility(VISIBLE);
                    } else {
                        enableCubePager();
                    }
                } else if (!showCubeAgain() && cubeHolder != null && cubeHolder.getVisibility() == VISIBLE) {
                    cubeHolder.setVisibility(GONE);
                    // Stays registered while hidden, so a later refresh still reaches
                    // onDataRefresh.
                    CubeHelper.getInstance().setCubeRunnable(this);
                } else {
                    if (showCubeAgain()) {
                        enableCubePager();
                    }
                }
            }
        } catch (Exception e) {

        }
        comingBack = true;
    }

    /**
     * Runs on ON_PAUSE despite its name: it stops auto-scroll, unregisters the refresh callback
     * and records prime status for the next onResume. Nothing happens when the pager view is
     * absent.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onStop() {
        try {
            if (cubePager != null) {
                Log.d(TAG, "onPause");
                cubePager.disableAutoScroll(false);
                CubeHelper.getInstance().setCubeRunnable(null);
                isCubeScrolling = false;
                userConvertToPrime = TOIPrimeUtil.getInstance().isPrimeUser();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Null is ignored; the observer is removed in onDetachedFromWindow.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            this.lifecycle = lifecycle;
            this.lifecycle.addObserver(this);
        }
    }

    /**
     * Registers with CubeHelper even when showCubeAgain refuses, so a later refresh can still
     * build the cube.
     */
    public void showCube() {
        if (showCubeAgain()) {
            Log.d(TAG, "showCube, enableCube");
            enableCubePager();
        }
        CubeHelper.getInstance().setCubeRunnable(this);
    }


    /**
     * Returns false without a context, under a permanent disable, or when the feed switches the
     * cube off. Promotional and regular cubes are then timed separately, each from its own stored
     * time stamp.
     */
    public boolean showCubeAgain() {
        boolean isAutoScrollEnable = true;

        if(mContext==null)
            return false;

        if (TOISharedPreferenceUtil.getBoolPrefrences(mContext, "CUBE_PERMENENT_DISABLE", false)) {
            return false;
        }

        // cube switched off in the feed
        if (CubeHelper.getInstance().getCubeDataHolder() != null && !CubeHelper.getInstance().isCubeEnabled())
            return false;


        if (CubeHelper.getInstance().getCubeDataHolder() != null
                && "true".equalsIgnoreCase(CubeHelper.getInstance().getCubeDataHolder().getIsPromotional())) {
            if (TOIPrimeUtil.getInstance().isPrimeUser()) { // Don't show cube for prime user for promotional
                Log.d(TAG, "promotional prime don't show");
                return false;
            }
            // A missing LAST_SEEN_PROMOTIONAL_TIME reads back as currentTime, so equality means
            // the cube was never seen and it is shown. With a disable time of "3600" and a last
            // view 30 minutes ago, 1800000 < 3600000 gives false.
            long currentTime = System.currentTimeMillis();
            long seenTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "LAST_SEEN_PROMOTIONAL_TIME", currentTime);

            // The feed value is in seconds and defaults to 86400 (24 hours) when unparsable; the
            // int times long product is a long.
            long disableTime = Utils.parseIntValue(CubeHelper.getInstance().getCubeDataHolder().getDisableTime(), 86400) * MILLIS_PER_SECOND;
            if (currentTime == seenTime)
                return true;
            long cubeDiff = currentTime - seenTime;
            if (cubeDiff >= disableTime)
                return true;
            else
                return false;
        }


        // The regular wait is the feed disable time in seconds, 300 if unparsable, or 30 minutes
        // when the holder or the value is missing: "600" gives 600000 ms.
        long checkCubeDifference = (CubeHelper.getInstance().getCubeDataHolder() != null && !TextUtils.isEmpty(CubeHelper.getInstance().getCubeDataHolder().getDisableTime())) ? Utils.parseIntValue(CubeHelper.getInstance().getCubeDataHolder().getDisableTime(), 300) * 1000L : 30 * 60 * 1000;


        long currentTime = System.currentTimeMillis();
        // The same default applies here: an absent close time reads back as currentTime.
        long cubeCloseTime = TOISharedPreferenceUtil.getLongPrefrences(mContext, "CUBE_CLOSE_TIME", currentTime);

        // no close time stored yet
        if (TOISharedPreferenceUtil.getBoolPrefrences(mContext, "IS_CUBE_DISABLE", true) && currentTime == cubeCloseTime) {
            isAutoScrollEnable = true;
        }
        // cube not disabled, so any earlier close time is ignored
        else if (!TOISharedPreferenceUtil.getBoolPrefrences(mContext, "IS_CUBE_DISABLE", true)) {
            isAutoScrollEnable = true;
        }
        // cube was closed: show again once the disable period has passed
        else if (TOISharedPreferenceUtil.getBoolPrefrences(mContext, "IS_CUBE_DISABLE", true) && currentTime != cubeCloseTime) {
            long cubeDiff = currentTime - cubeCloseTime;
            // With a 300000 ms period, a close 200 s ago gives 200000 < 300000 and returns false;
            // a close 400 s ago returns true.
            if (cubeDiff >= checkCubeDifference) {
                // Removing both keys makes later calls take the first branch until the cube is
                // closed again.
                TOISharedPreferenceUtil.removeFromPreferences(mContext, "IS_CUBE_DISABLE");
                TOISharedPreferenceUtil.removeFromPreferences(mContext, "CUBE_CLOSE_TIME");
                isAutoScrollEnable = true;
            } else
                isAutoScrollEnable = false;
        } else
            isAutoScrollEnable = false;

        return isAutoScrollEnable;
    }

}
