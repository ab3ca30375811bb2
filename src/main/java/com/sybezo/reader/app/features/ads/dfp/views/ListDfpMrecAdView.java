/*
 * Binds list rows that hold a DFP MREC ad for non-prime users. Per-item ad state lives in the base
 * class map, keyed by TAG plus the item's identity hash. onBindViewHolder tags the row and calls
 * setMrecAd, which switches on the stored state: INITIALIZED and FAILURE start loadMrecAd, LOADING
 * redraws the placeholder, SUCCESS re-attaches the cached view, and OFFLINE collapses the row.
 * loadMrecAd marks the entry LOADING and builds an AdRequest with CTN and FAN fallback codes and a
 * MixedPartnersAdListener. It stores the request in the map and hands it to DFPAdController. The
 * listener later writes FAILURE, or the returned view, back into that same entry. Subclasses
 * overwrite mAdType, TAG and AD_KEYWORD, which feed the map key, the request and its keyword.
 */
package com.sybezo.reader.app.features.ads.dfp.views;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mum.reader.R;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseMrecAdView;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.photos.vertical.OnBindViewListener;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.ListItem;

public class ListDfpMrecAdView extends BaseMrecAdView<ListDfpMrecAdView.ThisViewHolder> {

    private final float mAnimFactor = 0.75f;
    protected int mAdType;

    private final Context mContext;
    /**
     * TAG is part of every map key and request id, so binders with different tags keep separate
     * state for the same item.
     */
    protected String TAG;
    protected String logTitle;
    protected String AD_KEYWORD;

    private OnBindViewListener onBindViewListener;

    /**
     * This constructor leaves onBindViewListener null, so binding skips the listener notification.
     */
    public ListDfpMrecAdView(Context mContext, String listTitle) {
        super(mContext);
        mAdType = AdType.LIST_MREC_AD;
        this.TAG = "ListMrec";
        this.AD_KEYWORD = AdConstants.MREC_LIST;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.logTitle = listTitle;
    }

