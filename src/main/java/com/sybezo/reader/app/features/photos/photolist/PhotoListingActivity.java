/*
 * Shows the photo galleries of one section in a toolbar activity. onCreate sets the layout and
 * builds a Section from the NewsItem passed in the intent under KEY_PHOTO_SECTION. It then adds a
 * PhotoListView for that section to the list container, initialises the view and sets up the
 * action bar. Each resume reports a "/Photos/" plus section default name screen to analytics.
 */
package com.sybezo.reader.app.features.photos.photolist;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

public class PhotoListingActivity extends ToolBarActivity {
    public static final String KEY_PHOTO_SECTION = "KEY_PHOTO_SECTION";
    private Sections.Section mSectionListed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_photo_listing);
        // initData must run before initUi and setActionBar, because both read mSectionListed.
        initData();
        initUi();
        setActionBar();
    }

    private void initData() {
        // A missing extra leaves newsItem null, and getSection then throws at getName.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) getIntent().getSerializableExtra(KEY_PHOTO_SECTION);
        mSectionListed = getSection(newsItem);
    }

    private void initUi() {
        MultiListWrapperView mMultiListWrapperView = new PhotoListView(this, mSectionListed);
        ((FrameLayout) findViewById(R.id.fl_container_list)).addView(mMultiListWrapperView);
        mMultiListWrapperView.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSectionListed != null) {
            AnalyticsManager.getInstance().updateAnalytics("/Photos/" + mSectionListed.getDefaultname(), true);
        }
    }

    private Sections.Section getSection(NewsItems.NewsItem newsItem) {
        // Section is an inner class, so creating it needs an enclosing Sections instance.
        Sections.Section section = new Sections().new Section();
        section.setDefaultname(newsItem.getName());
        section.setDefaulturl(newsItem.getDefaulturl());
        section.setSectionId(newsItem.getSectionId());
        section.setTemplate(newsItem.getTemplate());
        return section;
    }

    public void setActionBar() {
        // A null support action bar here would throw, so the activity's theme or layout must
        // provide one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getPhotosTitle());
    }

    private String getPhotosTitle() {
        return mSectionListed.getName();
    }

}
