/*
 * Polls a feed on a repeating timer and passes each parsed CubeDataHolder to the one registered
 * CubeRunnable listener. startHittingCubeUrl fetches once and arms the timer. Each onTimeExpired
 * fetches again and re-arms it, and stopHittingCubeUrl clears the started flag and unregisters the
 * repetitive timer. A fetch first asks GeoLocationDataManager for a country code, puts it into the
 * URL and runs the request through FeedManager. The response callback stores the holder in shared
 * state that getCubeDataHolder, getCubeType and isCubeEnabled read; for prime users, ad items are
 * stripped before the listener is told.
 */
package com.sybezo.reader.app.features.cube;

import android.text.TextUtils;
import android.util.Log;

import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.toitimer.CustomTimer;
import com.sybezo.reader.app.common.toitimer.TimerListener;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.cube.model.CubeDataHolder;
import com.sybezo.reader.app.features.cube.model.CubeItems;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CubeHelper implements TimerListener {

    private final String TAG = "Cube:Helper";
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static CubeHelper cubeHelper;

    /**
     * Holder from the last successful response; null until the first one arrives, and left
     * unchanged when a request fails.
     */
    private CubeDataHolder cubeDataHolder;

    /**
     * Holds 60 * 1000 = 60000, the same unit as the refreshTime * 1000 delay built in
     * onTimeExpired, so it is the default gap between polls; twice this is used while the URL is
     * empty.
     */
    private long FREQUENCY_IN_SECONDS = 60 * 1000;

    /**
     * Stops repeated startHittingCubeUrl calls from scheduling a second timer; only
     * stopHittingCubeUrl resets it.
     */
    private boolean isAlreadyEnabled = false;

    /**
     * Cached result of getCubeType, kept as is when there is no holder or item list.
     */
    private String cubeType = "";

    private CubeRunnable cubeRunnable;

    private CubeHelper() {
    }

    /**
     * Returns at once; cubeDataHolder changes only later, inside the feed callback.
     */
    private void fetchCubeData() {

        GeoLocationDataManager.getInstance().getCountryCode(new GeoLocationDataManager.Listener() {
            @Override
            public void onDataLoaded(String cc) {

                // The <cc> placeholder is replaced by the country code, so a URL ending in
                // ?cc=<cc> with code IN becomes ?cc=IN; a URL without it is used unchanged.
                String url = MasterFeedConstants.CUBE_PAGE_URL;
                if (url.contains("<cc>")) {
                    url = url.replace("<cc>", cc);
                }
                FeedParams.GetParamBuilder toBeRefreshed = new FeedParams.GetParamBuilder(url, response -> {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        // Stored before the listener check, so the getters see fresh data even
                        // when no listener is set.
                        cubeDataHolder = (CubeDataHolder) feedResponse.getBusinessObj();
                        if (cubeRunnable != null) {
                            try {
                                // Prime users get the ad-free copy through
                                // removeAdsTemplateForPrime, which notifies the listener itself;
                                // others get the holder as parsed. Exceptions here, including
                                // those thrown by the listener, are logged and not propagated.
                                if (TOIPrimeUtil.getInstance().isPrimeUser()) {
                                    removeAdsTemplateForPrime(cubeDataHolder);
                                } else {
                                    cubeRunnable.onDataRefresh(cubeDataHolder);
                                }
                            } catch (Exception e) {
                                ToiCrashlyticsUtil.logException(e);
                            }
                        }
                    }
                }).setModelClassForJson(CubeDataHolder.class).isToBeRefreshed(Boolean.TRUE);
                FeedManager.getInstance().executeRequest(toBeRefreshed.build());

            }
        });

    }

    public static CubeHelper getInstance() {
        if (cubeHelper == null) {
            cubeHelper = new CubeHelper();
        }
        return cubeHelper;
    }

    private boolean isCubeUrlEnabled() {
        return !TextUtils.isEmpty(MasterFeedConstants.CUBE_PAGE_URL);
    }

    /**
     * Drops items whose template is ad or fullAd, ignoring case, and writes the filtered list back
     * into the same holder before notifying the listener. For example, [ad, news, FULLAD, live]
     * leaves [news, live]. A null item list throws in the loop, and the caller's try block logs
     * that.
     */
    private void removeAdsTemplateForPrime(CubeDataHolder cubeDataHolder) {
        if (cubeDataHolder == null) {
            return;
        }
        List<CubeItems> cubeItems = cubeDataHolder.getCubeItems();
        List<CubeItems> updatedCubeItems = new ArrayList<>();
        for (CubeItems item : cubeItems) {
            if ("ad".equalsIgnoreCase(item.getTemplate())
                    || "fullAd".equalsIgnoreCase(item.getTemplate())) {
                continue;
            }
            updatedCubeItems.add(item);
        }

        // update data holder
        cubeDataHolder.setCubeItems(updatedCubeItems);

        if (this.cubeRunnable != null) {
            this.cubeRunnable.onDataRefresh(cubeDataHolder);
        }
    }

    /**
     * Schedules the next timer tick with the given delay, the same way startHittingCubeUrl does.
     */
    private void rescheduled(long delay) {
        TimerManager.getInstance().schedule("", delay, this, true);
    }

    public CubeDataHolder getCubeDataHolder() {
        return cubeDataHolder;
    }

    /**
     * Walks every item and keeps the template of the last one not marked ad: [news, ad] gives news
     * and [news, live] gives live. fullAd is not skipped here. With no items, the previously
     * cached value is returned, which starts empty.
     */
    public String getCubeType() {
        if (cubeDataHolder != null && cubeDataHolder.getCubeItems() != null) {
            for (CubeItems item : cubeDataHolder.getCubeItems()) {
                if ("ad".equalsIgnoreCase(item.getTemplate())) {
                    continue;
                } else {
                    cubeType = item.getTemplate();
                }
            }
        }
        return cubeType;
    }

    /**
     * True only when the URL is configured, a holder has arrived and its status equals true,
     * ignoring case.
     */
    public boolean isCubeEnabled() {
        return isCubeUrlEnabled() && cubeDataHolder != null && "true".equalsIgnoreCase(cubeDataHolder.getStatus());
    }

    @Override
    public void onCancel(CustomTimer timer) {

    }

    /**
     * Fetches and then re-arms the timer. The delay comes from the holder already stored, because
     * the new fetch has not finished yet. A refresh time of 30 gives 30 * 1000 = 30000, with 60
     * passed to the parser as the fallback. No holder or an empty value uses FREQUENCY_IN_SECONDS.
     * An empty URL skips the fetch and waits 120000.
     */
    @Override
    public void onTimeExpired(CustomTimer timer) {
        if (isCubeUrlEnabled()) {
            fetchCubeData();
            if (cubeDataHolder != null && !TextUtils.isEmpty(cubeDataHolder.getRefreshTime())) {
                long refreshTime = Utils.parseIntValue(cubeDataHolder.getRefreshTime(), 60) * 1000L;
                rescheduled(refreshTime);
            } else {
                rescheduled(FREQUENCY_IN_SECONDS);
            }
        } else {
            rescheduled(FREQUENCY_IN_SECONDS * 2);
        }
    }

    public void setCubeRunnable(CubeRunnable cubeRunnable) {
        this.cubeRunnable = cubeRunnable;
    }

    /**
     * Does nothing again until stopHittingCubeUrl is called. With an empty URL it only arms the
     * longer timer, so polling starts later once onTimeExpired finds a URL.
     */
    public void startHittingCubeUrl() {
        if (isAlreadyEnabled) {
            return;
        }

        if (isCubeUrlEnabled()) {
            fetchCubeData();
            TimerManager.getInstance().schedule("", FREQUENCY_IN_SECONDS, this, true);
            isAlreadyEnabled = true;
            Log.d(TAG, " startHittingCubeUrl Enabled isCubeUrlEnabled");
        } else {
            TimerManager.getInstance().schedule("", FREQUENCY_IN_SECONDS * 2, this, true);
            isAlreadyEnabled = true;
            Log.d(TAG, "startHittingCubeUrl Not isCubeUrlEnabled");
        }

    }

    /**
     * Resets the flag so startHittingCubeUrl can arm the timer again, then removes this listener's
     * repetitive timer.
     */
    public void stopHittingCubeUrl() {
        Log.d(TAG, "stopHittingCubeUrl");
        isAlreadyEnabled = false;
        TimerManager.getInstance().unRegisterRepetitive(this);
    }

    /**
     * Receives every holder the helper publishes; setCubeRunnable holds one listener at a time,
     * and each call replaces the previous one.
     */
    public interface CubeRunnable {
        void onDataRefresh(CubeDataHolder cubeDataHolder);
    }

}
