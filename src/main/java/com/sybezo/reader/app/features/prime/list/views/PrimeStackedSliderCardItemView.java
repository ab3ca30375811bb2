/*
 * Renders a stacked slider card with a 16:9 rounded image, a plain headline and a byline. The
 * byline is built from a count plus a label chosen by the item's view type. A missing byline or
 * synopsis hides its view but keeps its space, and a missing image shows a bundled placeholder
 * drawable.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.NewsItems;

public class PrimeStackedSliderCardItemView extends PrimeBaseNewsItemView {
    private static final float CARD_CORNER_RADIUS = 4F;

    public PrimeStackedSliderCardItemView(Context context) {
        super(context, R.layout.item_pr_stacked_card);
    }

    @Override
    protected String applyImageDimension(String url) {
        return URLUtil.get16x9FullScreenURL(mContext, url);
    }

    @Override
    protected void bindImageUrl(TOIImageView toiImageView, String imageUrl) {
        toiImageView.bindImageURLAndTransform(imageUrl, new RoundedCornersTransformation(Utils.convertDPToPixels(CARD_CORNER_RADIUS, mContext) , 0));
    }

    @Override
    protected void bindNoByLine(TextView tv, NewsItems.NewsItem newsItem) {
        // INVISIBLE rather than GONE keeps the view's space in the card's layout.
        tv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindNoImage(TOIImageView toiImageView, NewsItems.NewsItem data) {
        toiImageView.setImageResource(R.drawable.placeholder400x300);
    }

    @Override
    protected void bindNoSynopsis(TextView tv, NewsItems.NewsItem newsItem) {
        tv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void bindTitle(TextView tv, NewsItems.NewsItem newsItem) {
        if (tv != null && newsItem != null) {
            // The headline is set as plain text, with no HTML parsing, and nothing is done when
            // either argument is null.
            tv.setText(newsItem.getHeadLine());
        }
    }

    @Override
    protected Spanned getByline(NewsItems.NewsItem newsItem) {
        // No count means no byline, so null is returned.
        if (TextUtils.isEmpty(newsItem.getImageCount())) {
            return null;
        }
        StringBuilder htmlText = new StringBuilder();
        // For example, count "1" with view type "most-shared" gives "1 Share", and "12" with
        // "most-read" gives "12 Views".
        htmlText.append(newsItem.getImageCount()).append(" ")
                .append(getCountTypeLabel(newsItem.getImageCount(), newsItem));
        // The built text is parsed as HTML, so any markup in the count text is interpreted.
        return Html.fromHtml(htmlText.toString());
    }

    private String getCountTypeLabel(String countText, NewsItems.NewsItem newsItem) {
        int countValue;
        try {
            // Text that parseInt rejects, such as "1.2k", is treated as 0. The label is then
            // empty, and the byline is just the count text.
            countValue = Integer.parseInt(countText);
        } catch (Exception e) {
            countValue = 0;
        }
        String label = "";
        // A zero or negative count gets no label, and the view type is known to be non-null before
        // the switch runs.
        if (countValue > 0 && !TextUtils.isEmpty(newsItem.getViewType())) {
            String viewType = newsItem.getViewType();
            // Any view type other than these three leaves the label empty.
            switch (viewType) {
                case "most-commented":
                    label = countValue == 1 ? "Comment" : "Comments";
                    break;
                case "most-shared":
                    label = countValue == 1 ? "Share" : "Shares";
                    break;
                case "most-read":
                    label = countValue == 1 ? "View" : "Views";
                    break;
            }
        }
        return label;
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The same layout as the constructor is used, so the base holder's views are present.
        View view = mInflater.inflate(R.layout.item_pr_stacked_card, parent, false);
        return new ThisViewHolder(view);
    }

    /**
     * The holder finds the profile picture and author views; this class does not bind them.
     */
    class ThisViewHolder extends PrimeBaseNewsItemView.ThisViewHolder {

        TOIImageView toiImageViewEditorPic;
        TextView textViewEditorName;
        public ThisViewHolder(View itemView) {
            super(itemView);
            this.toiImageViewEditorPic = (TOIImageView) itemView.findViewById(R.id.tiv_profile_pic);
            this.textViewEditorName = (TextView) itemView.findViewById(R.id.tv_author);
        }
    }
}
