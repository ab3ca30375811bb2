/*
 * Shows a single native Colombia ad as a page in the brief pager, moving through three states:
 * loading, ad shown and error. setNewsItem looks up the child views, applies the shared brief text
 * sizes and starts a request with this view as the callback. On success, the returned item is
 * bound into the Colombia AdView. On failure, an offline or generic error panel appears after a
 * short delay, with a retry button. onAdRefresh starts a new request unless one is already
 * loading, and the text-size listener is removed on detach.
 */
package com.sybezo.reader.app.features.brief.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdRequest;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.brief.BriefTextSizeManager;
import com.sybezo.reader.model.NewsItems;

public class BriefPagerColombiaAdsView extends BriefBaseItemView implements OnCTNAdProcessListener {

    private AdView colombiaViewBrief;
    private TextView tv_feed_text_title_ad, tv_feed_text_content_ad, tv_sponser_Time_Ad, tv_sponser_Time_for_ad;
    private ProgressBar progress_bar_AdFail;
    private LinearLayout ll_somethingWentWrong;
    private TOIImageView feed_icon_ad;
    private ImageView iv_feedError;
    private TextView tv_oops, tv_textResponse, tv_try_again;
    private TOIApplication mAppState;
    private ViewGroup adItemContainer;
    /**
     * Set only when text sizes are not yet known at bind time; kept so that onDetachedFromWindow
     * can unregister it.
     */
    private BriefTextSizeManager.Listener mListener;
    /**
     * Ad item from the most recent successful response; bindAdView reads every field from it.
     */
    private Item mItem;
    private final String mColombiaTaskId;

    /**
     * Null until the first makeAdRequest. Because null differs from LOADING, onAdRefresh still
     * issues a request in that case.
     */
    private STATE mViewState ;


    private enum STATE {
        LOADING,
        AD_SUCCESS,
        AD_FAILED
    }

    public BriefPagerColombiaAdsView(Context mContext, String mColombiaTaskId) {
        super(mContext);
        this.mColombiaTaskId = mColombiaTaskId;
        // The cast needs the application context to be a TOIApplication, otherwise it throws
        // ClassCastException. mAppState is used only to read the error strings.
        mAppState = (TOIApplication) mContext.getApplicationContext();
    }

    // Layout is picked by the screen height in inches
    @Override
    public int getLayoutId() {

        // For example, a height of 4.5 in selects the medium layout, 5.5 in selects large_medium
        // and 6.1 in selects large; each bound is exclusive on the upper side.
        Double deviceheight = DeviceUtil.setScreenHeightIninch(mContext);
        deviceheight = Utils.round(deviceheight, 2);

        if (deviceheight < 4.5) {
            return R.layout.brief_pager_colombia_item_view_small;
        } else if (deviceheight < 5.25) {
            return R.layout.brief_pager_colombia_item_view_medium;
        } else if (deviceheight < 5.7) {
            return R.layout.brief_pager_colombia_item_view_large_medium;
        } else {
            return R.layout.brief_pager_colombia_item_view_large;
        }

    }

    @Override
    public ViewGroup getErrorContainer() {
        return null;
    }

    /**
     * Records the state first, because onAdRefresh reads it, and then sets which of the error
     * panel, progress bar and ad container is visible. When there is no internet access, the
     * visible parts are dimmed to alpha 0.5.
     */
    private void setViewState(STATE viewState) {
        mViewState = viewState;
        boolean isOffline = isOffline();

        switch (viewState){
            case LOADING:
                if(ll_somethingWentWrong != null)
                    ll_somethingWentWrong.setVisibility(View.GONE);
                if(progress_bar_AdFail != null) {
                    progress_bar_AdFail.setVisibility(View.VISIBLE);
                    progress_bar_AdFail.setAlpha(isOffline ? 0.5f: 1f);
                }
                if(adItemContainer != null)
                    adItemContainer.setVisibility(View.GONE);
                break;

            case AD_FAILED:
                if(ll_somethingWentWrong != null){
                    ll_somethingWentWrong.setAlpha(isOffline ? 0.5f: 1f);
                    ll_somethingWentWrong.setVisibility(View.VISIBLE);
                }
                if(progress_bar_AdFail != null)
                    progress_bar_AdFail.setVisibility(View.GONE);

                if(adItemContainer != null) {
                    adItemContainer.setVisibility(View.GONE);
                    adItemContainer.setAlpha(isOffline ? 0.5f: 1f);
                    adItemContainer.setClickable(!isOffline);
                }
                break;

            case AD_SUCCESS:
                if(ll_somethingWentWrong != null)
                    ll_somethingWentWrong.setVisibility(View.GONE);
                if(progress_bar_AdFail != null)
                    progress_bar_AdFail.setVisibility(View.GONE);

                if(adItemContainer != null) {
                    adItemContainer.setVisibility(View.VISIBLE);
                    adItemContainer.setAlpha(isOffline ? 0.5f: 1f);
                }
                // Clicks on the ad are turned off while offline, even though the ad stays visible,
                // dimmed.
                colombiaViewBrief.setClickable(!isOffline);
                break;
        }
    }

