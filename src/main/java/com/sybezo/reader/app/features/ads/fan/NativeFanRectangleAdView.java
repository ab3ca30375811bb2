/*
 * Loads one native ad from the Audience Network SDK for a placement id and fills an inflated
 * rectangle layout with the ad's texts, its call-to-action button and an ad-options view. Callers
 * construct the view (which inflates the layout and finds its children), call setAdListener, then
 * call load. The SDK reports back through this view's onAdLoaded or onError. onAdLoaded binds the
 * ad kept in the nativeAd field and then forwards the outcome to the listener.
 */
package com.sybezo.reader.app.features.ads.fan;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.mum.reader.R;

import java.util.ArrayList;
import java.util.List;

public class NativeFanRectangleAdView extends FrameLayout implements NativeAdListener {
    /**
     * Placement id used by every call to load.
     */
    private String placementId;
    /**
     * Replaced on each load call; onAdLoaded binds this field, not the Ad argument of the
     * callback.
     */
    private NativeAd nativeAd;

    private MediaView mvAdMedia;
    private TextView tvAdTitle;
    private TextView tvAdBody;
    private TextView tvAdSocialContext;
    private TextView tvAdSponsoredLabel;
    private MediaView ivAdIcon;
    private Button btnAdCallToAction;
    private LinearLayout adChoicesContainer;
    /**
     * Receives the load result; it must be set before load, because onError and onAdLoaded call it
     * directly.
     */
    private NativeAdsManager.Listener adListener;
    private NativeAdLayout nativeAdLayout;


    public NativeFanRectangleAdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        init();
    }

    private void bindAd(NativeAd ad) {
        // Clearing the ad-options container first keeps repeated binds from stacking option views,
        // and leaves it empty when the ad is null.
        adChoicesContainer.removeAllViews();
        if (ad == null) {
            return;
        }

        tvAdTitle.setText(ad.getAdvertiserName());
        tvAdBody.setText(ad.getAdBodyText());
        tvAdSocialContext.setText(ad.getAdSocialContext());
        tvAdSponsoredLabel.setText(R.string.sponsored);
        btnAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        btnAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), ad, nativeAdLayout);
        adChoicesContainer.addView(adOptionsView, 0);


        // Only the icon, the media view and the button respond to clicks; the title, body and
        // social texts do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(ivAdIcon);
        clickableViews.add(mvAdMedia);
        clickableViews.add(btnAdCallToAction);

        // Registers nativeAdLayout as the ad root, with the media and icon views and the clickable
        // list, so the SDK can handle clicks on those views.
        ad.registerViewForInteraction(
                nativeAdLayout,
                mvAdMedia,
                ivAdIcon,
                clickableViews);
    }

    private void init() {
        // Inflated with no parent and then added to this frame; the cast requires the layout's
        // root element to be a NativeAdLayout.
        NativeAdLayout adRoot = (NativeAdLayout) FrameLayout.inflate(getContext(), R.layout.view_fan_native_rec_ad, null);
        addView(adRoot);
        nativeAdLayout = adRoot;

        mvAdMedia = adRoot.findViewById(R.id.native_ad_media);
        tvAdTitle = adRoot.findViewById(R.id.native_ad_title);
        tvAdBody = adRoot.findViewById(R.id.native_ad_body);
        tvAdSocialContext = adRoot.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = adRoot.findViewById(R.id.native_ad_sponsored_label);
        btnAdCallToAction = adRoot.findViewById(R.id.native_ad_call_to_action);
        ivAdIcon = adRoot.findViewById(R.id.native_ad_icon);
        adChoicesContainer = adRoot.findViewById(R.id.ad_choices_container);

    }

    /**
     * Each call creates a new NativeAd with this view as its listener and starts loading it.
     */
    public void load() {
        nativeAd = new NativeAd(getContext(), placementId);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adListener.onAdError(adError);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        bindAd(nativeAd);
        adListener.onAdsLoaded();
    }

    /**
     * Clicks, impressions and media downloads get no extra handling here.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    public void setAdListener(NativeAdsManager.Listener adListener) {
        this.adListener = adListener;
    }
}
