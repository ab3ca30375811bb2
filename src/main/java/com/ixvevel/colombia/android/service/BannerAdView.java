/*
 * Shows one ad item inside a FrameLayout, picking the child view by banner type: an ImageView for
 * static images, the item's own PublisherAdView for ADX, and a WebView for every other type.
 * commitItem stores the item and calls commitColombiaItem, which builds the HTML, calls initView
 * to add the child and register this view with an ad manager, and then tries to track the
 * impression. While the item is not yet impressed, the impression check runs again from
 * onSizeChanged and from a scroll listener on the view tree. clear and clearView remove that
 * listener and release the bitmap and the WebView.
 */
package com.ixvevel.colombia.android.service;

import sdk.core.ads.internal.tracking.AdImpressionTracker;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.ixvevel.colombia.android.adapters.GoogleNativeAd;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class BannerAdView extends FrameLayout {
    /**
     * Set only by commitItem, after the response check; other methods cast it to NativeItem or
     * GoogleNativeAd according to its banner type.
     */
    public Item item;

    /**
     * Touch-down position written by ClickTouchListener on ACTION_DOWN and read on ACTION_UP.
     */
    public float downX, downY;

    /**
     * Largest move on each axis, in MotionEvent coordinates, that still counts as a tap. Down at
     * (100,50) and up at (106,57) gives deltas 6 and 7, so it is a click; up at (109,50) gives 9
     * and is not.
     */
    public final float CLICK_DISPLACEMENT = 8;

    /**
     * HTML for the WebView. It is set only for DFP_GPA and COL_GPA (the snippet) and HTML (the
     * wrapped script); other types keep the previous value.
     */
    public String content;

    /**
     * Item JSON that ColombiaWebViewClient passes to the page after each load.
     */
    public String itemJson;

    public Context mContext;
    public WebView mWeb;
    public PublisherAdView publisherAdView;
    public ImageView imageView;
    public Bitmap bitmap;

    /**
     * Each constructor forwards to FrameLayout and keeps the context; no child view exists until
     * an item is committed.
     */
    public BannerAdView(Context context) {
        super(context);
        mContext = context;
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }


    /**
     * Removes the scroll listener, recycles images and destroys the WebView. Unlike clearView it
     * also recycles the item's own image for STATIC_IMAGE but keeps WebView history. Every
     * exception is swallowed, so the call never throws.
     */
    public void clear() {


        try {
            BannerAdView.this.getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);

            if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.STATIC_IMAGE) {
                // The item's bitmap and the field bitmap are separate objects, because
                // initImageView displays a copy, so both are recycled.
                if (((NativeItem) item).getImage() != null) {
                    ((NativeItem) item).getImage().recycle();
                    ((NativeItem) item).setImage(null);

                }
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }

            // A destroyed WebView is not used again; initWebView creates a new one on each commit.
            if (mWeb != null) {
                mWeb.stopLoading();
                mWeb.clearCache(true);
                mWeb.destroy();
            }

        } catch (Exception e) {

        }

    }

    /**
     * Ends silently when the item's response is null; otherwise it stores the item and builds its
     * view. Each successful call adds one more child view and does not remove earlier ones. Any
     * Throwable is swallowed.
     */
    public void commitItem(Item item) {
        try {
            if (item instanceof GoogleNativeAd) {
                if (((GoogleNativeAd) item).getItemResponse() == null) return;



            } else if (item instanceof NativeItem) {
                if (((NativeItem) item).getItemResponse() == null) return;

            }
            this.item = item;

            commitColombiaItem();

        } catch (Throwable t) {

        }
    }

    /**
     * Same as the other commitItem, but it first attaches adManager to the item's response. For
     * GoogleNativeAd items, initView then registers this view with that manager instead of
     * CmManager.
     */
    public void commitItem(Item item, ColombiaAdManager adManager) {
        try {
            if (item instanceof GoogleNativeAd) {
                if (((GoogleNativeAd) item).getItemResponse() == null) return;
                ((GoogleNativeAd) item).getItemResponse().setAdManager(adManager);

            } else if (item instanceof NativeItem) {
                if (((NativeItem) item).getItemResponse() == null) return;
                ((NativeItem) item).getItemResponse().setAdManager(adManager);

            }
            this.item = item;
            commitColombiaItem();
        } catch (Throwable t) {

        }
    }

    /**
     * Runs on every scroll anywhere in this view's tree. It fires trackViewImpression for any
     * banner type once the view is visible and the item is not impressed, and then does nothing
     * for later scrolls.
     */
    public ViewTreeObserver.OnScrollChangedListener layoutScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (null != item && !item.isImpressed()) {
                if (CmManager.getInstance().isVisible(BannerAdView.this)) {
                    AdImpressionTracker.ItemClickTracker.trackViewImpression(item);
                }
            }
        }
    };

    /**
     * Repeats the commit-time impression check when layout gives the view a size, since a commit
     * before layout can find it not visible. With no item yet, it returns at once.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        try {
            if (null == item)
                return;

            // ADX items report through trackViewImpression; all others report through
            // trackImpression.
            if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.ADX) {
                if (!AdImpressionTracker.ItemClickTracker.isImpressionTracked(((GoogleNativeAd) item).getItemResponse(), item, BannerAdView.this)) {
                    if (null != item && !item.isImpressed()) {
                        if (CmManager.getInstance().isVisible(BannerAdView.this)) {
                            AdImpressionTracker.ItemClickTracker.trackViewImpression(item);
                        }
                    }
                    // Removing before adding means repeated checks leave a single registration of
                    // the listener rather than stacking duplicates.
                    BannerAdView.this.getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
                    BannerAdView.this.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
                }
            } else {
                if (!AdImpressionTracker.ItemClickTracker.isImpressionTracked(((NativeItem) item).getItemResponse(), item, BannerAdView.this)) {
                    if (null != item && !item.isImpressed()) {
                        if(CmManager.getInstance().isVisible(BannerAdView.this))
                        {
                            AdImpressionTracker.ItemClickTracker.trackImpression(item);
                        }

                    }

                    BannerAdView.this.getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
                    BannerAdView.this.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
                }
            }

        }catch (Exception e)
        {

        }
    }

    /**
     * content must be set before initView, because initWebView loads it at once. For HTML, a
     * script S becomes a viewport meta tag followed by a centred div that holds S.
     */
    private void commitColombiaItem() {
        if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.DFP_GPA
                || item.getBannerType() == ColombiaAdManager.BANNER_TYPE.COL_GPA) {
            content = ((NativeItem) item).getSnippet();
        } else if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.HTML) {

            content = new StringBuilder().append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"/>").append("<div style=\"text-align:center;\" > ")
                    .append(((NativeItem) item).getScript()).append("</div>")
                    .toString();
        }
        // Runs before tracking, so the child and the manager registration exist when visibility is
        // checked.
        initView();

        if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.ADX) {
            if (!AdImpressionTracker.ItemClickTracker.isImpressionTracked(((GoogleNativeAd) item).getItemResponse(), item, BannerAdView.this)) {

                if (null != item && !item.isImpressed()) {
                    if (CmManager.getInstance().isVisible(BannerAdView.this)) {
                        AdImpressionTracker.ItemClickTracker.trackViewImpression(item);
                    }
                }
                BannerAdView.this.getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
                BannerAdView.this.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
            }
        } else {
            if (!AdImpressionTracker.ItemClickTracker.isImpressionTracked(((NativeItem) item).getItemResponse(), item, BannerAdView.this)) {

                if (null != item && !item.isImpressed()) {
                    if (CmManager.getInstance().isVisible(BannerAdView.this)) {
                        AdImpressionTracker.ItemClickTracker.trackImpression(item);
                    }
                }
                BannerAdView.this.getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
                BannerAdView.this.getViewTreeObserver().addOnScrollChangedListener(layoutScrollListener);
            }
            // Only non-ADX items fire the D event, and they do so without any visibility check,
            // once per item as the flags allow.
            if (!AdImpressionTracker.ItemClickTracker.isDEventTracked(((NativeItem) item).getItemResponse(), item)) {
                if (null != item && !item.isDEventTriggered()) {

                    AdImpressionTracker.ItemClickTracker.triggerDEvent(item);
                }
            }
        }
    }


    /**
     * Allows third-party cookies on Lollipop and later, where that API exists. Errors during load,
     * including OutOfMemoryError, are swallowed and the WebView is still returned for adding.
     */
    private View initWebView() {
        mWeb = new WebView(mContext);

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                if (!CookieManager.getInstance().acceptThirdPartyCookies(mWeb)) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
                }
            }
        } catch (Throwable e) {

        }

        // Must precede loading, because onPageFinished reads itemJson.
        itemJson = ((NativeItem) item).toJSONObjectString();
        setWebViewProperty();

        try {
            mWeb.loadDataWithBaseURL(null, content, "text/html; charset=utf-8", "utf-8", null);
        } catch (OutOfMemoryError o) {

        } catch (Exception e) {

        }
        return mWeb;
    }

    /**
     * Taps on the image report a click. An offline item's image is first decoded from its stored
     * file and set on the item; the view then shows a mutable copy held in bitmap, which clear and
     * clearView recycle.
     */
    private View initImageView() {

        imageView = new ImageView(mContext);
        imageView.setAdjustViewBounds(true);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdImpressionTracker.ItemClickTracker.handleClick(item, false);
            }
        });

        if (item.isOffline()) {
            Bitmap bitmap = BitmapFactory.decodeFile(ColombiaUtil.getImageUri(item).toString());
            ((NativeItem) item).setImage(bitmap);
        }
        bitmap = item.getImage().copy(item.getImage().getConfig(), true);
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        }

        return imageView;
    }

    /**
     * The PublisherAdView is taken from the item as already built and is not created here.
     */
    private View initAdxBannerView() {

        publisherAdView = ((GoogleNativeAd) item).getPublisherAdView();
        return publisherAdView;
    }


    /**
     * Any type other than STATIC_IMAGE or ADX goes to the WebView. The child fills the frame and
     * is centred. The view is then registered under the item's UID with the item's ad manager, or
     * with the CmManager singleton when that is null.
     */
    private void initView() {
        View view;

        if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.STATIC_IMAGE) {
            view = initImageView();

        } else if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.ADX) {


            view = initAdxBannerView();
        } else {
            view = initWebView();
        }


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        addView(view, params);

        if (item instanceof NativeItem) {
            if (((NativeItem) item).getAdManager() != null)
                ((NativeItem) item).getAdManager().addView(item.getUID(), this);
            else
                CmManager.getInstance().addView(item.getUID(), this);
        } else if (item instanceof GoogleNativeAd) {
            if (((GoogleNativeAd) item).getItemResponse().getAdManager() != null)
                ((GoogleNativeAd) item).getItemResponse().getAdManager().addView(item.getUID(), this);
            else
                CmManager.getInstance().addView(item.getUID(), this);
        }
    }

    /**
     * Like clear, but it recycles only the local bitmap copy, leaves the item's image alone and
     * also clears WebView history.
     */
    public void clearView() {
        try {
            BannerAdView.this.getViewTreeObserver().removeOnScrollChangedListener(layoutScrollListener);
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            if (mWeb != null) {
                mWeb.stopLoading();
                mWeb.clearHistory();
                mWeb.clearCache(true);
                mWeb.destroy();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Needs mWeb and item set. JavaScript, pop-up windows, autoplay without a gesture, wide
     * viewport and DOM storage are on, and caching is off. HTML and DFP_GPA get the
     * link-forwarding client and move blocking. COL_GPA gets tap detection. Other types get
     * neither.
     */
    public void setWebViewProperty() {
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            webSettings.setMediaPlaybackRequiresUserGesture(false);

        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        // Fully transparent, so the frame's background shows through the ad.
        mWeb.setBackgroundColor(0x00000000);


        mWeb.setWebChromeClient(new WebChromeClient());

        if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.HTML || item.getBannerType() == ColombiaAdManager.BANNER_TYPE.DFP_GPA) {
            mWeb.setWebViewClient(new ColombiaWebViewClient());
            mWeb.setOnTouchListener(new MoveBlockingTouchListener());
        } else if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.COL_GPA) {
            mWeb.setOnTouchListener(new ClickTouchListener());
        }
    }

    private class ColombiaWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // After each page load, calls the page's setColombiaSDKData with itemJson as a
            // literal; itemJson {"a":1} yields javascript:setColombiaSDKData({"a":1}).
            view.loadUrl(new StringBuilder().append("javascript:setColombiaSDKData(").append(itemJson)
                    .append(")").toString());
        }

        /**
         * Returning true keeps every navigation out of the WebView. A URL containing "tel:"
         * anywhere opens the dialer; any other URL goes out as a browsable VIEW intent. NEW_TASK
         * lets a non-Activity context start them, and a missing handler is ignored.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setData(Uri.parse(url));

                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With component and selector cleared, the target is resolved only from action,
                // category and data.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
            }
            return true;
        }
    }

    private class MoveBlockingTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // Consuming ACTION_MOVE stops the WebView from scrolling or panning; other events
            // return false, so taps still reach the page.
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }
    }


    // Reports a click when the finger lifts within CLICK_DISPLACEMENT of where it went down.
    private class ClickTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stored in the outer fields, shared by every listener instance of this view.
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();

                    float deltaX = Math.abs(upX - downX);
                    float deltaY = Math.abs(upY - downY);

                    if (deltaX <= CLICK_DISPLACEMENT && deltaY <= CLICK_DISPLACEMENT) {
                        AdImpressionTracker.ItemClickTracker.handleClick(item, false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves are consumed as in MoveBlockingTouchListener; down and up return
                    // false, so the WebView still receives them.
                    return true;
            }

            return false;
        }

    }
}