    @Override
    protected void onAdRefresh() {
        // Skipped while a request is in flight, so repeated refreshes do not stack requests.
        if(STATE.LOADING != mViewState)
            populateAdView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mListener != null) {
            // Removed so that BriefTextSizeManager stops calling setTextSize on views of a
            // detached page.
            BriefTextSizeManager.getInstance().removeListener(mListener);
            mListener = null;
        }
    }

    @Override
    public BriefBaseItemView setNewsItem(NewsItems.NewsItem newsItem) {
        super.setNewsItem(newsItem);
        // initUI must come first, because makeAdRequest immediately calls setViewState, which
        // needs the looked-up views.
        initUI();
        populateAdView();
        return this;
    }

    private void initUI() {

        adItemContainer = findViewById(R.id.rl_mainLayout);
        progress_bar_AdFail = findViewById(R.id.progress_bar_AdFail);
        colombiaViewBrief = findViewById(R.id.colombiaViewBrief);
        feed_icon_ad = findViewById(R.id.feed_icon_ad);

        tv_feed_text_title_ad = findViewById(R.id.tv_feed_text_title_ad);
        tv_feed_text_content_ad = findViewById(R.id.tv_feed_text_content_ad);
        tv_sponser_Time_Ad = findViewById(R.id.tv_sponser_Time_Ad);
        tv_sponser_Time_for_ad = findViewById(R.id.tv_sponser_Time_for_ad);

        ll_somethingWentWrong = findViewById(R.id.ll_somethingWentWrong);
        iv_feedError = findViewById(R.id.iv_feedError);
        tv_oops = findViewById(R.id.tv_oops);
        tv_textResponse = findViewById(R.id.tv_textResponse);
        tv_try_again = findViewById(R.id.tv_try_again);

        Utils.setHeadlineAsUNRead(mContext, tv_feed_text_title_ad);

        // If sizes are already computed, they are applied now. Otherwise the listener applies them
        // later: content size from the callback argument and title size read from the manager at
        // that moment.
        if (!BriefTextSizeManager.getInstance().hasContentSizeSet()) {
            mListener = new BriefTextSizeManager.Listener() {
                @Override
                public void onTextSizeCalculated(float textSize) {
                    tv_feed_text_content_ad.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tv_feed_text_title_ad.setTextSize(TypedValue.COMPLEX_UNIT_PX, BriefTextSizeManager.getInstance().getTitleTextSize());
                }
            };
            BriefTextSizeManager.getInstance().addListener(mListener);
        } else {
            float textSizeContent = BriefTextSizeManager.getInstance().getContentTextSize();
            float textSizeTitle = BriefTextSizeManager.getInstance().getTitleTextSize();
            tv_feed_text_content_ad.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeContent);
            tv_feed_text_title_ad.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
        }
    }

    /**
     * Attaches the title, image, description and brand views to the AdView, fills them from mItem,
     * commits the item, and only then switches to AD_SUCCESS.
     */
    private void bindAdView() {
        Utils.setHeadlineTheme(mContext, tv_feed_text_title_ad, null);
        ll_somethingWentWrong.setVisibility(View.GONE);
        progress_bar_AdFail.setVisibility(View.GONE);
        colombiaViewBrief.setVisibility(View.VISIBLE);
        // Limits the description to six lines and ends longer text with an ellipsis.
        tv_feed_text_content_ad.setMaxLines(6);
        tv_feed_text_content_ad.setEllipsize(TextUtils.TruncateAt.END);
        tv_sponser_Time_Ad.setVisibility(View.VISIBLE);
        tv_sponser_Time_for_ad.setVisibility(View.VISIBLE);


        colombiaViewBrief.setTitleView(tv_feed_text_title_ad);
        colombiaViewBrief.setImageView(feed_icon_ad);
        colombiaViewBrief.setDescriptionView(tv_feed_text_content_ad);
        colombiaViewBrief.setAttributionTextView(tv_sponser_Time_for_ad);
        // The same TextView serves as both the attribution view and the brand view.
        colombiaViewBrief.setBrandView(tv_sponser_Time_for_ad);

        ((TextView) colombiaViewBrief.getTitleView()).setText(mItem.getTitle());
        // Uses a bitmap already in the item if there is one, otherwise loads the image URL; with
        // neither, the image view is left unchanged.
        if (mItem.getImage() != null) {
            feed_icon_ad.setImageBitmap(mItem.getImage());
        } else if (!TextUtils.isEmpty(mItem.getImageUrl())) {
            feed_icon_ad.bindImageURL(mItem.getImageUrl());
        }


        if (mItem.getTitle() != null) {
            tv_feed_text_title_ad.setText(mItem.getTitle());
        }

        if (!TextUtils.isEmpty(mItem.getDescription()))
            tv_feed_text_content_ad.setText(mItem.getDescription());
        else
            tv_feed_text_content_ad.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mItem.getBrand())) {
            tv_sponser_Time_for_ad.setText(mItem.getBrand());
            tv_sponser_Time_for_ad.setVisibility(View.VISIBLE);
        } else
            tv_sponser_Time_for_ad.setVisibility(View.GONE);

        // Called after all child views are wired and filled, so the AdView commits a fully
        // populated layout.
        colombiaViewBrief.commitItem(mItem);

        setViewState(STATE.AD_SUCCESS);
    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest request, ItemFailedResponse itemFailedResponse) {
        handleAdFailed();
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest request, NewsItems.NewsItem newsItem) {
        // The ad payload arrives wrapped in a NewsItem, and the Colombia Item is taken from
        // getCtnItem.
        mItem = newsItem.getCtnItem();
        bindAdView();
    }

    private void handleAdFailed() {

        // Posted on this view's handler with a 200 ms delay, so the failure panel replaces the
        // spinner only after that pause. Offline status is checked when the runnable runs, not
        // when the failure arrives.
        postDelayed(() -> {

            setViewState(STATE.AD_FAILED);
            if (isOffline()) {
                tv_oops.setVisibility(View.GONE);
                iv_feedError.setImageResource(getThemeBasedOfflineResource());
                tv_textResponse.setText(mAppState.getResources().getString(R.string.no_connection_snackbar));
            } else {
                tv_oops.setVisibility(View.VISIBLE);
                iv_feedError.setImageResource(getThemeBasedNetworkErrorResource());
                tv_textResponse.setText(mAppState.getResources().getString(R.string.someting_went_wrong));
            }

            // Retry calls makeAdRequest directly, which shows the spinner and sends a new request
            // with the same listener.
            tv_try_again.setOnClickListener(view -> makeAdRequest());

        }, 200);
    }

    private int getThemeBasedNetworkErrorResource() {
        // Uses the dark drawable only when the current theme is NightModeTheme; the offline icon
        // below follows the same rule.
        return ThemeChanger.getCurrentTheme() != R.style.NightModeTheme ? R.drawable.feed_error : R.drawable.feed_error_darktheme;
    }

    private int getThemeBasedOfflineResource() {
        return ThemeChanger.getCurrentTheme() != R.style.NightModeTheme ? R.drawable.offine_light : R.drawable.offline_dark;
    }

    private void populateAdView() {
        makeAdRequest();
        setAdStateToModifiable();
    }

    private boolean isOffline() {
        return !NetworkUtil.hasInternetAccess(mContext);
    }

    private void makeAdRequest() {
        setViewState(STATE.LOADING);
        // Request keyed by the news item id, the "BRIEFS" tag and the BRIEF_LIST_AD type. Results
        // come back to onCTNAdSuccess or onCTNAdFailed, and mNewsItem must already be set.
        TOIColombiaAdRequest request = ColombiaAdHelper.getNewColombiaSingleRequest(mNewsItem.getId(), "BRIEFS", ColombiaAdConstants.AD_REQUEST_TYPE.BRIEF_LIST_AD, this);
        // The context is cast to Activity, so this view must be built with an Activity context.
        TOIColombiaAdManager.getInstance().getNativeAds(request, (Activity) mContext, mColombiaTaskId);
    }
}
