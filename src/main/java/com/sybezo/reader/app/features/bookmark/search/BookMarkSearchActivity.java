/*
 * Puts a BookmarkNewsWrapperView into the layout's container and drives its search. The activity
 * is the search view's text listener, and only afterTextChanged does any work. Each edit, and an
 * initial query taken from the intent, calls performSearch, which reloads the list filtered by
 * that text.
 */
package com.sybezo.reader.app.features.bookmark.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.views.TOISearchView;
import com.sybezo.reader.app.features.bookmark.view.BookmarkNewsWrapperView;
import com.sybezo.reader.model.Sections;

/**
 * Search over the saved stories: the list shows the bookmarks whose headline holds the text typed
 * (or the "KEY_QUERY_STRING" extra).
 */
public class BookMarkSearchActivity extends ToolBarActivity implements TextWatcher {
    public static final String KEY_QUERY_STRING = "KEY_QUERY_STRING";
    private BookmarkNewsWrapperView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_bookmark_search);
        setToolbarTitle(getString(R.string.save_title_news));
        // Section is an inner class, so it needs a Sections instance to be created; the list view
        // gets it with only its name set.
        Sections.Section section = new Sections().new Section();
        section.setName("Saved Stories");
        mListView = new BookmarkNewsWrapperView(this, section);
        ((FrameLayout) findViewById(R.id.fl_container_list)).addView(mListView);
        // Loads the full bookmark list once the view is in the layout, before any query applies.
        mListView.initView();
        TOISearchView searchView = (TOISearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        // A missing or empty extra leaves the full list; otherwise the filtered list replaces it
        // at once.
        String query = getIntent().getStringExtra(KEY_QUERY_STRING);
        if (!TextUtils.isEmpty(query)) {
            mListView.performSearch(query);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The saved-stories search screen is reported on every resume, not just on first creation.
        AnalyticsManager.getInstance().updateAnalytics("/savedstories/search", true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first; an emptied field still calls performSearch with an empty
        // string rather than leaving search mode.
        mListView.performSearch(s.toString().trim());
    }
}
