/*
 * Renders one movie-review card in the brief pager. Once a news item is set, it looks up its child
 * views and binds the headline, genre, synopsis and critic and user ratings. It loads a thumbnail,
 * scales the label text from the thumbnail's measured height, and requests a footer ad. The card
 * container starts invisible and is shown only after a post to the thumbnail has measured it. When
 * the view first comes to the front and no shared content size is stored, a delayed pass sizes the
 * synopsis to the leftover height. Tapping the movie block opens a detail screen, and offline
 * items missing from the prefetch store are dimmed and made unclickable.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.library.basemodels.BusinessObject;
import com.library.db.managers.PrefetchDbManager;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.brief.BriefTextSizeManager;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.NewsItems;

/**
 * The findViewById calls in initUI_Elements need the layout from getLayoutId to already be in this
 * view's hierarchy.
 */
public class BriefPagerMovieReviewView extends BriefBaseItemView {

    private TOIImageView icon_movie;
    private TOITextView title_label,movie_name,label_critic_rating,label_readers_rating,tv_genre,tv_cr,tv_ur,tv_feed_text_content_movie;
    private RatingBar ratingBarCr,ratingBarUr;
    private View sep_Top,sep_Down;
    private LinearLayout ll_movieLayout,ll_topRatingLayout,ll_downRatingLayout,ll_contentLayout;
    private TOIAdView footerAdView;
    private TOIApplication mAppState;
    /**
     * Whole-card root; setOfflineView dims it and blocks clicks for items that are offline and not
     * prefetched.
     */
    private View rl_mainLayout;
    /**
     * Card holding the thumbnail and ratings. It is hidden in initUI_Elements until
     * updateTextSize's post resizes it, and its height feeds calculateDescriptionAvailableHeight.
     */
    private RelativeLayout rl_parent;