    public ListDfpMrecAdView(Context mContext, OnBindViewListener onBindViewListener, String listTitle) {
        super(mContext);
        mAdType = AdType.LIST_MREC_AD;
        this.TAG = "ListMrec";
        this.AD_KEYWORD = AdConstants.MREC_LIST;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.logTitle = listTitle;
        this.onBindViewListener = onBindViewListener;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object,
                                 boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        if (!TOIPrimeUtil.getInstance().isPrimeUser() && object != null) {
            if (onBindViewListener != null) {
                onBindViewListener.onBindView(holder.getAdapterPosition());

            }
            // Resets the height to WRAP_CONTENT, because a recycled holder may still carry the
            // 1-pixel height of a collapsed row.
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // Any non-null object other than a ListItem throws ClassCastException here.
            ListItem listItem = (ListItem) object;
            holder.itemView.setTag(listItem);

            setMrecAd(listItem, holder);
        } else holder.itemView.getLayoutParams().height = 1;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_dfp_mrec_ad_view, parent, false);
        return new ThisViewHolder(view);
    }


    /**
     * Keys on object identity, not equality: for TAG "ListMrec" and identity hash 12345 the key is
     * "ListMrec_12345". A new ListItem instance with the same content gets a new entry and a new
     * request.
     */
    private String getUniqueIdenfier(ListItem listItem) {
        return TAG + "_" + System.identityHashCode(listItem);
    }

    private void loadMrecAd(final ListItem listItem, final ThisViewHolder binding) {

        // The state is set before the request goes out, so a rebind during the request takes the
        // LOADING branch and issues no second request.
        getAdMapObject(getUniqueIdenfier(listItem)).setAdState(AdConstants.AdStates.LOADING);

        onAdRequest(binding);

        LoggerUtil.d(TAG, "Request: " + listItem.getAdUnit(), false);
        // Each request creates a new PublisherAdView.
        AdRequest adRequest = new AdRequest.AdRequestBuilder(new PublisherAdView(mContext), listItem.getAdUnit(), mAdType)
                .setKeyword(AD_KEYWORD)
                .setAdListener(new MixedPartnersAdListener() {
                    @Override
                    public ViewGroup getAdContainer() {
                        return binding.llAdContainer;
                    }

                    @Override
                    public void onNoAdFilled(AdRequest adRequest) {
                        // Only a no-fill result records FAILURE, and the next bind of this item
                        // requests again.
                        getAdMapObject(getUniqueIdenfier(listItem)).setAdState(AdConstants.AdStates.FAILURE);
                        onAdFail(binding);
                    }

                    @Override
                    public void onPartnerAdSuccess(View view, String partner, AdRequest adRequest) {
                        // A CTN result hides the status label; other partners keep the label,
                        // which onAdSuccess sets to ADVERTISEMENT.
                        if ("CTN".equalsIgnoreCase(partner)) {
                            binding.tvStatus.setVisibility(View.GONE);
                        }
                        // Caches the view in the map so a later SUCCESS bind can re-attach it
                        // without a new request.
                        setMrecView(getUniqueIdenfier(listItem), view);
                        // Uses the holder captured when the request was built, not whichever
                        // holder is bound to the item now.
                        onAdSuccess(listItem, view, binding);
                        Log.d(TAG, "SUCCESS");
                    }

                    @Override
                    public void onPartnerAdFailed(AdErrorResponse errorResponse, String partnerName, AdRequest adRequest) { }
                })
                .setRequestId(getUniqueIdenfier(listItem) + "_5")
                .setActivity((Activity) mContext)
                .setLogTitle("LIST_MREC " + logTitle)
                .setTaksId(hashCode())
                .setCtnAdCode(listItem.getCtnBackFillAdCode())
                .setFanAdCode(listItem.getFanAdCode())
                .setAdFailAtRoot(false)
                .setActivity((Activity) mContext)
                .build();
        listItem.setDfpRequestId(adRequest.getAdReqId());
        getAdMapObject(getUniqueIdenfier(listItem)).setAdRequest(adRequest);
        DFPAdController.getInstance().requestAd(adRequest);
    }

    private void setMrecAd(ListItem listItem, ThisViewHolder binding) {
        // A state with no matching case leaves the holder untouched.
        switch (getAdState(getUniqueIdenfier(listItem))) {
            case INITIALIZED:
                loadMrecAd(listItem, binding);
                break;
            case LOADING:
                onAdRequest(binding);
                break;
            case SUCCESS:
                onAdSuccess(listItem, getMrecAdView(getUniqueIdenfier(listItem)), binding);
                break;
            case FAILURE:
                loadMrecAd(listItem, binding);
                break;

            case OFFLINE:
                onAdOffline(binding);
                break;
        }
    }

    /**
     * The container stays empty after onAdRequest cleared it; the placeholder and the
     * ADVERTISEMENT label fill the row.
     */
    private void onAdFail(ThisViewHolder binding) {
        binding.itemView.setVisibility(View.VISIBLE);
        if (binding.tvStatus != null) {
            binding.tvStatus.setText(AdConstants.ADVERTISEMENT);
        }
        if (binding.ivPlaceHolder != null) {
            binding.ivPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private void onAdOffline(ThisViewHolder binding) {
        // Collapses only a visible row, so repeated binds in the OFFLINE state do not animate
        // again.
        if (binding.itemView.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils2.collapse(binding.itemView);
        }
    }

    private void onAdRequest(ThisViewHolder binding) {
        binding.itemView.setVisibility(View.VISIBLE);
        if (binding.llAdContainer != null) {
            // Drops any ad view a recycled holder still shows from its previous item.
            binding.llAdContainer.removeAllViews();
            if (binding.tvStatus != null) {
                binding.tvStatus.setText(AdConstants.LOADING);
            }
        }
        if (binding.ivPlaceHolder != null) {
            binding.ivPlaceHolder.setVisibility(View.VISIBLE);
        }
    }


    private void onAdSuccess(ListItem listItem, View view, ThisViewHolder binding) {
        // Skips re-adding when this exact view is already shown for this item, which avoids
        // detaching and re-adding on every bind.
        if (!isAdAlreadyVisible(listItem, view, binding)) {
            binding.itemView.setVisibility(View.VISIBLE);
            try {
                if (binding.llAdContainer != null) {
                    // A View can have only one parent, and addView throws IllegalStateException if
                    // the view is still attached to another row, so it is detached first.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    binding.llAdContainer.removeAllViews();
                    binding.llAdContainer.addView(view);
                    binding.llAdContainer.setVisibility(View.VISIBLE);

                    if (binding.ivPlaceHolder != null) {
                        binding.ivPlaceHolder.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                LoggerUtil.d(TAG, "Crash" + view.getParent(), false);
                ToiCrashlyticsUtil.logException(e);
                // Returns before the label and the data tag are set, so isAdAlreadyVisible will
                // not report this view as shown.
                return;
            }

            if (binding.tvStatus != null) {
                binding.tvStatus.setText(AdConstants.ADVERTISEMENT);
            }


            // This tag is what isAdAlreadyVisible compares against the bound item.
            view.setTag(R.string.key_data_object, listItem);
        }
    }

    /**
     * Returns true only when the view's data tag has the same hashCode as the item, the
     * container's first child has the same hashCode as the view, and the container is visible. All
     * comparisons use hashCode, not reference equality.
     */
    private boolean isAdAlreadyVisible(ListItem listItem, View view, ThisViewHolder binding) {
        Object dataObject = view.getTag(R.string.key_data_object);

        boolean isAdViewNotHidden = true;

        if (binding.llAdContainer != null
                && binding.llAdContainer.getChildCount() > 0
                && binding.llAdContainer.getChildAt(0) != null) {
            isAdViewNotHidden = true;
        } else {
            isAdViewNotHidden = false;
        }

        if (dataObject != null
                && dataObject.hashCode() == listItem.hashCode()
                && isAdViewNotHidden
                && binding.llAdContainer.getChildAt(0).hashCode() == view.hashCode()
                && binding.llAdContainer.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Acts only on a cached view that is a PublisherAdView; null objects, non-ListItem objects and
     * views of other types are ignored.
     */
    public void pausePublisherAd(Object object) {
        if (object != null && object instanceof ListItem && mAdObjectMap != null) {
            View view = getAdMapObject(getUniqueIdenfier((ListItem) object)).getView();
            if (view != null && view instanceof PublisherAdView)
                ((PublisherAdView) view).pause();
        }
    }

    public void resumePublisherAd(Object object) {
        if (object != null && object instanceof ListItem && mAdObjectMap != null) {
            View view = getAdMapObject(getUniqueIdenfier((ListItem) object)).getView();
            if (view != null && view instanceof PublisherAdView)
                ((PublisherAdView) view).resume();
        }
    }

    @Override
    public boolean isMultiTypedItem() {
        return true;
    }

    /**
     * Any of these views can be null when a layout lacks the id, which is why the binder
     * null-checks them before use.
     */
    public class ThisViewHolder extends BaseViewHolder {
        ThisViewHolder(View view) {
            super(view);
            tvStatus = view.findViewById(R.id.tv_status);
            llAdContainer = view.findViewById(R.id.ll_ad_container);
            parentListDfpMrecAd = view.findViewById(R.id.parent_listDfpMrecAd);
            ivPlaceHolder = view.findViewById(R.id.feed_icon_ad);
        }

        TextView tvStatus;
        ViewGroup llAdContainer;
        ViewGroup parentListDfpMrecAd;
        TOIImageView ivPlaceHolder;
    }
}
