/*
 * A full-width ad view that scrolls an ad image inside a fixed-height window for a parallax
 * effect. After setParallaxBound, commitItem stores the item, tracks delivery and rebuilds the
 * ImageView in initViews, which sets the window height and registers scroll, visibility and
 * app-bar hooks. Once the view has a size, onSizeChanged crops and scales the item's bitmap into
 * cropped. Scrolling reaches doTranslate, which hands the root view to the VisibilityTracker. The
 * position listener then records impressions and shifts the image matrix in moveTo by how far the
 * view top is from upperYPos.
 */
package com.ixvevel.colombia.android.service;

import sdk.core.ads.internal.tracking.AdImpressionTracker.ItemClicker;
import core.internal.ads.impl.util.ViewUtil;
import core.internal.ads.impl.util.visibility.RootConfigFetchTask.VisibilityTracker;
import core.internal.ads.impl.util.visibility.RootConfigFetchTask.VisibilityTracker.PositionListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.colombia.android.commons.CommonUtil;

public class ParallaxAdView extends FrameLayout {

	/**
	 * Fixed offset added in moveTo: it is the x translation when adjustHorizontal is set,
	 * otherwise it is added to the y translation.
	 */
	public int adjustValue;

	public boolean adjustHorizontal = false;

	public NativeItem item;

	/**
	 * parallaxHeight is lowerYPos - upperYPos, computed in initViews; it is both the ImageView
	 * height and the target height for bitmap scaling.
	 */
	public int parallaxHeight, screenWidth, screenHeight;

	/**
	 * Bounds set through setParallaxBound; a lowerYPos of 0 or less is replaced by the screen
	 * height in initViews.
	 */
	public int upperYPos = 0, lowerYPos = 0;

	/**
	 * Fractions of the bitmap size where the crop window is centred; 0.5 centres it on each axis
	 * before clamping.
	 */
	public float horizontalCenterPercent = 0.5f, verticalCenterPercent = 0.5f;

	/**
	 * origBitmap is a private copy of the item's image and cropped is the scaled crop shown in
	 * pImage; both are recycled by clear and clearView.
	 */
	public Bitmap origBitmap, cropped;

	public float scale;

	public ImageView pImage;

	public PositionListener mvisibilityPosListner;

	public AppBarLayout appBarLayout = null;

	public Context mContext;

	public VisibilityTracker visibilityChecker;

	public ParallaxAdView(Context context) {
		super(context);
		this.mContext = context;
		visibilityChecker = new VisibilityTracker();
	}