    public BriefPagerMovieReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAppState = (TOIApplication) mContext.getApplicationContext();
    }

    public BriefPagerMovieReviewView(Context context) {
        super(context);
        // Both constructors set mAppState. The thumbnail Runnable in updateTextSize reads it.
        mAppState = (TOIApplication) mContext.getApplicationContext();
    }

    @Override
    public ViewGroup getErrorContainer() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.brief_pager_movie_item_view;
    }

    @Override
    public BriefBaseItemView setNewsItem(NewsItems.NewsItem item) {
        // Called first because initUI_Elements binds from the field mNewsItem, not from the item
        // argument.
        super.setNewsItem(item);
        initUI_Elements();
        return this;
    }

    @Override
    protected void onAdRefresh() {
        // Reloads the footer ad with the current ad item and the current front or back flag.
        setBonzaiFooter();
    }

    /**
     * Views are looked up again each time an item is set, then the thumbnail sizing post is
     * started and the item data is bound.
     */
    private void initUI_Elements(){
        rl_mainLayout = findViewById(R.id.rl_mainLayout);
        ll_movieLayout = findViewById(R.id.ll_movieLayout);
        ll_topRatingLayout = findViewById(R.id.ll_topRatingLayout);
        ll_downRatingLayout = findViewById(R.id.ll_downRatingLayout);

        icon_movie = findViewById(R.id.icon_movie);
        ll_contentLayout = findViewById(R.id.ll_contentLayout);
        title_label = findViewById(R.id.title_label);
        movie_name = findViewById(R.id.movie_name);
        tv_genre = findViewById(R.id.tv_genre);
        label_critic_rating = findViewById(R.id.label_critic_rating);
        label_readers_rating = findViewById(R.id.label_readers_rating);
        tv_genre = findViewById(R.id.tv_genre);
        tv_cr = findViewById(R.id.tv_cr);
        tv_ur = findViewById(R.id.tv_ur);
        tv_feed_text_content_movie = findViewById(R.id.tv_feed_text_content_movie);
        rl_parent = findViewById(R.id.rl_parent_card);
        // Hidden until the runnable posted in updateTextSize has measured the thumbnail and
        // resized this card, so the card never shows at an unsized height.
        rl_parent.setVisibility(View.INVISIBLE);
        sep_Top = findViewById(R.id.sep_Top);
        sep_Down = findViewById(R.id.sep_Down);

        ratingBarCr = findViewById(R.id.ratingBarCr);
        ratingBarUr = findViewById(R.id.ratingBarUr);

        footerAdView = findViewById(R.id.footerAdView);
        // updateTextSize only posts work, so setBriefMovieView binds the data before the text
        // sizes are applied.
        updateTextSize(mNewsItem);
        setBriefMovieView(mNewsItem);

    }

    private void setBriefMovieView(final NewsItems.NewsItem newsItem){
        // Requested first; it does nothing unless an ad item exists and the screen density is at
        // least 320 dpi.
        setBonzaiFooter();

        ll_movieLayout.setVisibility(View.VISIBLE);
        // The listener captures this item, so a tap opens the item bound here even if mNewsItem
        // changes later.
        ll_movieLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMovieDetail(newsItem);
            }
        });

        Utils.setHeadlineTheme(mContext,movie_name,newsItem);
        if(!TextUtils.isEmpty(newsItem.getHeadLine())){
            movie_name.setVisibility(View.VISIBLE);
            movie_name.setText(newsItem.getHeadLine());
        }else {
            movie_name.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(newsItem.getGenre())){
            tv_genre.setVisibility(View.VISIBLE);
            tv_genre.setText(newsItem.getGenre());
        }else {
            tv_genre.setVisibility(View.GONE);
        }

        // The synopsis comes from mNewsItem. The stored content size and line cap from
        // BriefTextSizeManager are applied only once one has been set.
        updateDescription();
        if (BriefTextSizeManager.getInstance().hasContentSizeSet()) {
            float contentTextSize = BriefTextSizeManager.getInstance().getContentTextSize();
            int maxLine = BriefTextSizeManager.getInstance().getMaxTextContentLines();
            tv_feed_text_content_movie.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            // A max line count of 0 leaves the layout's own line limit in place.
            if (maxLine != 0) {
                tv_feed_text_content_movie.setMaxLines(maxLine);
            }
        }

        boolean dataAvailCR = true,dataAvailUR = true;

        // A rating with no dot gets ".0" appended for display: "4" shows as "4.0", while "3.5"
        // stays as it is. The numeric parse uses the raw string.
        if(!TextUtils.isEmpty(newsItem.getCriticsRating())){
            if (newsItem.getCriticsRating().contains(".")) {
                tv_cr.setText(newsItem.getCriticsRating());
            } else {
                tv_cr.setText(newsItem.getCriticsRating() + ".0");
            }
            try {
                float rateCritics = Float.parseFloat(newsItem.getCriticsRating());
                ratingBarCr.setRating(rateCritics);
                // Zero or negative ratings count as no data, as do strings that fail to parse. For
                // example, "NA" sets dataAvailCR to false and hides the critic row, even though
                // its text was already set.
                dataAvailCR = !(rateCritics <= 0F);
            }catch (Exception exp) {
                dataAvailCR = false;
            }
        } else {
            dataAvailCR = false;
        }

        // The rating row and its separator are shown or hidden together.
        if(dataAvailCR){
            ll_topRatingLayout.setVisibility(View.VISIBLE);
            sep_Top.setVisibility(View.VISIBLE);
        }else {
            ll_topRatingLayout.setVisibility(View.GONE);
            sep_Top.setVisibility(View.GONE);
        }

        // The same display, parse and hide rules as the critic rating, applied to the user rating
        // row.
        if(!TextUtils.isEmpty(newsItem.getUserRating())){
            if (newsItem.getUserRating().contains(".")) {
                tv_ur.setText(newsItem.getUserRating());
            } else {
                tv_ur.setText(newsItem.getUserRating() + ".0");
            }
            try {
                float rateUser = Float.parseFloat(newsItem.getUserRating());
                ratingBarUr.setRating(rateUser);
                dataAvailUR = !(rateUser <= 0F);
            }catch(Exception exp) {
                dataAvailUR = false;
            }
        }else {
            dataAvailUR = false;
        }

        if(dataAvailUR){
            ll_downRatingLayout.setVisibility(View.VISIBLE);
            sep_Down.setVisibility(View.VISIBLE);
        }else {
            ll_downRatingLayout.setVisibility(View.GONE);
            sep_Down.setVisibility(View.GONE);
        }

        // Runs last, so the offline dimming is applied after all the content is bound.
        setOfflineView(newsItem);
    }

    /**
     * The item and the pager's item list travel through ShowPageExtraManager, and only the
     * returned key goes into the intent as "singleton_hash". The detail screen gets fixed
     * movie-review source, title and template strings.
     */
    private void openMovieDetail(NewsItems.NewsItem item){
        Intent intent = new Intent(mContext, ShowPageActivity.class);
        ExtraHolder extraHolder = new ExtraHolder()
                .putExtra("NewsItem", item)
                .putExtra("newsitems", newsItemArrayList);
        intent.putExtra("singleton_hash",
                ShowPageExtraManager.getInstance().putExtraHolder(extraHolder));
        intent.putExtra("sourse", "Movie Reviews");
        intent.putExtra("ActionBarName", "Movie Reviews");
        intent.putExtra("Template", "movie reviews");
        mContext.startActivity(intent);
    }

    // Fills the description with sample text so it can be auto-sized to the available height.
    protected void calculateTextSize() {
        String text = "Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm muuuff ppggww yybvkj xqz 123456 780@#$% " +
                "Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm muuuff ppggww yybvkj xqz 123456 780@#$% " +
                "Eeeeee eeeeeee tttttt tttaaa aaaaao oooooo Onnnnn nniiii ssssss rrrrrr hhhhhh lllldd Ddcccm";
        tv_feed_text_content_movie.setText(text);
        // The height is set explicitly so the auto-sizer fits the sample text into exactly the
        // space left below the card.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_feed_text_content_movie.getLayoutParams();
        params.height = calculateDescriptionAvailableHeight();
        Log.d("BriefPager", "Applied Height  : " + params.height);
        tv_feed_text_content_movie.setLayoutParams(params);
        // Posted so auto-sizing runs after the new height is laid out. updateDescription then
        // swaps the sample text for the real synopsis, or hides the view if there is none.
        tv_feed_text_content_movie.post(new Runnable() {
            @Override
            public void run() {
                autoSizeDescriptionTextView(tv_feed_text_content_movie, false);
                updateDescription();
            }
        });
    }

    /**
     * This view's height minus the card height and a fixed 55 dp margin. For example, a 1800 px
     * view with a 700 px card, where 55 dp converts to 165 px, gives 1800 - (700 + 165) = 935 px.
     */
    private int calculateDescriptionAvailableHeight() {
        return getHeight() - (rl_parent.getHeight() + Utils.convertDPToPixels(55,mContext));
    }

    /**
     * Shows the synopsis when mNewsItem has one and hides the text view otherwise. It also
     * restores the real text after the sample-text sizing pass.
     */
    private void updateDescription() {
        if(null != mNewsItem && !TextUtils.isEmpty(mNewsItem.getSynopsis())){
            tv_feed_text_content_movie.setVisibility(View.VISIBLE);
            tv_feed_text_content_movie.setText(mNewsItem.getSynopsis());
        }else{
            tv_feed_text_content_movie.setVisibility(View.GONE);
        }
    }

    private void updateTextSize(final NewsItems.NewsItem newsItem) {
        // Posted so the thumbnail has been laid out and getWidth and getHeight return measured
        // sizes; the image URL is built for those sizes.
        icon_movie.post(new Runnable() {
            @Override
            public void run() {
                int width = icon_movie.getWidth();
                int height = icon_movie.getHeight();
                // The item's image id fills the photo id slot of the thumbnail URL template;
                // without one, the item's own id is used.
                if (!TextUtils.isEmpty(newsItem.getImageid())) {
                    icon_movie.bindImageURL(URLUtil.getCustomImageUrl(mAppState.getScreenDensityMultiplier(),
                            width, height, MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getImageid())));
                } else {
                    icon_movie.bindImageURL(URLUtil.getCustomImageUrl(mAppState.getScreenDensityMultiplier(),
                            width, height, MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", newsItem.getId())));
                }

                // Text sizes are pixel fractions of a 168-unit thumbnail height, using integer
                // division. For a 336 px thumbnail, this label gets 336*10/168 = 20 px, the movie
                // name 38 px and the rating numbers 52 px.
                title_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 10 / 168);

                movie_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 19 / 168);
                tv_genre.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 10 / 168);

                label_critic_rating.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 10 / 168);
                label_readers_rating.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 10 / 168);

                tv_cr.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 26 / 168);
                tv_ur.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 26 / 168);

                // After the card's height is set from the thumbnail height and its paddings, the
                // card hidden in initUI_Elements is revealed.
                rl_parent.getLayoutParams().height = height + (rl_parent.getPaddingTop() * 2) + rl_parent.getPaddingBottom();
                rl_parent.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setBonzaiFooter() {
        // Without an ad item or a density of at least 320 dpi, no ad is loaded and the ad state is
        // left as it was.
        if (mDetailAdItem != null && mContext.getResources().getDisplayMetrics().densityDpi >= 320 ) {
            // Stays empty when there is no headline, so the screen title is just "FOOTER Brief ".
            String headline = "";
            if (mNewsItem != null && !TextUtils.isEmpty(mNewsItem.getHeadLine())) {
                headline = mNewsItem.getHeadLine();
            }
            FooterAdRequestItem.Builder mBuilder = new FooterAdRequestItem.Builder(mDetailAdItem.getFooter())
                    .setViewInFront(isBriefPagerTabInFront)
                    .setCtnAdUnitId(mDetailAdItem.getCtnFooter())
                    .setFanAdUnitId(mDetailAdItem.getFanFooter())
                    .setScreenTitle("FOOTER Brief " + headline)
                    .setContentUrl(mDetailAdItem.getSecurl());
            footerAdView.load(mContext, mBuilder.build());
            setAdStateToModifiable();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // footerAdView is only looked up in initUI_Elements, so it stays null if no item was ever
        // set.
        if (footerAdView != null) {
            footerAdView.onDestroy();
        }
    }

    @Override
    public void onViewLoaded(boolean inFront) {
        super.onViewLoaded(inFront);
        Log.d("BriefPager", "" + inFront);
        // Stored so the footer ad builder and the delayed sizing check know whether this page is
        // in front.
        isBriefPagerTabInFront = inFront;
        if (inFront && !BriefTextSizeManager.getInstance().hasContentSizeSet()) {
            // Waits one second and then checks again that the page is still in front, so pages
            // swiped past quickly skip the sizing pass.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isBriefPagerTabInFront) {
                        calculateTextSize();
                    }
                }
            }, 1000L);

        }
    }

    private void setOfflineView(BusinessObject item) {
        // An offline item still counts as available when the prefetch store holds its id, so
        // cached content stays usable.
        boolean isOffline = !NetworkUtil.hasInternetAccess(mContext);
        if (isOffline && item != null) {
            PrefetchDbManager dbManager = PrefetchDbManager.getInstance(TOIApplication.getInstance().getApplicationContext());
            if (dbManager.isPrefetched(item.getId())) {
                isOffline = false;
            }
        }

        // Unavailable cards are drawn at half opacity and stop taking clicks.
        if (rl_mainLayout != null) {
            rl_mainLayout.setAlpha(isOffline ? 0.5F : 1.0F);
            rl_mainLayout.setClickable(!isOffline);
        }
    }

}
