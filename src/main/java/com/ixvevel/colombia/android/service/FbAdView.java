/*
 * Binds a Facebook Audience Network native ad, carried by an Item, to a NativeAdLayout that the
 * caller has already filled with its own child views. Callers first hand over the media and icon
 * views through the setters, then call commitItem. commitItem unregisters and removes whatever the
 * previous item had attached, registers the new ad's views for interaction, and adds an
 * AdOptionsView in the top-right corner. It then hands impression tracking to AdImpressionTracker,
 * checking again on scroll and size changes through CmManager's visibility test.
 */
package com.ixvevel.colombia.android.service;

import sdk.core.ads.internal.tracking.AdImpressionTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.ixvevel.colombia.android.adapters.FbNativeAd;

public class FbAdView extends NativeAdLayout
{
	/**
	 * Item currently bound; commitItem reads it on the next call to unregister the old ad, and the
	 * scroll listener and onSizeChanged read it for impressions.
	 */
	public Item item;
	/**
	 * Only mediaView and iconView are passed to the ad SDK during registration, so they must be
	 * set before commitItem.
	 */
	public MediaView mediaView;
	public AdIconView iconView;
	/**
	 * These views are only stored and returned by their accessors; commitItem never reads them.
	 */
	public View imageView;
	public View rating;
	public View priceView;
	public View attrView;

	public View ctaView;
	public View titleView;
	public View brandView;
	public View descView;

	/**
	 * Created lazily by showFbAdChoicesView and cleared by hideFbAdChoicesView, so at most one
	 * instance is attached at a time.
	 */
	public AdOptionsView adChoicesView;
	/**
	 * Read only when the AdOptionsView is created, so changes after a bind apply from the next
	 * rebind.
	 */
	public int adChoiceIconSizeDp;
	public boolean adChoiceSingleIconView = true;

	public Context context;
	
	public FbAdView(Context context) {
		super(context);
		this.context = context;
	}

	public FbAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FbAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * defStyleRes is accepted, but only context, attrs and defStyle reach the superclass.
	 */
	public FbAdView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * item must not be null, because thirdPartyAd() is called on it directly; it must also be an
	 * FbNativeAd once its ad is a NativeBannerAd or NativeAd.
	 */
	public void commitItem(Item item)
	{
		// Releases the previous ad's view registration and options icon before rebinding, so two
		// ads never claim this layout at once.
		if (this.item != null && this.item.thirdPartyAd() != null) {
			hideFbAdChoicesView();
			if(this.item.thirdPartyAd() instanceof NativeBannerAd)
				((NativeBannerAd) this.item.thirdPartyAd()).unregisterView();
			else if (this.item.thirdPartyAd() instanceof NativeAd)
				((NativeAd) this.item.thirdPartyAd()).unregisterView();
		}
		this.item = item;
		if (this.item.thirdPartyAd() != null) {
			
			NativeAdBase ad;
			// Banner ads register only the icon view, while full native ads below also register
			// mediaView.
			if (this.item.thirdPartyAd() instanceof NativeBannerAd) {
				ad = ((NativeBannerAd) this.item.thirdPartyAd());
				// The options view is shown before registration so that it exists as a child of
				// this layout when the SDK takes over.
				showFbAdChoicesView(ad);
				((NativeBannerAd) ad).registerViewForInteraction(this, iconView);

			}
			else if (this.item.thirdPartyAd() instanceof NativeAd) {
				ad = ((NativeAd) this.item.thirdPartyAd());
				showFbAdChoicesView(ad);
				((NativeAd) ad).registerViewForInteraction(this, mediaView, iconView);

			}
			else
				return;

			if (!AdImpressionTracker.ItemClicker.isTrackingBlocked(((FbNativeAd)this.item).getItemResponse(), this.item, this)) {
				// Counts the impression right away only if the item was not already counted and
				// the layout is visible now.
				if (this.item != null && (!this.item.isImpressed()) && CmManager.getInstance().isVisible(this)) {
					AdImpressionTracker.ItemClicker.trackImpression(this.item);
				} 
				// Registers for later scrolls so that a layout which starts off-screen can still
				// be counted once it scrolls into view.
				getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
			}
			// Runs even when tracking is blocked, so the bound notification does not depend on
			// impression tracking.
			AdImpressionTracker.ItemClicker.onItemBound(((FbNativeAd)this.item).getItemResponse(), this.item);
		}
	}

