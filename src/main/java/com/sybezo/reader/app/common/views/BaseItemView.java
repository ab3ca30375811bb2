/*
 * Base renderer for recycler rows: each bind tags the row view with its item and divider flags and
 * makes this object its click listener. A click runs sendCTNClick, which logs reading history, may
 * call the savings API, may send an analytics event with the adapter position, and passes the
 * item's CmItem to CmManager. Subclasses use clickDefault to open an item by its template and
 * setOfflineView to dim and disable rows when offline and not prefetched. The remaining adapter
 * callbacks are empty defaults.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.BusinessObject;
import com.library.db.managers.PrefetchDbManager;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiTypeAdapterCallback;
import com.ixvevel.colombia.android.service.CmManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ModuleController;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.myactivity.UserActivityDBHelper;
import com.sybezo.reader.app.features.prime.savingsapi.SavingsAPIUtil;
import com.sybezo.reader.model.NewsItems;

import java.lang.ref.WeakReference;

public abstract  class BaseItemView<T extends RecyclerView.ViewHolder> implements View.OnClickListener, MultiTypeAdapterCallback<T> {

    public Context mContext = null;
    protected LayoutInflater mInflater = null;
    protected OverflowMenuListener bookMarkListener;
    /**
     * Set only through setClickDisable, and nothing in this class clears it.
     */
    private boolean isClickDisable;
    protected WeakReference<IRefreshListener> iRefreshListener;
    protected String screenTitle;

    public BaseItemView(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only items whose template is video, photo, livetv or htmlview, ignoring case, reach the
     * savings API; any other tag, including null, is ignored.
     */
    private void hitSavingsAPIIfRequired(View v) {

        Object tag=v.getTag(R.string.key_data_object);
        if(tag!=null&&tag instanceof  NewsItems.NewsItem) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) tag;
            if("video".equalsIgnoreCase(newsItem.getTemplate())||
                    "photo".equalsIgnoreCase(newsItem.getTemplate())
                    ||"livetv".equalsIgnoreCase(newsItem.getTemplate())||
                    "htmlview".equalsIgnoreCase(newsItem.getTemplate())){
               SavingsAPIUtil.hitForContentBrowsedIfRequired(mContext,newsItem);
            }
        }

    }

    /**
     * Opens the tagged item according to its template, and a null or empty template counts as
     * htmlview. The tag must be a NewsItem, or the cast throws.
     */
    protected boolean clickDefault(View v) {
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) v.getTag(R.string.key_data_object);
        if (v != null && newsItem != null) {
            String template = !TextUtils.isEmpty(newsItem.getTemplate()) ? newsItem.getTemplate() : "htmlview";

            boolean isHandled = false;
            // Matching here is case-sensitive, unlike logActivity. Branches that need a URL leave
            // isHandled false when it is empty, and any unlisted template goes to the photo story
            // launcher, so only those URL cases end unhandled. For example, an item with no
            // template and no web URL becomes htmlview, is not handled, shows the snackbar and
            // returns false.
            switch (template) {
                case "photo":
                case "video":

                    HandleTemplates handleTemplates = new HandleTemplates(mContext,
                            newsItem.getId(), newsItem.getDomain(), newsItem.getTemplate(),  null, newsItem.getSectionName());
                    handleTemplates.setScreenName(newsItem.getSectionGtmStr());
                    handleTemplates.handleType();
                    isHandled = true;
                    break;
                case "livetv":
                    new HandleTemplates(mContext, newsItem.getChannelId(),
                            false, mContext.getResources().getString(R.string.label_list_screen)).handleType();
                    isHandled = true;
                    break;
                case "htmlview":
                    if (!TextUtils.isEmpty(newsItem.getWebUrl())) {
                        new WebPageLoader.Builder(mContext, newsItem.getWebUrl())
                                .section(newsItem.getSectionName())
                                .build()
                                .loadWithChromeTab();
                        isHandled = true;
                    }
                    break;
                case "mixedlist":
                    if (!TextUtils.isEmpty(newsItem.getDefaulturl())) {
                        ActivityLaunchHelper.launchMixedListActivity(mContext, newsItem);
                        isHandled = true;
                    }
                    break;
                case "tiledmixed":
                case "tiledhlmixed":
                case "videolist":
                case "photolist":
                    if (!TextUtils.isEmpty(newsItem.getDefaulturl())) {
                        ActivityLaunchHelper.launchTiledListActivity(mContext, newsItem);
                        isHandled = true;
                    }
                    break;
                // txt counts as handled even though it opens nothing, so no error message appears.
                case "txt":
                    isHandled = true;
                    break;
                case "datahublist":
                    if (!TextUtils.isEmpty(newsItem.getDefaulturl())) {
                        ActivityLaunchHelper.launchElectionDataHubActivity(mContext, newsItem.getDefaulturl(), newsItem.getSectionName(), newsItem.getViewType());
                        isHandled = true;
                    }
                    break;
                default:
                    ModuleController.launchPhotoStory(mContext, newsItem);
                    isHandled = true;
                    break;
            }
            if (!isHandled) {
                showUnhandledTemplateMessage(v);
            }

            return isHandled;
        } else {
            return false;
        }

    }

    /**
     * Blocks clicks on the row and, when it exists, on its overflow menu; enableViewsForOnline
     * undoes both.
     */
    protected void disableViewsForOffline(View view) {
        view.setClickable(false);
        if (view.findViewById(R.id.iv_overflow_menu) != null) {
            view.findViewById(R.id.iv_overflow_menu).setClickable(false);
        }
    }

    protected void enableViewsForOnline(View view) {
        view.setClickable(true);
        if (view.findViewById(R.id.iv_overflow_menu) != null) {
            view.findViewById(R.id.iv_overflow_menu).setClickable(true);
        }
    }

    public boolean isClickDisable() {
        return isClickDisable;
    }

    /**
     * Records the item as read only for the same four templates that reach the savings API.
     */
    protected void logActivity(View v) {
        Object tag=v.getTag(R.string.key_data_object);
        if(tag!=null&&tag instanceof  NewsItems.NewsItem){
            NewsItems.NewsItem newsItem=(NewsItems.NewsItem) tag;
            if("video".equalsIgnoreCase(newsItem.getTemplate())||
            "photo".equalsIgnoreCase(newsItem.getTemplate())||
            "livetv".equalsIgnoreCase(newsItem.getTemplate())||
                    "htmlview".equalsIgnoreCase(newsItem.getTemplate())){
                UserActivityDBHelper.logReadStory(mContext,newsItem);
            }
        }
    }

    @Override
    public void onBindViewHolder(T holder, Object itemObject, boolean isScrolling) {
        // Each bind rewrites the data tag and the click listener, so a recycled view reports the
        // current item.
        holder.itemView.setTag(R.string.key_data_object, itemObject);
        holder.itemView.setOnClickListener(this);
        if (itemObject != null && itemObject instanceof BusinessObject) {
            // Divider flags are stored as view tags; items that are not a BusinessObject leave the
            // previous tags in place on a recycled view.
            holder.itemView.setTag(R.string.key_draw_divider_lower, ((BusinessObject) itemObject).getLowerDivider());
            holder.itemView.setTag(R.string.key_draw_divider_upper, ((BusinessObject) itemObject).getUpperDivider());
        }
        // The view is updated with the item's source only when the debug_feed preference is on; it
        // defaults to false.
        if (itemObject instanceof NewsItems.NewsItem && TOISharedPreferenceUtil.getBoolPrefrences(mContext, "debug_feed", false)) {
            Utils.updateViewForItemSource(holder.itemView, (NewsItems.NewsItem) itemObject);
        }
    }

    @Override
    public T onCreateHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onViewRecycled(T holder) {

    }

    @Override
    public boolean isMultiTypedItem() {
        return false;
    }

    @Override
    public void onViewAttachedToWindow(T holder) {

    }

    @Override
    public void onClick(View v) {
        // Default click handling only logs and tracks; opening the item is left to clickDefault.
        sendCTNClick(v);
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {

    }

    /**
     * Order: history logging and the savings check first, then the analytics event, then the
     * CmManager click and referer. The analytics event needs both the data tag and an adapter
     * position tag holding an Integer, and it fires only when the remote Personalization value is
     * Disabled_AB or Enabled, ignoring case; position 3, for example, is sent as the label "3".
     */
    protected void sendCTNClick(View v) {
        logActivity(v);
        hitSavingsAPIIfRequired(v);
        Object tag = v.getTag(R.string.key_data_object);
        if(tag!=null&&v.getTag(R.string.key_view_adapter_position)!=null){
            int position= (int) v.getTag(R.string.key_view_adapter_position);
            if (FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Disabled_AB")
                    || FirebaseRemoteConfig.getInstance().getString("Personalization").equalsIgnoreCase("Enabled") ){
                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent(" Item clicked listing", "top", position+"");
            }


        }
        // Skipped when CmManager has no instance; an item without a CmItem is only logged, but a
        // non-empty redirection URL still becomes a referer.
        if (tag != null && tag instanceof NewsItems.NewsItem && CmManager.getInstance() != null) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) tag;
            if (newsItem.getCmItem() != null) {
                CmManager.getInstance().performClick(newsItem.getCmItem());
                Log.d("CTNEvent", "click called : ctn Item : " + newsItem.getCtnItemId() + " headline  : " + newsItem.getHeadLine());
            } else {
                Log.d("CTNEvent", "click not called as CmItem null : ctn Item : " + "for view  " + this.getClass().getName() + " : " + newsItem.getCtnItemId() + " headline  : " + newsItem.getHeadLine());
            }
            if (!TextUtils.isEmpty(newsItem.getCtnRedirectionUrl())) {
                DMPUtils.addReferer(newsItem.getCtnRedirectionUrl());
            }
        }
    }

    public void setBookMarkListener(OverflowMenuListener bookMarkListener) {
        this.bookMarkListener = bookMarkListener;
    }

    /**
     * One-way switch: it only ever sets the flag to true.
     */
    public void setClickDisable(){
        this.isClickDisable = true;
    }

    /**
     * Rows with a bookmark listener are left as they are. Otherwise a row is dimmed and made
     * unclickable only when there is no internet and the item is null or not prefetched; offline
     * with a prefetched item, for example, the overlay is hidden and clicks are enabled.
     */
    protected void setOfflineView(View v, BusinessObject item) {
        if (bookMarkListener != null) {
            return;
        }
        if (!NetworkUtil.hasInternetAccess(mContext)
                && (item == null || !PrefetchDbManager.getInstance(TOIApplication.getInstance().getApplicationContext()).isPrefetched(item.getId()))) {
            if (v.findViewById(R.id.offline_alfa) != null) {
                v.findViewById(R.id.offline_alfa).setVisibility(View.VISIBLE);
                // The alpha comes from a resource integer and is applied to the overlay's
                // background drawable.
                v.findViewById(R.id.offline_alfa).getBackground().setAlpha(mContext.getResources().getInteger(R.integer.offline_alfa_value));
            }
            disableViewsForOffline(v);
        } else {
            if (v.findViewById(R.id.offline_alfa) != null) {
                v.findViewById(R.id.offline_alfa).setVisibility(View.GONE);
            }
            enableViewsForOnline(v);
        }
    }
    /**
     * Called by clickDefault when a known template lacks the URL it needs.
     */
    protected void showUnhandledTemplateMessage(View v) {
        MessageHelper.showSnackbar(v,  mContext.getResources().getString(R.string.item_feed_something_went_wrong));
    }

}
