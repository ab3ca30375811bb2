/*
 * Base class for the cube's face views. Each subclass names a layout, the constructors inflate it
 * into this LinearLayout, and the subclass then fills it from CubeItems. Ad slots are filled in
 * two steps. requestForContainerPlaceholder first puts a placeholder image into a container.
 * requestForCubeAdd then asks DFPAdController for a small, big or full ad whose URL comes from
 * CubeHelper's data holder. A loaded ad replaces whatever the container holds. A failed or missing
 * ad leaves the container as it is and gives it a no-op click listener.
 */
package com.sybezo.reader.app.features.cube.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.cube.CubeHelper;
import com.sybezo.reader.app.features.cube.model.CubeItems;

public abstract class BaseCubeView extends LinearLayout {

    /**
     * Context given to the constructor; subclasses use it from their click handlers to open pages
     * and read resources.
     */
    protected Context context;

    protected int mLayoutId;

    public BaseCubeView(Context context) {
        super(context);
        this.context = context;
        // getLayoutId runs inside the base constructor, before subclass fields are initialised, so
        // implementations must return a constant and not read their own fields. Inflating with
        // this as root adds the layout's children to this view, which is what lets subclasses call
        // findViewById in setData.
        mLayoutId = getLayoutId();
        inflate(context, mLayoutId, this);
    }

    public BaseCubeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mLayoutId = getLayoutId();
        inflate(context, mLayoutId, this);
    }

    protected abstract int getLayoutId();

    /**
     * Sends one ad request and wires its outcome into container. The view's context must be an
     * Activity: getContext() is cast to Activity, so any other context throws ClassCastException
     * here.
     */
    private void makeAdRequest(PublisherAdView adView, String adUrl, final LinearLayout container,final  int adType) {
        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder(adView, adUrl, adType)
                .setAdListener(new MixedPartnersAdListener() {
                    @Override
                    public ViewGroup getAdContainer() {
                        return container;
                    }

                    @Override
                    public void onPartnerAdSuccess(View view, String sourceName, AdRequest adRequest) {
                        // On success the ad replaces everything in the container, including a
                        // placeholder image, and the click listener is cleared so taps reach the
                        // ad view.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                            container.setOnClickListener(null);
                        }

                    }

                    @Override
                    public void onPartnerAdFailed(AdErrorResponse errorResponse, String sourceName, AdRequest adRequest) {
                        if (container != null) {
                            // swallow taps so they don't reach the cube
                            container.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    }

                    // No fill leaves the container untouched, so a placeholder image stays visible
                    // and its click behaviour is unchanged.
                    @Override
                    public void onNoAdFilled(AdRequest adRequest) {

                    }
                }).setTaksId(hashCode())
                .setCustomPriorityString("DFP")
                .setActivity((Activity) getContext());

        // The request carries this view's hashCode as task id and "DFP" as priority string, and
        // goes to the shared DFPAdController instance.
        DFPAdController.getInstance().requestAd(adRequestBuilder.build());
    }

    /**
     * Nothing changes if data is null or its small-ad placeholder id is empty. Otherwise the
     * container is cleared first, so repeated setData calls do not stack images.
     */
    protected void requestForContainerPlaceholder(LinearLayout smalladd, CubeItems data) {
        if(data != null) {
            String adPlaceholderId = data.getSmallAdPlaceholderId();
            if(!TextUtils.isEmpty(adPlaceholderId)) {
                Log.d("CubeView" , "placeholderReq");
                smalladd.removeAllViews();
                if(!TextUtils.isEmpty(data.getSmallAdPlaceholderId())) {
                    String adPlaceholderUrl = data.getSmallAdPlaceholderId();


                    // The placeholder id is passed with the "<photoid>" token to
                    // MasterFeedManager.getUrl. The thumbnail URL constant is tried first, and the
                    // photo URL constant is used when that returns null.
                    String imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",adPlaceholderUrl);
                    if(imageUrl == null)
                        imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>",adPlaceholderUrl);

                    // The image is requested at 195 by 30 dp, converted to pixels for this screen,
                    // and shown at full width with a height that follows its content.
                    String resizedImageUrl = URLUtil.getResizedUrl(imageUrl, Utils.convertDPToPixels(195f, getContext()), Utils.convertDPToPixels(30f, getContext()), 1);

                    TOIImageView toiImageView = new TOIImageView(getContext());
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    toiImageView.setLayoutParams(layoutParams);
                    toiImageView.bindImageURL(resizedImageUrl);
                    smalladd.addView(toiImageView);

                }
            }
        }
    }


    /**
     * The parameter is named smalladd, but it also receives the big and full ad slots. Each branch
     * requests only when the holder, the matching ad entry and its URL are all present. Otherwise
     * the slot gets the same tap-consuming no-op listener as on failure. An adType other than the
     * three cube types does nothing.
     */
    protected void requestForCubeAdd(LinearLayout smalladd , int adType) {
        if(adType == AdType.CUBE_SMALL_AD){
            if (CubeHelper.getInstance().getCubeDataHolder() != null && CubeHelper.getInstance().getCubeDataHolder().getSmallAd() != null && !TextUtils.isEmpty(CubeHelper.getInstance().getCubeDataHolder().getSmallAd().getUrl())) {
                PublisherAdView adView = new PublisherAdView(TOIApplication.getAppContext());
                makeAdRequest(adView, CubeHelper.getInstance().getCubeDataHolder().getSmallAd().getUrl(),smalladd,adType);
            } else {
                smalladd.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
        else if(adType == AdType.CUBE_BIG_AD){
            if (CubeHelper.getInstance().getCubeDataHolder() != null && CubeHelper.getInstance().getCubeDataHolder().getBigAd() != null && !TextUtils.isEmpty(CubeHelper.getInstance().getCubeDataHolder().getBigAd().getUrl())) {
                PublisherAdView adView = new PublisherAdView(TOIApplication.getAppContext());
                makeAdRequest(adView, CubeHelper.getInstance().getCubeDataHolder().getBigAd().getUrl(),smalladd,adType);
            } else {
                smalladd.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
        else if(adType == AdType.CUBE_FULL_AD){
            if (CubeHelper.getInstance().getCubeDataHolder() != null && CubeHelper.getInstance().getCubeDataHolder().getFullAd() != null && !TextUtils.isEmpty(CubeHelper.getInstance().getCubeDataHolder().getFullAd().getUrl())) {
                PublisherAdView adView = new PublisherAdView(TOIApplication.getAppContext());
                makeAdRequest(adView, CubeHelper.getInstance().getCubeDataHolder().getFullAd().getUrl(),smalladd,adType);
            } else {
                smalladd.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }
}
