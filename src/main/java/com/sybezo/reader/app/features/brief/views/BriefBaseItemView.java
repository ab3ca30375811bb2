/*
 * Base layout for one brief page. The constructor inflates the subclass's layout, and chainable
 * setters hold the item, the shared list and the ad data. The class tracks whether the page is in
 * front and runs a small ad-refresh state machine: setAdStateToModifiable marks the ad as
 * changeable, and once the page is in front that state becomes REFRESHABLE. A later onFront(true)
 * then calls the subclass's onAdRefresh. onViewInFront skips its front-work until mNewsItem is
 * set; when the item is present and the page is visible, onViewInFrontAfterDataFetch queues adding
 * the item to the read list.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.library.asynctask.TaskManager;
import com.library.db.managers.ReadManager;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.utils.AdLoaderUtils.AD_REFRESHABLE_STATE;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.brief.BriefTextSizeManager;
import com.sybezo.reader.app.features.detail.interfaces.DetailView;
import com.sybezo.reader.app.features.detail.interfaces.SourcePath;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.NewsItems.NewsItem;

import java.util.ArrayList;

public abstract class BriefBaseItemView extends RelativeLayout implements DetailView, SourcePath, OnPagerFrontView {
    protected final static float TITLE_DESC_SCALE_FACTOR = 1.2f;
    protected final static String DUMMY_MAX_TEXT = "Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo O" +
            "nnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm muuuff ppggww yybvkj xqz 123456 780@#$% " +
            "Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcc" +
            "cm muuuff ppggww yybvkj xqz 123456 780@#$% Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onn" +
            "nnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm";
    protected final static float FOOTER_AD_HEIGHT = 55;
    protected Context mContext;
    protected DetailAdItem mDetailAdItem;
    protected String mColombiaTaskId;
    protected int mLayoutId;
    protected NewsItem mNewsItem;
    protected int mPosition;
    protected String mSourcePath;
    protected boolean isBriefPagerTabInFront;
    protected int viewPosition = 0;
    private AD_REFRESHABLE_STATE mAdRefreshableState = AD_REFRESHABLE_STATE.DEFAULT;
    // it checks whether data is fetched & backend data assignment is completed or not,
    // as in some cases data assignment might take longer time as compared to ui inits, and
    // hence becomes a need.
    protected boolean waitForDataFetch;
    private boolean isViewInFront;
    protected ArrayList<NewsItem> newsItemArrayList;

    public BriefBaseItemView(Context context) {
        super(context);
        this.mContext = context;
        // getLayoutId is called from the constructor, so an override runs before the subclass's
        // own field initialisers and must not rely on them.
        mLayoutId = getLayoutId();
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        inflate(mContext, mLayoutId, this);
    }

    public BriefBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLayoutId = getLayoutId();
        inflate(mContext, mLayoutId, this);
    }

    protected abstract void onAdRefresh();

    private void updateRefreshableState() {
        // Only MODIFIABLE is promoted, and only while the page is in front; DEFAULT stays as it
        // is.
        if (isViewInFront && mAdRefreshableState == AD_REFRESHABLE_STATE.MODIFIABLE) {
            mAdRefreshableState = AD_REFRESHABLE_STATE.REFRESHABLE;
        }
    }

    /**
     * Switches on uniform auto-size, reads the text size, and works out how many whole lines fit.
     * For example, a 600 px tall view with 40 px lines gives 15 lines. It then switches auto-size
     * off and pins that size so the text no longer resizes. If the view is not laid out yet, its
     * height is 0 and the line count becomes 0.
     */
    protected void autoSizeDescriptionTextView(AppCompatTextView pagerTextView, boolean isNeedToStore) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(pagerTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        float currentTextSize = pagerTextView.getTextSize();
        int lines = pagerTextView.getHeight() / pagerTextView.getLineHeight();
        pagerTextView.setMaxLines(lines);
        if (isNeedToStore) {
            // Shares the measured size and line count through the BriefTextSizeManager singleton.
            BriefTextSizeManager.getInstance().setContentTextSize(currentTextSize);
            BriefTextSizeManager.getInstance().setMaxTextContentLines(lines);
        }
        TextViewCompat.setAutoSizeTextTypeWithDefaults(pagerTextView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);

        // getTextSize returns pixels, so the size is restored in px units to avoid rescaling it.
        pagerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);

        Log.d("BriefPager", "Text Size : " + currentTextSize + "/" + Utils.pixelsToSp(mContext, currentTextSize));

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d("BriefBaseItemView", "onDetachedFromWindow " + mNewsItem);
    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        return false;
    }

    /**
     * Trace: if the ad was marked MODIFIABLE while off screen, the first onFront(true) only
     * promotes it to REFRESHABLE, and the next onFront(true) calls onAdRefresh.
     */
    @Override
    public void onFront(boolean b) {
        isViewInFront = b;
        if (b) {
            if (mAdRefreshableState == AD_REFRESHABLE_STATE.REFRESHABLE) {
                onAdRefresh();
            } else {
                updateRefreshableState();
            }
        }
    }

    @Override
    public void onPagerViewDestroyed() {

    }

    @Override
    public void onViewInFront(int mPosition, boolean isVisibleToUser) {
        // Position and visibility are stored first so they stay current even when the front-work
        // is skipped.
        this.mPosition = mPosition;
        isBriefPagerTabInFront = isVisibleToUser;
        if (mNewsItem != null) {
            onViewInFrontAfterDataFetch(mPosition, isVisibleToUser);
            waitForDataFetch = false;
        } else {
            // The item is not set yet, so the flag records that the front-work was skipped for
            // now.
            waitForDataFetch = true;
        }
    }

    @Override
    public void onViewInFrontAfterDataFetch(int mPosition, boolean isVisibleToUser) {
        // ReadManager is obtained in a background job, and addReadItem runs in the completion
        // callback with whatever mNewsItem holds at that moment.
        if (isVisibleToUser) {
            // Add to recents read List
            TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
                @Override
                public Object doBackGroundTask() {
                    return ReadManager.getInstance(mContext);
                }

                @Override
                public void onBackGroundTaskCompleted(Object object) {
                    ((ReadManager) object).addReadItem(mNewsItem);
                }
            });

        }
    }

    public BriefBaseItemView setAdListItems(DetailAdItem mAdListItems) {
        this.mDetailAdItem = mAdListItems;
        return this;
    }

    protected void setAdStateToModifiable() {
        // An already REFRESHABLE state is never downgraded. Otherwise the ad becomes MODIFIABLE,
        // and it is promoted at once if the page is already in front.
        if (mAdRefreshableState != AD_REFRESHABLE_STATE.REFRESHABLE) {
            mAdRefreshableState = AD_REFRESHABLE_STATE.MODIFIABLE;
            updateRefreshableState();
        }
    }

    public void onViewLoaded(boolean scope) {
    }

    public BriefBaseItemView setNewsArrayList(ArrayList<NewsItem> newsItemArrayList) {
        this.newsItemArrayList = newsItemArrayList;
        return this;
    }

    public BriefBaseItemView setNewsItem(NewsItem mNewsItem) {
        this.mNewsItem = mNewsItem;
        return this;
    }

    @Override
    public void setSourcePath(String sourcePath) {
        this.mSourcePath = sourcePath;
    }

    public BriefBaseItemView setViewPosition(int position) {
        this.viewPosition = position;
        return this;
    }

    /**
     * Updates the analytics event with the given category, action and label
     */
    protected void updateAnalyticGtmEvent(String category, String action, String label) {
        // Events are sent only when the view's context is a BaseActivity; in any other context the
        // call does nothing.
        if (mContext instanceof BaseActivity) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent(category, action, label);
        }
    }
}
