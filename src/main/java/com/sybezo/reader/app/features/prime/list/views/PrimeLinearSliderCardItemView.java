/*
 * Regular card for the linear slider: it inflates the linear card layout into its own holder,
 * which adds an author name view, binds the base fields and then the author name, and gives the
 * thumbnail rounded corners or a placeholder. An empty byline, synopsis or author keeps its space
 * as INVISIBLE, and the byline is only the formatted update time. The title is set from the
 * headline without the base class's hiding or theming.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.NewsItems;

public class PrimeLinearSliderCardItemView extends PrimeBaseNewsItemView {

    /**
     * Corner radius in dp, converted to pixels on each image bind.
     */
    private static final float CARD_CORNER_RADIUS = 4f;

    public PrimeLinearSliderCardItemView(Context context) {
        super(context, R.layout.item_pr_linear_card);
    }



    /*
     * onCreateHolder() : Making holder for item_pr_linear_card
     * */
    @Override
    public PrimeBaseNewsItemView.ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Must build this class's own ThisViewHolder, not the base one, because bindData casts the
        // holder to it to reach the author view. The layout is the same one passed to super.
        return new ThisViewHolder(this.mInflater.inflate(R.layout.item_pr_linear_card, parent, false));
    }


    @Override
    protected void bindData(PrimeBaseNewsItemView.ThisViewHolder holder1, NewsItems.NewsItem data) {
        //Bind normal content from base View
        super.bindData(holder1, data);
        //Bind author info specific to this view
        ThisViewHolder holder = ((ThisViewHolder) holder1);
        // The author view is used without a null check, so the card layout has to contain
        // tv_author.
        bindAuthorName(holder.textViewEditorName, data);
    }


    @Override
    protected CharSequence getByline(NewsItems.NewsItem newsItem) {
        // Returns null when there is no update time, so bindByLine calls bindNoByLine; the time
        // must be a numeric string, or Long.parseLong throws.
        return TextUtils.isEmpty(newsItem.getUpdateTime()) ? null : getPrimeFormattedDate(Long.parseLong(newsItem.getUpdateTime()));
    }





    @Override
    protected void bindTitle(TextView textView, NewsItems.NewsItem newsItem) {
        if (textView != null && newsItem != null) {
            // Unlike the base version, this sets the headline even when it is empty or the item is
            // image-only, and never changes the view's visibility or theme.
            textView.setText(newsItem.getHeadLine());
        }
    }


    /*
    bindAuthorName() : set name of Author
     */
    private void bindAuthorName(TextView textViewEditorName, NewsItems.NewsItem newsItem) {
        if (TextUtils.isEmpty(newsItem.getAuthor())) {
            // INVISIBLE keeps the author line's space, so cards stay the same height with or
            // without an author.
            textViewEditorName.setVisibility(View.INVISIBLE);
        } else {
            textViewEditorName.setVisibility(View.VISIBLE);
            textViewEditorName.setText(newsItem.getAuthor());
        }
    }


    /*
    bindProfilePic() : set profile pic of Author
     */
    private void bindProfilePic(TOIImageView toiImageViewEditorPic, NewsItems.NewsItem newsItem) {
        if (TextUtils.isEmpty(newsItem.getAuthor())) {
            toiImageViewEditorPic.setVisibility(View.INVISIBLE);
        } else {
            toiImageViewEditorPic.setVisibility(View.VISIBLE);
            int expectedW = Utils.convertDPToPixels(48f, mContext);
            int expectedH = expectedW;
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getAuthorImageId());
            toiImageViewEditorPic.bindImageURL(URLUtil.getResizedUrl(url, expectedW, expectedH));
        }
    }





    /*
    * bindImageUrl() : Round the corner of image
    * */
    @Override
    protected void bindImageUrl(TOIImageView toiImageView, String url) {
        RoundedCornersTransformation rounded_corner = new RoundedCornersTransformation(Utils.convertDPToPixels(CARD_CORNER_RADIUS, mContext), 0);
        toiImageView.bindImageURLAndTransform(url, rounded_corner);
    }






    /*
    bindNoByLine() : hide the date but keep its space
    * */
    @Override
    protected void bindNoByLine(TextView textView, NewsItems.NewsItem newsItem) {
        textView.setVisibility(View.INVISIBLE);
    }

    /*
    bindNoImage() : set Place-Holder when there is no Image
    * */
    @Override
    protected void bindNoImage(TOIImageView primeImageView, NewsItems.NewsItem newsItem) {
        // Unlike the base hook, the view is not hidden; the placeholder drawable fills the
        // thumbnail slot.
        primeImageView.setImageResource(R.drawable.placeholder400x300);
    }

    /*
    bindNoSynopsis() : hide the description but keep its space
    * */
    @Override
    protected void bindNoSynopsis(TextView textView, NewsItems.NewsItem newsItem) {
        textView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected String applyImageDimension(String url) {
        return URLUtil.get16x9FullScreenURL(mContext, url);
    }


    /**
     * Extends the base holder so base binding still finds its views, then adds the author picture
     * and name views from the linear card layout.
     */
    class ThisViewHolder extends PrimeBaseNewsItemView.ThisViewHolder{

        TOIImageView toiImageViewEditorPic;
        TextView textViewEditorName;

        public ThisViewHolder(View itemView) {
            super(itemView);

            toiImageViewEditorPic = (TOIImageView) itemView.findViewById(R.id.tiv_profile_pic);
            textViewEditorName = (TextView) itemView.findViewById(R.id.tv_author);
        }

    }
}
