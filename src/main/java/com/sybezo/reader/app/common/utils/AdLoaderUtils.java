/*
 * Refreshes the ads inside a list adapter. For users who aren't ad-free it resets the Colombia
 * manager for the given task ids, flags the template's list MREC and SREC ads for reload, triggers
 * the header and footer refresh callbacks, then walks every adapter item. Each item is examined by
 * view type: Colombia native list views get a new native-ad request built from getRequestItem,
 * MREC views are destroyed, and inline CTN views are marked for refresh. An item whose ad was
 * touched is notified as changed so the adapter rebinds it.
 */
package com.sybezo.reader.app.common.utils;

import android.app.Activity;
import android.util.Log;

import com.library.basemodels.BusinessObject;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.views.BaseMrecAdView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.BaseColombiaHeaderFooterAdView;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.app.features.ads.dfp.views.ListCtnInlineAdView;
import com.sybezo.reader.app.features.ads.dfp.views.ListHeaderAdView;
import com.sybezo.reader.model.NewsItems.NewsItem;

import java.util.ArrayList;

public class AdLoaderUtils {

    public static final String TAG = "AD_REFRESH";
    public enum AD_REFRESHABLE_STATE {
        DEFAULT,
        MODIFIABLE,     // AD ITEM IS MODIFIABLE , RECYLCER VIEW ADAPTER ITEMS NEEDS TO BE NOTIFIED IF POSITVE
        REFRESHABLE     // AD ITEM IS REFRESHED AND RECYLCER VIEW ADDAPTER ITEMS NOTIFIED
    }

    public static void refreshAds(final Activity activity, final FilterableAdapter adapter, final String commaSeperatedTaskId, final TemplateUtil templateUtil, final OnAdRefresh onAdRefresh) {
        if (Utils.isAdFreeUser())
            return;
        // Nothing happens for a null adapter or a null or empty parameter list, including no
        // header or footer callbacks.
        if (adapter != null && adapter.getArrListAdpaterParams() != null && adapter.getArrListAdpaterParams().size() > 0) {
            ArrayList<AdapterParams> arrListAdpaterParams = adapter.getArrListAdpaterParams();
            // Reset before the loop issues fresh native-ad requests tagged with the same task ids.
            TOIColombiaAdManager.getInstance().reset(commaSeperatedTaskId);

            if(templateUtil!=null){
                // resetting reset list item mrec and srec. So that they are reloaded
                templateUtil.setResetDfpMrecListAd(true);
                templateUtil.setResetDfpSrecListAd(true);
            }

            if (onAdRefresh != null) {
                onAdRefresh.onHeaderRefresh();
                onAdRefresh.onFooterRefresh();
            }
            for (int i = 0; i < arrListAdpaterParams.size(); i++) {

                refreshAdItem(activity, adapter, arrListAdpaterParams, i, templateUtil, commaSeperatedTaskId);

            }
        }
    }

    private static void refreshAdItem(Activity activity, FilterableAdapter adapter, ArrayList<AdapterParams> arrListAdpaterParams, int position, TemplateUtil templateUtil, String commaSeperatedTaskId) {

        AdapterParams parms = arrListAdpaterParams.get(position);

       // Checking header view and footer view
        if(parms.getItemView() instanceof ListHeaderAdView || parms.getItemView() instanceof BaseColombiaHeaderFooterAdView){
            Log.d(TAG, "colombiaTaskId: "+commaSeperatedTaskId + " header view: "+parms.getItemView()+" pos: "+position );
        }


        // Set by any of the three branches below; the item is notified at most once even if
        // several apply.
        boolean isAdRefreshed = false;
        //1.  Colombia ad refresh from Template utils
        if (templateUtil != null && templateUtil.getOnAdProcessListner() != null && parms.getItemView()!=null && parms.getItemView() instanceof BaseColombiaListView && parms.getDataObject()!=null && parms.getDataObject() instanceof NewsItem) {

            // A null result, which comes from an item with no request type, skips the request and
            // leaves the item un-notified unless another branch applies.
            NewsItem columbiaNewsItem = getRequestItem((NewsItem)parms.getDataObject());

            if(columbiaNewsItem !=null) {
                TOIColombiaAdManager.getInstance().getNativeAds(ColombiaAdHelper.getNewsListingRequest(columbiaNewsItem, templateUtil.getOnAdProcessListner()), activity, commaSeperatedTaskId);
                isAdRefreshed = true;
            }
        }

        //2. Destory Mrec view as it needs to refresh
        if (parms.getItemView() instanceof BaseMrecAdView) {

            if((parms.getDataObject() instanceof BusinessObject) && parms.getDataObject()!=null) {
                // Counted as refreshed only when destroyMrecAds returns true, which the local
                // variable treats as the ad being visible.
                boolean isVisibleAd = ((BaseMrecAdView) parms.getItemView()).destroyMrecAds(true, ((BusinessObject) parms.getDataObject()).getDfpRequestId());
                if (isVisibleAd) {
                    isAdRefreshed = true;
                }
            }
        }


        //3. Mark inline view to be refreshed
        if (parms.getItemView() instanceof ListCtnInlineAdView && parms.getDataObject() instanceof BusinessObject && parms.getDataObject()!=null) {
            ((ListCtnInlineAdView) parms.getItemView()).setToBeRefreshed(true);
            isAdRefreshed = true;
        }


        if (isAdRefreshed) {
            Log.d(TAG,"colombiaTaskId: "+commaSeperatedTaskId + " view: "+parms.getItemView()+" pos: "+position );
            adapter.notifyItemHasChanged(position);
        }


    }

    private static NewsItem getRequestItem(NewsItem item) {
        NewsItem columbiaNewsItem = null;
        // Only id, position and section name are copied; the template follows the request type,
        // e.g. LIST_MREC_AD gives "listctnmrec" while NEWS_LISTING_AD and DETAIL_NATIVE_AD share
        // "newslistdAd". Other request types leave the template unset.
        if(item.getRequestType() !=null) {
            columbiaNewsItem = new NewsItem();
            columbiaNewsItem.setId(item.getId());
            columbiaNewsItem.setPosition(item.getPosition());
            columbiaNewsItem.setSectionName(item.getSectionName());

            switch (item.getRequestType()) {
                case NEWS_LISTING_AD:
                    columbiaNewsItem.setTemplate("newslistdAd");
                    break;

                case LIST_MREC_AD:
                    columbiaNewsItem.setTemplate("listctnmrec");
                    break;

                case DETAIL_NATIVE_AD:
                    columbiaNewsItem.setTemplate("newslistdAd");
                    break;

                case DAILY_BRIEF_AD:
                    columbiaNewsItem.setTemplate("dbshowAd");
                    break;
            }
        }
        return columbiaNewsItem;
    }

    /**
     * Lets the caller refresh header and footer ads, which the per-item loop only logs.
     */
    public interface OnAdRefresh {
        void onHeaderRefresh();

        void onFooterRefresh();
    }


}
