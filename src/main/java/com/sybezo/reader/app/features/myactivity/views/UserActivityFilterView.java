/*
 * Inflates a category filter panel with an "all" checkbox and three category checkboxes, and keeps
 * a StoryTemplateFilter in step with which boxes are checked. This view is the change listener for
 * all four boxes. Each category adds or removes a fixed group of template strings, and checking
 * "all" cascades to every category. The apply control hands the filter to the registered listener,
 * or shows a snackbar when no template is selected. A select-all posted at setup means the filter
 * starts out holding every category's templates.
 */
package com.sybezo.reader.app.features.myactivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.mum.reader.R;
import com.sybezo.reader.app.features.myactivity.filters.ActivityFilter;
import com.sybezo.reader.app.features.myactivity.filters.StoryTemplateFilter;

public class UserActivityFilterView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {

    /**
     * Must be set through setActivityFilterListener before the apply control is tapped, because
     * the click handler calls it with no null check.
     */
    private UserActivityFilterListener mActivityFilterListener;
    /**
     * The same instance goes to the listener on every apply, so later checkbox changes also change
     * the object the listener already holds.
     */
    private StoryTemplateFilter mStoryTemplateFilter;
    private CheckBox mCBAll;
    private CheckBox mCBNews;
    private CheckBox mCBPhoto;
    private CheckBox mCBVideo;

    public interface UserActivityFilterListener {
        void onApplyFilter(ActivityFilter activityFilter);
    }

    public UserActivityFilterView(Context context) {
        super(context);
        initView();
    }

    public UserActivityFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserActivityFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every checkbox change goes through here, so the filter's template set always follows the
     * boxes' checked states.
     */
    private void addOrRemoveTemplate(String template, boolean isAdded) {
        if (isAdded) {
            mStoryTemplateFilter.addTemplate(template);
        }else {
            mStoryTemplateFilter.removeTemplate(template);
        }
    }

    /**
     * Each constructor calls this, so every instance has its own filter, inflated layout and
     * listeners.
     */
    private void initView() {

        mStoryTemplateFilter = new StoryTemplateFilter();

        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_filter_activities, this, true);

        findViewById(R.id.tv_filter).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty template set means every category is unchecked; nothing reaches the
                // listener in that case.
                if (mStoryTemplateFilter.getTemplates().isEmpty()) {
                    Snackbar.make(UserActivityFilterView.this, "Please select any category.", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                mActivityFilterListener.onApplyFilter(mStoryTemplateFilter);
            }
        });

        findViewById(R.id.tv_reset).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               selectAll();
            }
        });

        mCBAll = findViewById(R.id.cb_all_category);
        mCBAll.setOnCheckedChangeListener(this);

        mCBNews = findViewById(R.id.cb_news);
        mCBNews.setOnCheckedChangeListener(this);

        mCBPhoto = findViewById(R.id.cb_photo);
        mCBPhoto.setOnCheckedChangeListener(this);

        mCBVideo = findViewById(R.id.cb_video);
        mCBVideo.setOnCheckedChangeListener(this);

        // Posted rather than run directly, so the initial select-all runs on the UI thread's queue
        // after construction has finished.
        this.post(new Runnable() {
            @Override
            public void run() {
                selectAll();
            }
        });
    }

    /**
     * setChecked only notifies listeners when the state really changes, so the handler is also
     * called directly to force the cascade when "all" is already checked, as on a reset.
     */
    private void selectAll() {
       mCBAll.setChecked(true);
       onCheckedChanged(mCBAll,true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_all_category:
                // Only checking "all" cascades; unchecking it leaves the category boxes and the
                // filter as they are.
                if (isChecked) {
                    mCBNews.setChecked(true);
                    mCBPhoto.setChecked(true);
                    mCBVideo.setChecked(true);
                    onCheckedChanged(mCBNews, true);
                    onCheckedChanged(mCBPhoto, true);
                    onCheckedChanged(mCBVideo, true);
                }
                break;

            case R.id.cb_news:
                // Unchecking any category unchecks "all". That fires this method again for the
                // "all" box with false, which does nothing.
                if (!isChecked) {
                    mCBAll.setChecked(false);
                }
                // Each category maps to its own fixed group of templates, so one tick adds or
                // removes several entries; the news group has six.
                addOrRemoveTemplate("news", isChecked);
                addOrRemoveTemplate("html", isChecked);
                addOrRemoveTemplate("htmlview", isChecked);
                addOrRemoveTemplate("db", isChecked);
                addOrRemoveTemplate("movie reviews", isChecked);
                addOrRemoveTemplate("movie reviews star", isChecked);
                break;

            case R.id.cb_photo:
                if (!isChecked) {
                    mCBAll.setChecked(false);
                }
                addOrRemoveTemplate("photo", isChecked);
                addOrRemoveTemplate("photostory", isChecked);
                addOrRemoveTemplate("photolist", isChecked);
                break;

            case R.id.cb_video:
                if (!isChecked) {
                    mCBAll.setChecked(false);
                }
                addOrRemoveTemplate("video", isChecked);
                addOrRemoveTemplate("livetv", isChecked);
                break;
        }
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void setActivityFilterListener(UserActivityFilterListener activityFilterListener) {
        mActivityFilterListener = activityFilterListener;
    }
}
