/*
 * A fixed-size image view shown in place of a product MRec ad. Given a fallback item, it loads
 * that item's photo and, on tap, opens the item's web URL either through the deeplink handler or
 * through a web page loader, chosen by the item's template. The constructor stores the item before
 * calling initView, so the image binding and the click listener both see it. Measuring and layout
 * pin the view to a 320 by 250 dp box, centred in a LinearLayout parent.
 */
package com.sybezo.reader.app.features.ads.dfp.views.producthooks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.deeplink.DeepLinkFragmentManager;
import com.sybezo.reader.model.DFPAdFeedItem;

public class MRecProductFallbackView extends TOIImageView {
    /**
     * May be null; then initView sets no image and no click listener, and the view keeps only the
     * placeholder style given in the constructor.
     */
    private final DFPAdFeedItem.ProductMRecFallBackItem mProductMRecFallBackItem;

    public MRecProductFallbackView(Context context, DFPAdFeedItem.ProductMRecFallBackItem productFallBackItem) {
        super(context, null, R.attr.placeholder_listmrec);
        mProductMRecFallBackItem = productFallBackItem;
        initView();
    }

    private void initView() {
        if (mProductMRecFallBackItem != null) {
            // The photo URL comes from the master feed photo template, with this item's image id
            // passed in for the "<photoid>" token.
            bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", mProductMRecFallBackItem.getImageId()));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFallbackItem(mProductMRecFallBackItem);
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after every layout pass and replaces the layout params with the measured size and
        // CENTER gravity; these params only take effect in a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight());
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the size is always 320 by 250 dp in pixels; at a
        // density of 2 that is 640 by 500 px.
        int width = Utils.convertDPToPixels(320f, mContext);
        int height = Utils.convertDPToPixels(250.0f, mContext);
        this.setMeasuredDimension(width, height);
    }

    // Opens the item either as a deeplink or in a chrome tab, depending on its template
    private void openFallbackItem(DFPAdFeedItem.ProductMRecFallBackItem mProductMRecFallBackItem) {
        // The template match is case-insensitive, so "DeepLink" also matches; a template that
        // matches neither value makes the tap do nothing.
        if ("deeplink".equalsIgnoreCase(mProductMRecFallBackItem.getTemplate())) {
            new DeepLinkFragmentManager(mContext, false).handleDeeplink(mProductMRecFallBackItem.getWebUrl(), null, null);
        }

        if ("htmlview".equalsIgnoreCase(mProductMRecFallBackItem.getTemplate())) {
            // The item's headline is passed to the loader as its section.
            WebPageLoader loader = new WebPageLoader.Builder(mContext, mProductMRecFallBackItem.getWebUrl())
                    .section(mProductMRecFallBackItem.getHeadline())
                    .build();
            loader.loadWithChromeTab();

        }



    }
}
