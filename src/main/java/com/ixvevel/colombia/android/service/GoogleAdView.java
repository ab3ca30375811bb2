/*
 * Binds a Google unified native ad, carried by an Item, to a caller-supplied UnifiedNativeAdView
 * and tracks its impression. setGoogleView must be called before commitItem, because commitItem
 * copies the stored title, image, body, call-to-action, icon, brand, price and rating views into
 * that view. Only after all of those are copied does it hand over the ad itself. Impression
 * tracking then follows the same pattern as the Facebook layout: check immediately, then again on
 * scroll or size change while the item has not been counted and CmManager reports the view
 * visible.
 */
package com.ixvevel.colombia.android.service;

import sdk.core.ads.internal.tracking.AdImpressionTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvevel.colombia.android.adapters.GoogleNativeAd;

/**
 * Unlike the Facebook layout, this frame holds the views and tracking state, while the ad
 * rendering is delegated to unifiedNativeAdView.
 */
public class GoogleAdView extends FrameLayout
{

	public Item item;
	public MediaView mediaView;
	public View iconView;
	public View imageView;
	public View priceView;
	public View attrView;

	public View ctaView;
	public View titleView;
	public View brandView;
	public View descView;
	/**
	 * Supplied through setGoogleView; commitItem dereferences it for every UnifiedNativeAd item.
	 */
	public UnifiedNativeAdView unifiedNativeAdView;
	public Context mContext;
	public View rating;
	

	public GoogleAdView(Context context)
	{
		super(context);
		mContext = context;
	}