	public ParallaxAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		visibilityChecker = new VisibilityTracker();
	}

	public ParallaxAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		visibilityChecker = new VisibilityTracker();
	}

	public ParallaxAdView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.mContext = context;
		visibilityChecker = new VisibilityTracker();
	}

	/**
	 * Registered on both pImage's and this view's tree observer in initViews, so any scroll in the
	 * window re-runs the visibility check.
	 */
	public ViewTreeObserver.OnScrollChangedListener layoutScrollListener = new ViewTreeObserver.OnScrollChangedListener() {

		@Override
		public void onScrollChanged() {
			doTranslate();
		}
	};

	/**
	 * Map the scroll position to movement of image view - in neutral state, it
	 * will be at original position
	 */
	private synchronized boolean doTranslate() {
		// Without a tracker there is no position to map, so false tells the caller nothing was
		// done.
		if (visibilityChecker == null) {
			return false;
		}
		visibilityChecker.checkVisibility(getRootView(),this);

		return true;
	}

	/**
	 * Get the scale factor used to stretch the bitmap
	 */
	private float getBitmapScale(Bitmap input) {
		// Chooses the larger of the two ratios so the bitmap covers the window on both axes.
		// Example: 1080 px available width, parallaxHeight 600 and a 540x400 bitmap give
		// scaleWidth 2.0 and scaleHeight 1.5, so 2.0 is returned.
		int availViewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int availViewHeight = parallaxHeight;
		float bitmapWidth = input.getWidth();
		float bitmapHeight = input.getHeight();
		float scaleHeight = availViewHeight / bitmapHeight, scaleWidth = availViewWidth / bitmapWidth;
		return scaleHeight < scaleWidth ? scaleWidth : scaleHeight;
	}

	/**
	 * Translate the image view to provide parallax effect
	 * 
	 * @param deltaX
	 */
	private void moveTo(float deltaX) {
		// update the imageView matrix
		Matrix origMatrix = pImage.getImageMatrix();
		// setScale replaces the whole matrix, clearing the previous translation so offsets do not
		// build up between calls.
		origMatrix.setScale(1, 1);
		float[] f = new float[9];
		origMatrix.getValues(f);
		if (adjustHorizontal) {
			// Horizontal mode: adjustValue moves the image sideways while the scroll delta moves
			// it up.
			origMatrix.postTranslate(adjustValue, -deltaX);
		} else {
			// Vertical mode: for example, adjustValue 0 and a view top 150 px below upperYPos
			// shift the image up by 150 px.
			origMatrix.postTranslate(0, adjustValue - deltaX);
		}

		pImage.setImageMatrix(origMatrix);
		// Redraw only while the displayed bitmap is still live, since clear or clearView may
		// already have recycled it.
		if (cropped != null && !cropped.isRecycled()) {
			pImage.invalidate();
		}
	}

	/**
	 * Recycles the item's shared image as well as this view's bitmaps; any exception is swallowed,
	 * so this never throws.
	 */
	public void clear() {
		try {
			if (item.getImage() != null) {
				item.getImage().recycle();
				item.setImage(null);
			}

			if (origBitmap != null) {
				origBitmap.recycle();
				origBitmap = null;
			}
			if (cropped != null) {
				cropped.recycle();
				cropped = null;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Recycles only this view's own bitmaps, leaving the item's image usable for a later commit.
	 */
	public void clearView() {
		try {
			if (origBitmap != null) {
				origBitmap.recycle();
				origBitmap = null;
			}
			if (cropped != null) {
				cropped.recycle();
				cropped = null;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Load a new Parallax item
	 * 
	 * @param item
	 */
	public void commitItem(Item item) {
		// A non-native item fails the cast and is silently ignored, as is an item without a
		// response.
		try {
			NativeItem nativeItem = (NativeItem) item;
			if (nativeItem.getItemResponse() == null) {
				return;
			}
			this.item = nativeItem;
			commitColombiaItem();
		} catch (Throwable e) {
		}
	}

	/**
	 * Load a new Parallax item
	 * 
	 * @param item
	 * @param adMan
	 */
	public void commitItem(Item item, ColombiaAdManager adMan) {
		try {
			NativeItem nativeItem = (NativeItem) item;

			if (nativeItem.getItemResponse() == null) {
				return;
			}
			nativeItem.getItemResponse().setAdManager(adMan);
			this.item = nativeItem;
			commitColombiaItem();

		} catch (Throwable e) {
		}
	}

	/**
	 * Delivery is tracked only when neither the response nor the item has recorded it yet. The
	 * view is then rebuilt and the fixed click listener installed.
	 */
	private void commitColombiaItem() {
		if (!ItemClicker.isDeliveryTracked(item.getItemResponse(), item)) {
			if (item != null && !item.isDEventTriggered()) {
				ItemClicker.trackDelivery(item);
			}
		}
		initViews();
		setOnClickListener(clickListener);
	}

	/**
	 * Init the parallax image view
	 */
	public boolean initImageView() {

		if (item != null) {
			try {
				if (item.isOffline()) {
					// Offline items load their image from the local file given by getImageUri
					// before the copy below.
					Bitmap bitmap = BitmapFactory.decodeFile(ColombiaUtil.getImageUri(item).toString());
					item.setImage(bitmap);
				}
				// Copied as a mutable bitmap so recycling origBitmap later leaves the item's own
				// image intact.
				if (item.getImage() != null)
					origBitmap = item.getImage().copy(item.getImage().getConfig(), true);
				if (origBitmap != null && !origBitmap.isRecycled()) {
					// get scale using the scaleType etc
					scale = getBitmapScale(origBitmap);

					Matrix viewMatrix = new Matrix();
					viewMatrix.postScale(scale, scale);

					// calculate the rect to crop for in the bitmap
					int viewWidth = Math.round((getWidth() - getPaddingLeft() - getPaddingRight()) / scale);
					int viewHeight = Math.round((parallaxHeight) / scale);
					// calculate the default (x,y)
					int x = (int) (origBitmap.getWidth() * horizontalCenterPercent - viewWidth / 2);
					int y = (int) (origBitmap.getHeight() * verticalCenterPercent - viewHeight / 2);
					// Clamps the window inside the bitmap. In the example y = 400*0.5 - 150 = 50,
					// and min(50, 100) keeps it at 50.
					x = Math.max(Math.min(x, origBitmap.getWidth() - viewWidth), 0);
					y = Math.max(Math.min(y, origBitmap.getHeight() - viewHeight), 0);
					// update them into the imageview
					cropped = Bitmap.createBitmap(origBitmap, x, y, viewWidth, viewHeight, viewMatrix, true);
					pImage.setImageBitmap(cropped);
					// do translate - update the imageView
					doTranslate();
				}
			} catch (Throwable t) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public void initViews() {
		if (pImage != null) {
			removeView(pImage);
		}
		pImage = new ImageView(mContext);
		pImage.setScaleType(ImageView.ScaleType.MATRIX);

		mvisibilityPosListner = new VisibilityTracker.PositionListener() {

			@Override
			public void onPositionChanged(int top, int viewVisibilityArea) {
				// An impression is recorded whenever the visible area reaches the configured
				// threshold; every position update also moves the image.
				if (viewVisibilityArea >= ViewUtil.getImpressionThreshold()) {
					item.recordImpression();
				}
				moveTo(top - upperYPos);
			}
		};
		visibilityChecker.setPositionListener(mvisibilityPosListner);
		screenWidth = CommonUtil.getScreenWidth();
		screenHeight = CommonUtil.getScreenHeight();
		// With no lower bound, the window extends from upperYPos to the bottom of the screen.
		if (lowerYPos <= 0) {
			lowerYPos = screenHeight;
		}
		parallaxHeight = lowerYPos - upperYPos;

		pImage.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);

		/* Add View */
		LayoutParams imageLayout = new LayoutParams(screenWidth, parallaxHeight);
		addView(pImage, imageLayout);
		if (visibilityChecker != null) {
			visibilityChecker.checkVisibility(getRootView(),pImage);
		}
		this.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
		// Registers the view under the item's UID with its ad manager, or with the shared
		// CmManager when none was given.
		if (item.getAdManager() != null) {
			item.getAdManager().addView(item.getUID(), this);
		} else {
			CmManager.getInstance().addView(item.getUID(), this);
		}
		if (appBarLayout != null) {
			appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

				@Override
				public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
					doTranslate();

				}

			});
		}

	}

	public void onAppBarOffsetChanged(int verticalOffset) {
		doTranslate();
	}

	/**
	 * getWidth is 0 until layout, so the bitmap can only be cropped once a real size is known.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// after the view is init, update the imageview
		initImageView();
	}

	public void setAppBarLayout(AppBarLayout layout) {
		appBarLayout = layout;
	}

	/**
	 * The passed listener is ignored; clicks always go to clickListener.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(clickListener);
	}

	/**
	 * Set the relative bound points
	 * 
	 * @param top
	 *            - upperLimit - relative to parent
	 * @param bottom
	 *            - lowerLimit - relative to parent
	 */
	public void setParallaxBound(int top, int bottom) {
		upperYPos = top;
		// A bottom that is not below top leaves lowerYPos unchanged, so it may keep its
		// screen-height default. This must run before commitItem, because initViews reads both
		// bounds.
		if (bottom > top) {
			lowerYPos = bottom;
		}
	}

	public OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				if (item == null) {
					return;
				}

				// Clicks before any item is committed are ignored, and exceptions while handling a
				// click are swallowed.
				ItemClicker.handleClick(item, false);

			} catch (Exception e) {
			}
		}
	};

}
