/*
 * Decides which news items may be added to an adapter list and when that list has had enough
 * content, using thresholds read from Remote Config. isToList compares one candidate with every
 * item already in the list, and filterDuplicates applies it to a whole batch while also removing
 * repeats inside the batch. hasContentConsumed combines the item cap with an ad density check,
 * which measures the share of ads in a batch after duplicates are removed. The helper keeps the
 * caller's list itself, so every size check sees items the caller adds later.
 */
package com.sybezo.reader.app.features.ctnpersonalisation.list;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListDataHelper {
    private static final String TAG = "ListDataHelper";
    protected ArrayList<AdapterParams> mArrListAdapterParam;
    /**
     * Read once when the class loads, from the app's resources.
     */
    private static final boolean IS_DEBUG = TOIApplication.getAppContext().getResources().getBoolean(R.bool.is_lib_debuggable);

    // RemoteConfig values
    private int mDedupeStartIndex = -1;
    /**
     * These defaults are replaced in the constructor; a dedupe start index of -1 turns
     * deduplication off.
     */
    private int mListItemCapping = -1;
    private float mAdDensityCapping = -1;
    private float mExpectNoDuplicateBefore = 60;

    public ListDataHelper(ArrayList<AdapterParams> mArrListAdapterParam) {
        this.mArrListAdapterParam = mArrListAdapterParam;

        // Values are read only here, so a later Remote Config update does not change an existing
        // helper.
        mDedupeStartIndex = (int) FirebaseRemoteConfig.getInstance().getLong("dedupe_start_index");
        mListItemCapping = (int) FirebaseRemoteConfig.getInstance().getLong("list_item_capping");
        mAdDensityCapping = (float) FirebaseRemoteConfig.getInstance().getDouble("ad_density_capping");
        mExpectNoDuplicateBefore = (float) FirebaseRemoteConfig.getInstance().getDouble("ctn_expect_no_dup_before");
    }

    public NewsItems filterDuplicates(NewsItems data) {
        // Keeps the first copy of each item, in the order they arrived.
        ArrayList<NewsItems.NewsItem> arrUniqueNewsItems = new ArrayList<>();
        NewsItems clonedNewsItems = null;

        for (int i = 0; i < data.getArrlistItem().size(); i++) {
            NewsItems.NewsItem newItem = (NewsItems.NewsItem) data.getArrlistItem().get(i);

            // Determine whether the newItem is unique && should de-dupe
            if (isToList(newItem, null)) {
                // contains uses equals, so a batch of [B, B, C] yields [B, C], even for items that
                // are new to the adapter.
                if (!arrUniqueNewsItems.contains(newItem)) {
                    arrUniqueNewsItems.add(newItem);
                }
            }
        }

        try {
            clonedNewsItems = (NewsItems) data.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }

        // If cloning fails, a fresh NewsItems is returned that carries only the filtered list.
        if (null == clonedNewsItems) {
            clonedNewsItems = new NewsItems();
        }
        clonedNewsItems.setArrListNewsItem(arrUniqueNewsItems);
        return clonedNewsItems;
    }

    public boolean hasContentConsumed(BusinessObject data) {
        return hasListCappingReached() || hasInvalidAdDensity(data);
    }

    public boolean hasInvalidAdDensity(BusinessObject data) {
        // When deduplication is off, this check never reports an invalid density.
        if (!isDeDuplicationEnabled()) {
            // No DeDuplication no need to calculate ad density
            return false;
        }

        if (data instanceof NewsItems && data.getArrlistItem() != null && !data.getArrlistItem().isEmpty()) {
            NewsItems filteredObject = filterDuplicates((NewsItems) data);
            float exitingAdDensity = calculateAdDensity(filteredObject);
            // Example: 10 unique items with 3 ads give 0.3; with a cap of 0.25 this returns true.
            // A result of -1 means there are no ads.
            if (exitingAdDensity != -1 && exitingAdDensity > mAdDensityCapping) {
                return true;
            }
        }
        return false;
    }

    public boolean hasListCappingReached() {
        // With a cap of 0 or less this is always true, since the size is never negative.
        return mArrListAdapterParam.size() >= mListItemCapping;
    }

    /**
     * Returns a new list without ad items, in the original order; the input must not be null.
     */
    public static ArrayList<NewsItems.NewsItem> filterAds(List<NewsItems.NewsItem> arrlistItem) {
        ArrayList<NewsItems.NewsItem> arrFilteredNewsItems = new ArrayList<>();
        for (NewsItems.NewsItem newsItem : arrlistItem) {
            if (!isAd(newsItem)) {
                arrFilteredNewsItems.add(newsItem);
            }
        }
        return arrFilteredNewsItems;
    }

    public static boolean isAd(NewsItems.NewsItem newsItem) {
        // A null item or an empty template is never counted as an ad.
        if (newsItem != null && !TextUtils.isEmpty(newsItem.getTemplate())) {
            return Arrays.asList(ViewTemplate.AD_TEMPLATES).contains(newsItem.getTemplate());
        }
        return false;
    }

    public float calculateAdDensity(NewsItems displayObject) {
        if (displayObject != null && displayObject.getArrlistItem() != null && !displayObject.getArrlistItem().isEmpty()) {
            int totalAdCount = 0;
            for (NewsItems.NewsItem listItem : displayObject.getArrlistItem()) {
                if (isAd(listItem)) {
                    totalAdCount++;
                }
            }
            if (totalAdCount != 0) {
                // Ads are counted against all items, ads included; for example, 2 ads among 8
                // items give 0.25.
                float adDensity = (float) totalAdCount / displayObject.getArrlistItem().size();
                Log.d(TAG, "adDensity : " + adDensity + " News items count : " + displayObject.getArrlistItem().size() + " ad Count : " + totalAdCount);
                return adDensity;
            }
        }
        // Returned for a null or empty list and when there are no ads.
        return -1;
    }

    public boolean isToDeDupe(int adapterCurrentListSize) {
        // Example: with a start index of 20, a list of 19 keeps duplicates and a list of 20 drops
        // them.
        return isDeDuplicationEnabled() && adapterCurrentListSize >= mDedupeStartIndex;
    }

    private boolean isDeDuplicationEnabled() {
        return mDedupeStartIndex != -1;
    }

    private void logItemDiagnosticEvents(NewsItems.NewsItem newsItem, BusinessObject source, ArrayList<AdapterParams> mArrListAdapterParam) {
        PersonalisationUtil.checkForOldItem(newsItem, mArrListAdapterParam.size(), source);
        PersonalisationUtil.checkFirstNotFeaturedItem(newsItem, mArrListAdapterParam, source);
    }

    public boolean isToList(NewsItems.NewsItem newObj, BusinessObject businessObject) {
        // A null source counts as cached, so diagnostics run only for fresh network data.
        boolean fromCache = businessObject == null ? true : businessObject.isFromCache();
        Log.d(TAG, "Is to list item from cache :" + fromCache);
        // If the news item received is not from cache then do  diagnostic Events else add item directly
        if (!fromCache) {
            logItemDiagnosticEvents(newObj, businessObject, mArrListAdapterParam);
        }

        // Append only unique news items
        for (AdapterParams rcView : mArrListAdapterParam) {
            // Each adapter entry must carry a business object; equality is decided by the object's
            // equals.
            if (rcView.getBusinessObj().equals(newObj)) {
                Log.d("CTNHelper", "Duplicate found and removed : " + newObj.toString());
                if (IS_DEBUG) {
                    showUserMessage("Duplicate found: " + newObj.getHeadLine());
                }
                // Logs a duplicate that arrives from the network while the list is still within
                // the size limit where none is expected.
                if (!fromCache && mArrListAdapterParam.size() <= mExpectNoDuplicateBefore) {
                    PersonalisationUtil.logDuplicateBeforeExpected(newObj, mArrListAdapterParam.size(), businessObject);
                }
                // A duplicate is still accepted until deduplication starts, then rejected.
                return !isToDeDupe(mArrListAdapterParam.size());
            }
        }
        // Reached only for items that match nothing already in the list.
        PersonalisationUtil.logYmalImpressionEventIfRequired(newObj);
        return true;
    }

    public void showUserMessage(String message) {
        // Uses the application context, so no activity is needed; called only in debug builds when
        // a duplicate is found.
        Toast.makeText(TOIApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
