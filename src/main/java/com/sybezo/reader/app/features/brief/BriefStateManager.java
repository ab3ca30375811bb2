/*
 * Holds in-memory state for the brief screen in one lazily created instance: the brief and section
 * last selected, and per URL a string snapshot of the item list last shown. Section lookup
 * resolves the stored selection against whatever list the caller supplies. A change in a response
 * is found by comparing the list's toString output with the snapshot saved earlier by
 * saveBriefLastSeenResponse, so a save must come before a compare can report a change.
 */
package com.sybezo.reader.app.features.brief;

import android.text.TextUtils;
import android.util.Log;

import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.HashMap;

public class BriefStateManager {
    private static BriefStateManager instance;
    private NewsItems.NewsItem selectedBrief;
    private Sections.Section selectedSection;
    /**
     * Maps a URL to latestResponse.toString(); entries are only added or overwritten here, never
     * removed.
     */
    private HashMap<String, String> briefDisplayedPageCache = new HashMap<>();

    private BriefStateManager() {
    }

    /**
     * Synchronized so two threads making the first call still share one instance.
     */
    public static synchronized BriefStateManager getInstance() {
        if (instance == null) {
            instance = new BriefStateManager();
        }
        return instance;
    }

    public NewsItems.NewsItem getSelectedBrief() {
        return this.selectedBrief;
    }

    /**
     * With no stored selection the first section is returned. A stored section that indexOf cannot
     * find by equals gives null rather than the first section. The list's own element is returned,
     * not the stored object.
     */
    public Sections.Section getSelectedSection(ArrayList<Sections.Section> sections) {
        if (sections != null && !sections.isEmpty()) {
            if (this.selectedSection == null)
                return sections.get(0);
            else if (sections.indexOf(this.selectedSection) >= 0)
                return sections.get(sections.indexOf(this.selectedSection));
        }
        return null;
    }

    public boolean hasSelectedBrief() {
        return getSelectedBrief() != null;
    }

    public boolean hasSelectedSection(ArrayList<Sections.Section> sections) {
        return getSelectedSection(sections) != null;
    }

    /**
     * A URL with no saved snapshot reports no change, so a first visit is never treated as
     * changed.
     */
    public boolean isResponseChangedFromCached(String url, ArrayList<NewsItems.NewsItem> latestResponse) {
        if (latestResponse != null && !TextUtils.isEmpty(url)) {
            Log.d(BriefUtils.TAG, "Comparing Brief Seen response : new : " + url + " : " + latestResponse);
            String cachedResponse = briefDisplayedPageCache.get(url);
            Log.d(BriefUtils.TAG, "Comparing Brief Seen response : cached : " + url + " : " + latestResponse);
            if (TextUtils.isEmpty(cachedResponse)) {
                return false;
            }
            // Plain string equality, so reordering the same items also counts as a difference.
            boolean hasDifference = !cachedResponse.equals(latestResponse.toString());
            Log.d(BriefUtils.TAG, "Comparing Brief Seen response : has difference : " + url + " : " + hasDifference);
            return hasDifference;
        }
        return false;
    }

    public void resetLastSelectedBrief() {
        setSelectedBrief(null);
    }

    public void saveBriefLastSeenResponse(String url, ArrayList<NewsItems.NewsItem> latestResponse) {
        if (latestResponse != null && !TextUtils.isEmpty(url)) {
            Log.d(BriefUtils.TAG, "Saving Brief Seen response : " + url + " : " + latestResponse);
            briefDisplayedPageCache.put(url, latestResponse.toString());
        }
    }

    public void setSelectedBrief(NewsItems.NewsItem newsItem) {
        this.selectedBrief = newsItem;
    }

    public void setSelectedSection(Sections.Section section) {
        this.selectedSection = section;
    }
}