	public GoogleAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}


	public GoogleAdView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
	}


	public GoogleAdView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
	{
		super(context, attrs, defStyle, defStyleRes);
		mContext = context;
	}

	/**
	 * Items whose third-party ad is not a UnifiedNativeAd are only stored, with no binding or
	 * tracking; a matching item must also be a GoogleNativeAd.
	 */
	public void commitItem(Item item)
	{
		this.item = item;
		if (this.item.thirdPartyAd() instanceof UnifiedNativeAd){
			unifiedNativeAdView.setMediaView(mediaView);
			unifiedNativeAdView.setHeadlineView(getTitleView());
			unifiedNativeAdView.setImageView(getImageView());
			unifiedNativeAdView.setBodyView(getDescriptionView());
			unifiedNativeAdView.setCallToActionView(getCallToActionView());
			unifiedNativeAdView.setIconView(getIconView());
			// The brand view is registered as the ad's store view.
			unifiedNativeAdView.setStoreView(getBrandView());
			unifiedNativeAdView.setPriceView(getPriceView());
			unifiedNativeAdView.setStarRatingView(getRating());
			// The native ad is set last, after all asset views are assigned to
			// unifiedNativeAdView.
			unifiedNativeAdView.setNativeAd((UnifiedNativeAd) item.thirdPartyAd());
			
			GoogleNativeAd cAd =(GoogleNativeAd) item;
			if (!AdImpressionTracker.ItemClicker.isTrackingBlocked(cAd.getItemResponse(),
				item, this))
			{
				// Counts the impression immediately only when the item is uncounted and the frame
				// is visible right now.
				if (item != null && (!item.isImpressed()) && CmManager.getInstance().isVisible(this))
				{
					AdImpressionTracker.ItemClicker.trackImpression(item);
				}
				// Covers frames that start off-screen; each later scroll re-runs the visibility
				// check.
				getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
				
			}
			// Called whether or not tracking is blocked.
			AdImpressionTracker.ItemClicker.onItemBound(cAd.getItemResponse(), item);
		}
	}

	/**
	 * Same binding as commitItem(Item), but attaches the manager to the item response first and
	 * skips all tracking when there is no response.
	 */
	public void commitItem(Item item, ColombiaAdManager manager)
	{
		this.item = item;
		if (this.item.thirdPartyAd() instanceof UnifiedNativeAd){
			unifiedNativeAdView.setMediaView(mediaView);
			unifiedNativeAdView.setHeadlineView(getTitleView());
			unifiedNativeAdView.setImageView(getImageView());
			unifiedNativeAdView.setBodyView(getDescriptionView());
			unifiedNativeAdView.setCallToActionView(getCallToActionView());
			unifiedNativeAdView.setIconView(getIconView());
			unifiedNativeAdView.setStoreView(getBrandView());
			unifiedNativeAdView.setPriceView(getPriceView());
			unifiedNativeAdView.setStarRatingView(getRating());
			unifiedNativeAdView.setNativeAd((UnifiedNativeAd) item.thirdPartyAd());
			
			GoogleNativeAd cAd =(GoogleNativeAd) item;
			if(cAd.getItemResponse() !=null){
				cAd.getItemResponse().setAdManager(manager);
			
				if (!AdImpressionTracker.ItemClicker.isTrackingBlocked(cAd.getItemResponse(),
					item, this))
			{
				if (item != null && (!item.isImpressed()) && CmManager.getInstance().isVisible(this))
				{
					AdImpressionTracker.ItemClicker.trackImpression(item);
				}
				getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
				
			}
				AdImpressionTracker.ItemClicker.onItemBound(cAd.getItemResponse(), item);
		}
	}
	}

	/**
	 * The isImpressed check keeps repeated scrolls from counting one item more than once.
	 */
	public ViewTreeObserver.OnScrollChangedListener layoutScrollListener = new ViewTreeObserver.OnScrollChangedListener()
	{
		@Override
		public void onScrollChanged()
		{
			if (item != null && (!item.isImpressed()) && CmManager.getInstance().isVisible(GoogleAdView.this)){
				AdImpressionTracker.ItemClicker.trackImpression(item);
			}
		}
	};


	/**
	 * Re-checks the impression when the frame's size changes, because a resize can make it
	 * visible; exceptions, such as from the GoogleNativeAd cast, are ignored.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		try
		{
			if(item!=null&&((GoogleNativeAd)item).getItemResponse()!=null&&  
				!AdImpressionTracker.ItemClicker.isTrackingBlocked(((GoogleNativeAd)item).getItemResponse(), item, this)) {
				if (item != null && (!item.isImpressed()) && CmManager.getInstance().isVisible(this))
				{
					AdImpressionTracker.ItemClicker.trackImpression(item);
				}
			}
		}
		catch (Exception e)
		{}

	}


	public View getMediaView()
	{
		return mediaView;
	}

	/**
	 * Returns the view that was just stored.
	 */
	public View setMediaView(MediaView mediaView)
	{
		return this.mediaView = mediaView;
	}


	/**
	 * @return Returns View set by method
	 *         {@link #setAdvertiserView(View) setAdvertiserView}
	 * @deprecated Use {@link #getBrandView() getBrandView} instead.
	 */
	@Deprecated
	public View getAdvertiserView()
	{
		return getBrandView();
	}

	/**
	 * @return Returns View set by method
	 *         {@link #setAdvertiserView(View) setAdvertiserView}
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

	public View getIconView()
	{
		return iconView;
	}

	public View setIconView(View iconView)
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
	 * @return Returns View set by method
	 *         {@link #setHeadlineView(View) setHeadlineView}
	 * @deprecated Use {@link #getTitleView() getTitleView} instead.
	 */
	@Deprecated
	public View getHeadlineView()
	{
		return getTitleView();
	}

	/**
	 * @return Returns View set by method
	 *         {@link #setTitleView(View) setTitleView}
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
	 * @deprecated Use {@link #getDescriptionView() getDescriptionView} instead.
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
	
	/**
	 * The attribution view is stored here but is not passed to unifiedNativeAdView.
	 */
	public View setAttributionTextView(View attrView)
		{
		return this.attrView = attrView;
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
	 * 
	 * @param advertiser
	 * @return The advertiser view passed to this method.
	 */
	@Deprecated
	public View setAdvertiserView(View advertiser)
	{
		return setBrandView(advertiser);

	}

	/**
	 * @param brandView
	 * @return The advertiser view passed to this method.
	 */
	public View setBrandView(View brandView)
	{
		return this.brandView = brandView;

	}

	/**
	 * Use {@link #setTitleView(View) setTitleView} instead.
	 * 
	 * @param headline
	 * @return The headline view passed to this method.
	 */
	@Deprecated
	public View setHeadlineView(View headline)
	{
		return setTitleView(headline);
	}

	/**
	 * @param titleView
	 * @return The headline view passed to this method.
	 */
	public View setTitleView(View titleView)
	{
		return this.titleView = titleView;
	}

	/**
	 * Use {@link #setDescriptionView(View) setDescriptionView} instead.
	 * 
	 * @param body
	 * @return The body view passed to this method.
	 */
	@Deprecated
	public View setBodyView(View body)
	{
		return setDescriptionView(body);
	}

	/**
	 * @param descView
	 * @return The body view passed to this method.
	 */
	public View setDescriptionView(View descView)
	{
		return this.descView = descView;
	}

	
	/**
	 * Must come before commitItem, which uses this view to register assets.
	 */
	public void setGoogleView(UnifiedNativeAdView unifiedNativeAdView){
		
		this.unifiedNativeAdView = unifiedNativeAdView;
		
	}
	
}