	/**
	 * Same flow as commitItem(Item), except that the manager is attached to the item response
	 * before any tracking check.
	 */
	public void commitItem(Item item, ColombiaAdManager manager)
	{
		if (this.item != null && this.item.thirdPartyAd() != null) {
			hideFbAdChoicesView();
			if(this.item.thirdPartyAd() instanceof NativeBannerAd)
				((NativeBannerAd) this.item.thirdPartyAd()).unregisterView();
			else if (this.item.thirdPartyAd() instanceof NativeAd)
				((NativeAd) this.item.thirdPartyAd()).unregisterView();
		}
		this.item = item;
		if (this.item.thirdPartyAd() != null) {
			
			NativeAdBase ad;
			if (this.item.thirdPartyAd() instanceof NativeBannerAd) {
				ad = ((NativeBannerAd) this.item.thirdPartyAd());
				showFbAdChoicesView(ad);
				((NativeBannerAd) ad).registerViewForInteraction(this, iconView);

			}
			else if (this.item.thirdPartyAd() instanceof NativeAd) {
				ad = ((NativeAd) this.item.thirdPartyAd());
				showFbAdChoicesView(ad);
				((NativeAd) ad).registerViewForInteraction(this, mediaView, iconView);

			}
			else
				return;

			// Without an item response, the ad stays registered but no manager, impression or
			// bound call follows.
			if(((FbNativeAd)this.item).getItemResponse() !=null){
				((FbNativeAd)this.item).getItemResponse().setAdManager(manager);
				if (!AdImpressionTracker.ItemClicker.isTrackingBlocked(((FbNativeAd)this.item).getItemResponse(), this.item, this)) {
					if (this.item != null && (!this.item.isImpressed()) && CmManager.getInstance().isVisible(this)) {
						AdImpressionTracker.ItemClicker.trackImpression(this.item);
					} 
					getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
				}
				AdImpressionTracker.ItemClicker.onItemBound(((FbNativeAd)this.item).getItemResponse(), this.item);
			}
		}
	}

	/**
	 * Does nothing if an options view already exists; the caller must hide the old one first, as
	 * commitItem does.
	 */
	private void showFbAdChoicesView(NativeAdBase ad) {
		if (adChoicesView == null) {
			FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			fparams.gravity = Gravity.TOP | Gravity.RIGHT;
			adChoicesView = new AdOptionsView(context, ad, this);
			adChoicesView.setSingleIcon(adChoiceSingleIconView);
			adChoicesView.setIconSizeDp(adChoiceIconSizeDp);
			addView(adChoicesView, fparams);
		}

	}

