/*
 * Archive card for the linear slider: it uses the archive card layout and changes only the base
 * hooks. An empty byline or synopsis keeps its space, a missing image shows a placeholder, loaded
 * images get 4dp rounded corners, and the byline is just the item's update time in the prime date
 * format.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.NewsItems;

public class PrimeLinearSliderArchiveCardItemView extends PrimeBaseNewsItemView {

    private static final float CARD_CORNER_RADIUS = 4f;



    public PrimeLinearSliderArchiveCardItemView(Context context) {
        super(context, R.layout.item_pr_linear_card_archives);

    }



    @Override
    protected void bindNoByLine(TextView textView, NewsItems.NewsItem newsItem) {
        // INVISIBLE rather than GONE keeps the line's height, so a card missing this text keeps
        // the same layout as its neighbours.
        textView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindNoSynopsis(TextView textView, NewsItems.NewsItem newsItem) {
        textView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindNoImage(TOIImageView primeImageView, NewsItems.NewsItem newsItem) {
        // Shows a bundled placeholder instead of hiding the view, and leaves its visibility as it
        // is.
        primeImageView.setImageResource(R.drawable.placeholder400x300);
    }

    @Override
    protected void bindImageUrl(TOIImageView toiImageView, String url) {
        // The 4dp radius is converted to pixels on every bind.
        RoundedCornersTransformation rounded_corner = new RoundedCornersTransformation(Utils.convertDPToPixels(CARD_CORNER_RADIUS, mContext), 0);
        toiImageView.bindImageURLAndTransform(url, rounded_corner);
    }


    @Override
    protected CharSequence getByline(NewsItems.NewsItem newsItem) {
        // An empty update time gives null, which bindByLine sends to bindNoByLine; a non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        return TextUtils.isEmpty(newsItem.getUpdateTime()) ?
                null
                : getPrimeFormattedDate(Long.parseLong(newsItem.getUpdateTime()));
    }

    @Override
    protected String applyImageDimension(String url) {
        return URLUtil.get16x9FullScreenURL(mContext, url);
    }
}
