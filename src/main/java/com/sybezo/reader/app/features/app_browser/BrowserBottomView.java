/*
 * A card that fills itself with up to five shortcut rows from the app-browser section feed; each
 * row has an icon, a name and a deeplink. loadAndSetToiSections first checks on a background task
 * that the master feed and its URLs are available. It then requests the section feed, with
 * responses cached for an hour. On a usable response, addBottomViews inflates one row per item
 * into the ll_parent child and makes the card visible. Tapping a row logs an analytics event and
 * passes its deeplink to DeepLinkFragmentManager, tagged as coming from the app browser.
 */
package com.sybezo.reader.app.features.app_browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.library.asynctask.TaskManager;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.model.AppBrowserSectionItemResponse;

import java.util.ArrayList;

public class BrowserBottomView extends CardView {
    /**
     * Context kept from the constructor; used for the inflater and the deeplink manager.
     */
    private Context mContext;
    /**
     * llParent and mInflater are set in addBottomViews before any row is added, so
     * addIndividualView works only after that setup.
     */
    private LinearLayout llParent;
    private LayoutInflater mInflater;

    public BrowserBottomView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public BrowserBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BrowserBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The availability check runs off the main thread; the feed request is made only from the
     * completion callback.
     */
    public void loadAndSetToiSections() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {

            @Override
            public Object doBackGroundTask() {
                // Boxes to a Boolean that is true only when the master feed is available and the
                // URLs object is not null.
                return TOIApplication.getInstance().isMasterFeedAvailable() && (TOIApplication.getInstance().getUrls() != null);
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                // A null or false result means no request is made and the card stays as the layout
                // left it.
                if ((null != result) && (boolean) result) {
                    FeedManager.getInstance().executeRequest(buildCountryRequest(data -> {
                        FeedResponse response = (FeedResponse) data;
                        // A failed response or a missing business object returns silently, so no
                        // rows are added and visibility is not changed.
                        if (!response.hasSucceeded() || null == response.getBusinessObj()) {

                            return;
                        }
                        AppBrowserSectionItemResponse browserSectionItemResponse = (AppBrowserSectionItemResponse) response.getBusinessObj();
                        if (browserSectionItemResponse != null) {
                            addBottomViews(browserSectionItemResponse);
                        }
                    }).build());
                }
            }


        });
    }


    /**
     * Cache time in minutes is mCacheTimeHrs times 60, which is 60 with the current constant; the
     * JSON is parsed into AppBrowserSectionItemResponse.
     */
    private FeedParams.GetParamBuilder buildCountryRequest(FeedManager.OnDataProcessed dataProcessor) {
        return new FeedParams.GetParamBuilder(MasterFeedConstants.APP_BROWSER_DATA_URL, dataProcessor)
                .setCachingTimeInMins(AppBrowserConstants.mCacheTimeHrs * 60)
                .setModelClassForJson(AppBrowserSectionItemResponse.class);
    }

    private void addBottomViews(AppBrowserSectionItemResponse browserSectionItemResponse) {
        mInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        llParent = findViewById(R.id.ll_parent);
        ArrayList<AppBrowserSectionItemResponse.AppBrowserSectionItem> toiSection = browserSectionItemResponse.getItems();
        int availableCount = toiSection.size();

        // Caps the row count: 8 items give the first 5 rows, 3 items give 3 rows, and 0 items give
        // no rows.
        int mainCount = Math.min(availableCount, AppBrowserConstants.MAX_VIEW_COUNT);
        for (int i = 0; i < mainCount; i++) {
            addIndividualView(toiSection.get(i));
        }
        // The card is shown even when the item list was empty and no row was added.
        setVisibility(VISIBLE);
    }

    private void addIndividualView(AppBrowserSectionItemResponse.AppBrowserSectionItem appBrowserSectionItem) {
        // Inflated with llParent as the parent so its layout params apply, but not attached; the
        // row is added explicitly at the end of this method.
        View parentView = mInflater.inflate(R.layout.layout_browser_bottom_individual, llParent, false);

        TOIImageView ivIcon = parentView.findViewById(R.id.iv_icon);
        TOITextView tvTitle = parentView.findViewById(R.id.tv_title);
        tvTitle.setText(appBrowserSectionItem.getName());


        // An empty image id skips the image request, and the icon keeps its layout default.
        if (!TextUtils.isEmpty(appBrowserSectionItem.getImageId())) {
            ivIcon.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", appBrowserSectionItem.getImageId()), new ImageLoaderCallbacks.ImageLoadCallback() {
                @Override
                public void onImageLoaded(Drawable drawable) {
                    // The background is cleared so that it no longer shows behind the loaded
                    // drawable.
                    ivIcon.setBackground(null);
                    ivIcon.setImageDrawable(drawable);
                }

                @Override
                public void onImageLoadingFailed() {

                }
            });
        }

        parentView.setOnClickListener(view -> {
            // Rows with an empty deeplink are still tappable but do nothing.
            if(!TextUtils.isEmpty(appBrowserSectionItem.getDeepLink())){
                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Browser_session", "Bottom Bar Tapped", appBrowserSectionItem.getDeepLink());
                // Each tap creates a new manager whose listener callbacks are empty; the source
                // tag constant is passed as the third argument.
                new DeepLinkFragmentManager(mContext, false)
                        .setOnHandledListener(new DeepLinkFragmentManager.onHandledListener() {
                            @Override
                            public void closeNCActivity() {
                            }

                            @Override
                            public void onDeeplinkHandled() {
                            }

                            @Override
                            public void showProgress() {
                            }
                        }).handleDeeplink(appBrowserSectionItem.getDeepLink(),null,AppBrowserConstants.DEEP_LINK_FROM_APP_BROWSER);
            }
        });
        // ll_parent is never cleared, so every successful addBottomViews call appends more rows.
        llParent.addView(parentView);
    }
}
