/*
 * Search variant of the activity list. Each query clears the shown rows and reloads from the
 * database. A query that names photos or videos, in any case and singular or plural, becomes a
 * template filter for that one template. Any other non-empty text goes to SearchActivityFilter,
 * and an empty query loads everything with a null filter. It always reports search mode, and
 * search() returns the last query.
 */
package com.sybezo.reader.app.features.myactivity.views;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.mum.reader.R;
import com.sybezo.reader.app.features.bookmark.search.Searchable;
import com.sybezo.reader.app.features.myactivity.filters.SearchActivityFilter;
import com.sybezo.reader.app.features.myactivity.filters.StoryTemplateFilter;

public class UserActivitySearchView extends UserActivityListView implements Searchable {

    private String mSearchString;
    /**
     * Both filters are made once and reused, and each search resets them with the new query or
     * template.
     */
    private SearchActivityFilter searchActivityFilter;
    private StoryTemplateFilter storyTemplateFilter;

    public UserActivitySearchView(FragmentActivity context) {
        super(context);
        mNoDataString = mContext.getResources().getString(R.string.no_saved_activities);
        this.bookMarkListener = this;
        searchActivityFilter = new SearchActivityFilter();
        storyTemplateFilter = new StoryTemplateFilter();
    }

    @Override
    public void performSearch(String text) {
        mSearchString = text;
        clearPreviousData();
        // The query is stored even when a template filter or no filter is used, so the text filter
        // always holds the latest query.
        searchActivityFilter.setQuery(text);
        if (!TextUtils.isEmpty(text)) {
            String template = getTemplate(text);
            if (!TextUtils.isEmpty(template)) {
                // The template filter is reset to the single matched template on each search.
                storyTemplateFilter.resetTo(template);
                loadActivities(storyTemplateFilter);
            } else {
                loadActivities(searchActivityFilter);
            }
        } else {
            loadActivities(null);
        }
    }

    private void clearPreviousData() {
        if (mArrListAdapterParam != null) {
            // The count is taken before clearing, because it gives the size of the removed range
            // sent to the adapter.
            int count = mArrListAdapterParam.size();
            mArrListAdapterParam.clear();
            if (mMultiItemRowAdapter != null)
                mMultiItemRowAdapter.notifyItemRangeHasRemoved(0, count);
        }
    }

    @Override
    public String search() {
        return mSearchString;
    }

    @Override
    public boolean inSearchMode() {
        return true;
    }


    //mapping search query to template name

    /**
     * Matched case-insensitively, e.g.
     * Photos
     * phOTOS
     * Videos
     * VIDEos
     * Photo
     * phOto
     * video
     * VIDeo
     */
    private String getTemplate(String query) {
        String template;
        switch (query.toLowerCase()) {
            case "photos":
                template = "photo";
                break;
            case "videos":
                template = "video";
                break;
            case "photo":
                template = "photo";
                break;
            case "video":
                template = "video";
                break;
            default:
                template = "";
        }
        return template;
    }
}