	/**
	 * Exceptions from view removal are swallowed, so rebinding continues even if removal fails.
	 */
	private void hideFbAdChoicesView() {
		try {
			if (adChoicesView != null) {
				adChoicesView.setVisibility(GONE);
				removeView(adChoicesView);
				adChoicesView = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shared by every bind; on each scroll it tries again to count an impression that has not been
	 * recorded yet.
	 */
	public ViewTreeObserver.OnScrollChangedListener layoutScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			if (item != null && (!item.isImpressed()) && CmManager.getInstance().isVisible(FbAdView.this)) {
				AdImpressionTracker.ItemClicker.trackImpression(item);
			}
		}
	};

	/**
	 * A size change can make a layout visible without any scroll, so the impression check runs
	 * here too; any failure in the casts or calls is swallowed.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		try {
			if (item != null && ((FbNativeAd)item).getItemResponse() != null && !AdImpressionTracker.ItemClicker.isTrackingBlocked(((FbNativeAd)item).getItemResponse(), item, this)){
			if (item != null && (!item.isImpressed()) && CmManager.getInstance().isVisible(this)) {
				AdImpressionTracker.ItemClicker.trackImpression(item);
			}} 
		}
		catch (Exception e) {
		}
	}

	public MediaView getMediaView()
	{
		return mediaView;
	}

	/**
	 * Returns the view passed in, which lets callers assign and use it in one expression.
	 */
	public MediaView setMediaView(MediaView mediaView)
	{
		return this.mediaView = mediaView;
	}

	
	/**
	 *@return Returns View set by method {@link #setAdvertiserView(View) setAdvertiserView}
	 * @deprecated
	 * Use {@link #getBrandView() getBrandView} instead.
	 */
	@Deprecated
	public View getAdvertiserView()
	{
		return getBrandView();
	}

	/**
	 *@return Returns View set by method {@link #setAdvertiserView(View) setAdvertiserView}
	 */
	public View getBrandView()
	{
		return brandView;
	}

	
	public View getImageView()
	{
		return imageView;
	}

	
	@Deprecated
	public View setImageView(View imageView)
	{
		return this.imageView = imageView;
	}
	
	public AdIconView getIconView()
	{
		return iconView;
	}

	public AdIconView setIconView(AdIconView iconView)
	{
		return this.iconView = iconView;
	}
	
	public View getPriceView()
	{
		return priceView;
	}

	public View setPriceView(View priceView)
	{
		return this.priceView = priceView;
	}

	
	/**
	 *@return Returns View set by method {@link #setHeadlineView(View) setHeadlineView}
	 * @deprecated
	 * Use {@link #getTitleView() getTitleView} instead.
	 */
	@Deprecated
	public View getHeadlineView()
	{
		return getTitleView();
	}

	/**
	 *@return Returns View set by method {@link #setTitleView(View) setTitleView}
	 */
	public View getTitleView()
	{
		return titleView;
	}



	public View getCallToActionView()
	{
		return ctaView;
	}


	public View setCallToActionView(View ctaView)
	{
		return this.ctaView = ctaView;
	}


	
	/**
	 * @deprecated
	 * Use {@link #getDescriptionView() getDescriptionView} instead.
	 */
	@Deprecated
	public View getBodyView()
	{
		return getDescriptionView();
	}

	public View getDescriptionView()
	{
		return descView;
	}

	public View getAttributionTextView()
	{
		return attrView;
	}

	public View setAttributionTextView(View attrView)
	{
		return this.attrView = attrView;
	}
	
	
	/**
	 * Sets how the ads options icon looks; the size is capped at 35 dp, so 48 becomes 35 and 20
	 * stays 20.
	 */
	public void setAdChoiceViewProperty(boolean adChoiceSIngleIcon, int iconSizeInDp)
	{
		this.adChoiceSingleIconView = adChoiceSIngleIcon;
		this.adChoiceIconSizeDp = iconSizeInDp;
		if (adChoiceIconSizeDp > 35) {
			adChoiceIconSizeDp = 35;
		}
	}

	public View getRating()
	{
		return rating;
	}

	public View setRating(View rating)
	{
		return this.rating = rating;
	}

	/**
	 * Use {@link #setBrandView(View) setBrandView} instead.
	 * @param advertiser
	 * @return The advertiser view passed to this method.
	 */
	@Deprecated
	public View setAdvertiserView(View advertiser) {
		return setBrandView(advertiser);

	}

	/**
	 * @param brandView
	 * @return The advertiser view passed to this method.
	 */
	public View setBrandView(View brandView) {
		return this.brandView = brandView;

	}

	/**
	 * Use {@link #setTitleView(View) setTitleView} instead.
	 * @param headline
	 * @return The headline view passed to this method.
	 */
	@Deprecated
	public View setHeadlineView(View headline) {
		return setTitleView(headline);
	}
	
	/**
	 * @param titleView
	 * @return The headline view passed to this method.
	 */
	public View setTitleView(View titleView) {
		return this.titleView = titleView;
	}

	/**
	 * Use {@link #setDescriptionView(View) setDescriptionView} instead.
	 * @param body
	 * @return The body view passed to this method.
	 */
	@Deprecated
	public View setBodyView(View body) {
		return setDescriptionView(body);
	}

	/**
	 * @param descView
	 * @return The body view passed to this method.
	 */
	public View setDescriptionView(View descView) {
		return this.descView = descView;
	}

}
