/*
 * Binds a list item that draws no content of its own but fires a native ad request for the bound
 * NewsItem and relays the outcome to the listener given at construction. onBindViewHolder builds a
 * request through ColombiaAdHelper with this view as its callback and hands it to the shared
 * TOIColombiaAdManager under this view's task id. Results come back through onCTNAdSuccess or
 * onCTNAdFailed, which validate the response, route it by request type and forward success or
 * failure to the outer listener, which may be null.
 */
package com.sybezo.reader.app.features.ads.colombia.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.model.NewsItems.NewsItem;

public class ColombiaAllAdRequestView extends
        BaseItemView<ColombiaAllAdRequestView.ThisViewHolder> implements OnCTNAdProcessListener {

    private static final String TAG = ColombiaAllAdRequestView.class.getSimpleName();
    /**
     * Logging follows the debug-build flag, and printLog drops every message otherwise.
     */
    private static final boolean isLogEnabled = Constants.IS_DEBUG_BUILD;
    /**
     * Receives every forwarded outcome. Each call site checks it for null, so a null listener
     * means results go nowhere.
     */
    private final OnCTNAdProcessListener mOnAdProcessListener;
    /**
     * Keys the ad loader inside TOIColombiaAdManager, so all requests from views sharing this id
     * share one loader. An empty id makes the manager reject the request.
     */
    private final String mTaskId;

    public ColombiaAllAdRequestView(Context context, String taskId, OnCTNAdProcessListener adListener) {
        super(context);
        this.mOnAdProcessListener = adListener;
        this.mTaskId = taskId;
    }

    private void executeRequest(NewsItem newsItem) {
        // Passing this makes the view the callback, so results pass through onCTNAdSuccess and
        // onCTNAdFailed here before reaching the outer listener.
        TOIColombiaAdRequest adRequest = ColombiaAdHelper.getNewsListingRequest(newsItem, this);
        // The cast assumes the view was created with an Activity context. Any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) mContext;
        TOIColombiaAdManager.getInstance().getNativeAds( adRequest, activity,mTaskId);
    }


    private void handleMRecAd(TOIColombiaPubAdRequest request, NewsItem newsItem) {
        // A response without a template is reported as an unsupported-ad failure instead of a
        // success.
        if (newsItem == null || TextUtils.isEmpty(newsItem.getTemplate())) {
            sendErrorForUnsupportedAd(request);
            return;
        }
        printLog("Ad Success[Request-" + request +
                "],[AdResponse:Type-" + newsItem.getResponseType() + " Template:" + newsItem.getTemplate() + "]");
        if (mOnAdProcessListener != null) {
            mOnAdProcessListener.onCTNAdSuccess(request, newsItem);
        }
    }

    private void handleMixedAd(TOIColombiaPubAdRequest request, NewsItem newsItem) {
        if (newsItem == null || TextUtils.isEmpty(newsItem.getTemplate())) {
            sendErrorForUnsupportedAd(request);
            return;
        }
        printLog("Ad Success[Request-" + request +
                "],[AdResponse:Type-" + newsItem.getResponseType() + " Template:" + newsItem.getTemplate() + "]");
        if (mOnAdProcessListener != null) {
            mOnAdProcessListener.onCTNAdSuccess(request, newsItem);
        }
    }

    private void printLog(String msg) {
        if (isLogEnabled) {
            ColombiaAdHelper.log(TAG + hashCode(), mTaskId, msg);
        }
    }

    /**
     * Wraps the unsupported-ad code in an ItemFailedResponse so it reaches the outer listener
     * through the same failure callback as other errors.
     */
    private void sendErrorForUnsupportedAd(TOIColombiaPubAdRequest request) {
        ItemFailedResponse errorResponse = new ItemFailedResponse(ColombiaAdConstants.UNSUPPORTED_AD_RESPONSE_ERROR);
        if (mOnAdProcessListener != null) {
            mOnAdProcessListener.onCTNAdFailed(request, errorResponse);
        }
    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest request, ItemFailedResponse failedResponse) {
        printLog("Ad failed[Request:" + request + ", FailResponse-" + failedResponse + "]");
        if (mOnAdProcessListener != null) {
            mOnAdProcessListener.onCTNAdFailed(request, failedResponse);
        }
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest request, NewsItem newsItem) {
        // A null item, or one failing containsValidAd, becomes an empty-response failure before
        // any routing by type.
        if (newsItem == null || !newsItem.containsValidAd()) {
            if (mOnAdProcessListener != null) {
                mOnAdProcessListener.onCTNAdFailed(request, new ItemFailedResponse(ColombiaAdConstants.EMPTY_AD_RESPONSE_ERROR));
            }
            return;
        }
        // For example, a NEWS_LISTING_AD response with a template reaches handleMixedAd and is
        // forwarded as a success, while the same response without a template is reported as
        // unsupported. Request types not listed here are forwarded as successes without the
        // template check.
        switch (request.getAdRequestType()) {
            case LIST_MREC_AD:
                handleMRecAd(request, newsItem);
                break;
            case NEWS_LISTING_AD:
            case DETAIL_NATIVE_AD:
                handleMixedAd(request, newsItem);
                break;
            default:
                if (mOnAdProcessListener != null) {
                    mOnAdProcessListener.onCTNAdSuccess(request, newsItem);
                }
                return;
        }

    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        // A null holder skips the base binding, but the ad request below still runs.
        if (holder != null) {
            super.onBindViewHolder(holder, object, isScrolling);
        }
        // Each bind of a NewsItem issues a fresh request, so rebinding the same row requests
        // again.
        if (object != null && object instanceof NewsItem) {
            printLog("executeRequest ");
            executeRequest((NewsItem) object);
        } else {
            printLog("Can't Execute Colombia Ad request- Invalid News Item");
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ThisViewHolder(mInflater.inflate(R.layout.colombia_ad_view, parent, false));
    }

    public class ThisViewHolder extends BaseViewHolder {
        ThisViewHolder(View itemView) {
            super(itemView);
        }
    }
}
