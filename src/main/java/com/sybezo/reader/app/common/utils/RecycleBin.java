/*
 * Keeps released pager pages in one list per view type for reuse. addScrapView stores a page with
 * the position it showed. getScrapView hands back the newest page for that position, or else the
 * newest page of the type. scrapActiveViews wipes the remembered positions after a data change, so
 * any kept page can go anywhere.
 */
package com.sybezo.reader.app.common.utils;

import android.view.View;

import java.util.ArrayList;

/**
 * Pages a pager has let go of, kept by view type for reuse. A page is given back preferably to the
 * position it was showing.
 */
public class RecycleBin {
    private ArrayList<ScrapView>[] scrapViews;
    private int viewTypeCount;

    public RecycleBin() {
        setViewTypeCount(1);
    }

    @SuppressWarnings("unchecked")
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        this.viewTypeCount = viewTypeCount;
        // Calling this again drops every page kept so far.
        scrapViews = new ArrayList[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new ArrayList<>();
        }
    }

    public void addScrapView(View scrap, int position, int viewType) {
        if (scrap != null) {
            heap(viewType).add(new ScrapView(scrap, position));
        }
    }

    /**
     * The page last shown at this position, else any page of the type, else null.
     */
    public View getScrapView(int position, int viewType) {
        ArrayList<ScrapView> heap = heap(viewType);
        if (heap.isEmpty()) {
            return null;
        }
        // Searching from the end returns the most recent page kept for the position: with pages
        // kept for positions 3, 5 and 3, a request for 3 returns the third one.
        for (int i = heap.size() - 1; i >= 0; i--) {
            if (heap.get(i).position == position) {
                return heap.remove(i).view;
            }
        }
        return heap.remove(heap.size() - 1).view;
    }

    /**
     * Called when the pages' data changed: the kept pages no longer belong to their positions.
     */
    public void scrapActiveViews() {
        for (ArrayList<ScrapView> heap : scrapViews) {
            for (ScrapView scrapView : heap) {
                // After this only a request for position -1 could match, so lookups fall back to
                // the newest page.
                scrapView.position = -1;
            }
        }
    }

    /**
     * With more than one type, viewType must lie from 0 to viewTypeCount - 1, or the array access
     * throws.
     */
    private ArrayList<ScrapView> heap(int viewType) {
        // With a single view type every page goes to the one heap, whatever type it is given.
        return viewTypeCount == 1 ? scrapViews[0] : scrapViews[viewType];
    }

    private static class ScrapView {
        final View view;
        int position;

        ScrapView(View view, int position) {
            this.view = view;
            this.position = position;
        }
    }
}
