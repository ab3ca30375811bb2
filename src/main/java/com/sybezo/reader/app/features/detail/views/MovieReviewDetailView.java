/*
 * Builds and fills the screen for one movie review inside a view pager. setNewsItem finds all
 * views and then either binds an already loaded MovieStoryDetailItem at once or asks the base
 * class to load the feed; onFeedLoaded then drives all binding. Binding fills the header, critic
 * tabs, in-depth ratings, photo and video strips and the extra rows, and wires buttons that open
 * other activities or hand an intent to the hosting activity for login-gated rating and
 * commenting. Three requests run alongside: the comment count, the average and critic ratings, and
 * the signed-in user's own rating, which is cached in the application object under the user id
 * joined to the movie id, with 20.0 read as "not rated". The recommended-ad block loads once, when
 * the reader nears the end on normal-size screens, and the ad callbacks fill or hide its
 * container.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.DeviceResourceManager;
import com.mum.reader.R;
import com.obbenor.horizontalview.CustomHScrollView;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.MovieReviewWebView;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.FetchGeoLocation;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.views.NestedCustomScrollView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.holder.NewsRecommendedViewHolder;
import com.sybezo.reader.app.features.detail.interfaces.ActionAfterLogin;
import com.sybezo.reader.app.features.detail.interfaces.ActionAfterLoginImpl;
import com.sybezo.reader.app.features.detail.model.ColombiaItem;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.detail.utils.ShowPageUtil;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.moviereview.activities.TriviaGoofsActivity;
import com.sybezo.reader.app.features.news.NewsRecommendedView;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.AvgRatingItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MovieStoryDetailItems.MovieStoryDetailItem;
import com.sybezo.reader.model.MovieStoryDetailItems.MovieStoryDetailItem.IdaItems;
import com.sybezo.reader.model.MovieStoryDetailItems.MovieStoryDetailItem.ReviewItems;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.RatingItem;
import com.sybezo.reader.model.ShowCaseItems.ShowCaseItem;
import com.sybezo.reader.model.StoryFeedItems.StoryFeedImageItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail page for one movie review. It binds the header, critic tabs, in-depth ratings, photo and
 * video strips, trivia rows, rating and comment actions, and the recommended-ads block. It extends
 * SpeakableDetailPageView typed on MovieStoryDetailItem, so mDetailItem is always that type.
 */
public class MovieReviewDetailView extends SpeakableDetailPageView<MovieStoryDetailItem> implements OnCTNAdProcessListener {

    private final LayoutInflater mInflater;
    private ImageView revised_tag;
    private LinearLayout ida_header;
    private TextView inDepthDisclaimer;
    /**
     * Half of the raw user rating, as shown in the "your rating" box. For example, a stored 7.0 is
     * shown as 3.5.
     */
    private double reviewRating;
    private String ratingText;
    Analytics analytics;
    private String userId;
    private User currentUser;
    NestedCustomScrollView scroll_news_detail;
    private ProgressBar progressbarNewsDetialView;
    private ProgressBar progressBarRecommendedView;
    private LinearLayout llListContainer;
    private LinearLayout llRecommendcontainer;
    /**
     * Width in pixels for photo and video thumbnails. The constructor always replaces this default
     * with half the usable screen width.
     */
    private int mThumbSizeWidth = 144;

    private int mThumbSizeHeight = 108;
    private RelativeLayout rl_ratingMovie;
    private LinearLayout ll_ida;
    /**
     * True when the feed item or the rating response marks comments closed, or when the app runs
     * in EU mode. bindNewsDetail sets it first, and setRating can overwrite it later when the
     * average-rating response arrives.
     */
    boolean isCommentDisabled;
    private LinearLayout ll_critics_rating, ll_Avg_rating;
    private ImageView ivAvgRating;
    private LinearLayout ll_yourRating;
    private RelativeLayout llNewsDetailContainer;

    /**
     * tabClicked stays false until some critic tab is tapped. It stops the first tab from logging
     * a screen view while it is only the default selection.
     */
    boolean israteClicked , tabClicked;
    /**
     * One-shot guard so the scroll listener asks for recommended ads only the first time the
     * bottom comes near.
     */
    private boolean isOutbrainCalled;
    private ViewGroup mLLTextButton;

    private TextView tv_director, tv_headline, tv_movie_info, tv_data_text, tv_cast, tv_dateLine, tv_multiMedia, tv_ListenGaana, tv_Crating, tv_AvgRating,
            tv_RateMoview, tv_ratedRating, tvShowtimes, tvPhotoTitle, tvCommentCount;
    TextView tv_showless;
    private TextView tvTitlePs, tvTitleTg, tvTitleTr, tvTitleBo;
    private TextView tvCaptionPs, tvCaptionTg, tvCaptionTr, tvCaptionBo;
    private LinearLayout llArticleComment, llAddComment, llRateMovie, llShowTimes;
    LinearLayout llTiviaGoofs, llTwitterReactions, llBoxOffice, llPlotSpiler;
    private ImageView icon_video_image;
    View sepViewPlotSpoiler, sepViewTg, sepViewTr, sepViewBo;
    private CustomHScrollView cHSVideo, cHSPhoto, review_tabs;
    private FrameLayout fl_videoTrailer;
    private TOIApplication mAppState;
    /**
     * Tracks the review body state: true shows 16 lines with the in-depth block hidden, false
     * shows the full text.
     */
    boolean isCollapsed = false;
    private TOIImageView feed_icon;
    /**
     * Detached layout that is never shown. It is passed only as the parent for inflating in-depth
     * rows, so their layout params resolve without attaching them.
     */
    private LinearLayout mEmptyView;
    /**
     * Stays empty in the shown code and is passed as one field of the content-read event.
     */
    private String analyticText = "";
    private ImageView ivNotAvailable;
    /**
     * Base text size read from settings (default 9). The extra rows add 7 or 8 to it, giving 16sp
     * titles and 17sp captions at the default.
     */
    private int sizeMultipler;

    public MovieReviewDetailView(FragmentActivity activity, ViewPager viewPager) {
        super(activity, viewPager);
        mInflater = LayoutInflater.from(mContext);
        // Usable width is the screen width minus the ad spacing dimension. Two thumbnails fit side
        // by side at half that width, with height at 4:3. For example, 1080 - 40 = 1040 gives 520
        // x 390.
        int screenWidth = new DeviceResourceManager(activity).getScreenWidth() - getResources().getDimensionPixelOffset(R.dimen.colombia_spacing);
        mThumbSizeWidth = screenWidth / 2;
        mThumbSizeHeight = mThumbSizeWidth * 3 / 4;
        // Created here so that setIdaItemsView always has a parent for inflation, whatever order
        // the bind steps run in.
        mEmptyView = new LinearLayout(mContext);
    }

    /**
     * Opens the movie's album in the external app when that package is installed, passing the
     * item's Android link as intent data. Otherwise it opens the package's store listing.
     */
    private void CallGaanaAlbum() {
        if (checkAppExist("com.gaana")) {
            PackageManager manager = this.mContext.getPackageManager();
            // The launch intent comes from the package manager, and its data is replaced with the
            // album link before the activity starts.
            Intent i = manager.getLaunchIntentForPackage("com.gaana");
            i.setData(Uri.parse(this.mDetailItem.getGaanaAndroid()));
            mContext.startActivity(i);
        } else {
            openAppInPlayStore("https://play.google.com/store/apps/details?id=com.gaana");
        }
    }

    /**
     * Reports whether a package is installed by asking the package manager for its info.
     * NameNotFoundException means it is not installed, and the method returns false.
     */
    private boolean checkAppExist(String packagename) {
        PackageManager pm = this.mContext.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Inflates the row block for summary, trivia, reactions and box office. It caches the row and
     * separator views in fields, fills and sizes the captions, wires the clicks, and appends the
     * block to the list container. The fields must be set before SetListViewData runs, because
     * that method hides rows through them.
     */
    private View setTriviaCustomList() {
        View convertView = mInflater.inflate(R.layout.mr_extra_row, null, false);
        FontUtil.setFonts(this.mContext, convertView, FontUtil.FontFamily.ROBOTO_LIGHT);
        llPlotSpiler = (LinearLayout) convertView.findViewById(R.id.ll_plotSpoiler);
        sepViewPlotSpoiler = convertView.findViewById(R.id.sepator_ps);
        llTiviaGoofs = (LinearLayout) convertView.findViewById(R.id.ll_trGf);
        sepViewTg = convertView.findViewById(R.id.sepator_tg);
        llTwitterReactions = (LinearLayout) convertView.findViewById(R.id.ll_TwitterReactions);
        sepViewTr = convertView.findViewById(R.id.sepator_tr);
        llBoxOffice = (LinearLayout) convertView.findViewById(R.id.ll_BoxOffice);
        sepViewBo = convertView.findViewById(R.id.sepator_bo);
        SetListViewData(convertView);
        // Relies on sizeMultipler, which onFeedLoaded reads from settings before bindNewsDetail
        // reaches this point.
        setBottomListTextSize();
        // HandleNavigation wires the rows that SetListViewData may already have hidden. Hidden
        // rows cannot be tapped, so their listeners do nothing.
        HandleNavigation(llPlotSpiler, llTiviaGoofs, llTwitterReactions, llBoxOffice);
        llListContainer.addView(convertView);
        return convertView;
    }

    /**
     * TextView.setTextSize with a plain float uses sp units. Titles sit one step smaller than
     * captions so the caption text stands out.
     */
    private void setBottomListTextSize() {
        tvTitlePs.setTextSize(sizeMultipler + 7f);
        tvTitleTg.setTextSize(sizeMultipler + 7f);
        tvTitleTr.setTextSize(sizeMultipler + 7f);
        tvTitleBo.setTextSize(sizeMultipler + 7f);

        tvCaptionPs.setTextSize(sizeMultipler + 8f);
        tvCaptionTg.setTextSize(sizeMultipler + 8f);
        tvCaptionTr.setTextSize(sizeMultipler + 8f);
        tvCaptionBo.setTextSize(sizeMultipler + 8f);
    }

    /**
     * Finds each title and caption and sets two-tone titles from small HTML snippets. It fills
     * each caption from the first entry of the matching list, and hides a row together with its
     * separator when there is nothing to show.
     */
    private void SetListViewData(View convertView) {
        tvTitlePs = (TextView) convertView.findViewById(R.id.tv_Ps);
        tvTitlePs.setText(Html.fromHtml("<b>SUMMARY/<font color='#df2411'>ANALYSIS</font></b>"));

        tvTitleTg = (TextView) convertView.findViewById(R.id.tv_Tg);
        tvTitleTg.setText(Html.fromHtml("<b>TRIVIA/<font color='#df2411'>GOOFS</font></b>"));

        tvTitleTr = (TextView) convertView.findViewById(R.id.tv_Tr);
        tvTitleTr.setText(Html.fromHtml("<b>TWITTER <font color='#df2411'> REACTIONS</font></b>"));

        tvTitleBo = (TextView) convertView.findViewById(R.id.tv_Bo);
        tvTitleBo.setText(Html.fromHtml("<b>BOX <font color='#df2411'> OFFICE</font></b>"));

        tvCaptionPs = (TextView) convertView.findViewById(R.id.tv_CaptionPs);
        // Each extra row shows only when its first entry, and that entry's text, is present.
        // Otherwise the row and its separator are hidden. A non-null but empty list would throw on
        // get(0), except the trivia list, which is checked for emptiness.
        if (this.mDetailItem.getPlotSpoler() != null && this.mDetailItem.getPlotSpoler().get(0) != null && this.mDetailItem.getPlotSpoler().get(0).getSynopsis() != null) {
            tvCaptionPs.setText(this.mDetailItem.getPlotSpoler().get(0).getSynopsis());
        } else {
            llPlotSpiler.setVisibility(View.GONE);
            sepViewPlotSpoiler.setVisibility(View.GONE);
        }

        tvCaptionTg = (TextView) convertView.findViewById(R.id.tv_CaptionTG);
        // Trivia needs a nested read: the first trivia entry, then its first value item. A null
        // value hides the row just like a missing list.
        if (this.mDetailItem.getTrivia() != null && !this.mDetailItem.getTrivia().isEmpty() && this.mDetailItem.getTrivia().get(0) != null && this.mDetailItem.getTrivia().get(0).getItemsVal().get(0).getVal() != null) {
            // Tags are stripped with a non-greedy pattern and line breaks removed, so the one-line
            // caption shows plain text. For example, "<b>Fun</b>\nfact" becomes "Funfact".
            tvCaptionTg.setText(this.mDetailItem.getTrivia().get(0).getItemsVal().get(0).getVal().replaceAll("<.*?>", "").replace("\n", "").replace("\r", ""));
        } else {
            llTiviaGoofs.setVisibility(View.GONE);
            sepViewTg.setVisibility(View.GONE);
        }

        tvCaptionTr = (TextView) convertView.findViewById(R.id.tv_CaptionTr);
        if (this.mDetailItem.getSocialMediaReactions() != null && this.mDetailItem.getSocialMediaReactions().get(0) != null && this.mDetailItem.getSocialMediaReactions().get(0).getSynopsis() != null) {
            tvCaptionTr.setText(this.mDetailItem.getSocialMediaReactions().get(0).getSynopsis());
        } else {
            llTwitterReactions.setVisibility(View.GONE);
            sepViewTr.setVisibility(View.GONE);
        }

        tvCaptionBo = (TextView) convertView.findViewById(R.id.tv_CaptionBo);
        if (this.mDetailItem.getBoxOffice() != null && this.mDetailItem.getBoxOffice().get(0) != null && this.mDetailItem.getBoxOffice().get(0).getSynopsis() != null) {
            tvCaptionBo.setText(this.mDetailItem.getBoxOffice().get(0).getSynopsis());
        } else {
            llBoxOffice.setVisibility(View.GONE);
            sepViewBo.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches click handlers to the four extra rows. Trivia opens TriviaGoofsActivity with the
     * trivia and goofs lists as extras. The other three open ShowPageActivity with their list
     * stored in the shared extra holder, and only the returned key goes into the intent.
     */
    private void HandleNavigation(LinearLayout llPlotSpiler, final LinearLayout llTiviaGoofs, final LinearLayout llTweets, LinearLayout llBo) {
        final Intent i = new Intent(this.mContext, TriviaGoofsActivity.class);
        i.putExtra("reviewDetailItem", this.mDetailItem);
        i.putExtra("ActionBarName", this.mDetailItem.getHeadLine());
        // Each tap builds a fresh intent from the current mDetailItem and logs the "triviagoofs"
        // screen before starting the activity.
        OnClickListener clickListener = v -> {
            MovieReviewDetailView.this.callGAScreen("triviagoofs");
            Intent intent = new Intent(MovieReviewDetailView.this.mContext, TriviaGoofsActivity.class);
            intent.putExtra("reviewDetailItem", MovieReviewDetailView.this.mDetailItem);
            intent.putExtra("ActionBarName", MovieReviewDetailView.this.mDetailItem.getHeadLine());
            intent.putExtra("EXTRA_DATA_TRIVIA", MovieReviewDetailView.this.mDetailItem.getTrivia());
            intent.putExtra("EXTRA_DATA_GOOFS", MovieReviewDetailView.this.mDetailItem.getGoofs());
            intent.putExtra("screenFlag", "triviaGoofs");
            intent.putExtra("movieHeadline", MovieReviewDetailView.this.mDetailItem.getHeadLine());
            MovieReviewDetailView.this.mContext.startActivity(intent);
        };

        llTiviaGoofs.setOnClickListener(clickListener);
        llPlotSpiler.setOnClickListener(v -> {
            Intent inte = new Intent(MovieReviewDetailView.this.mContext, ShowPageActivity.class);
            // ShowPageExtraManager keeps the list and returns the key put under "singleton_hash".
            // The opened page reads the list back by that key, not from the intent itself.
            inte.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("newsitems", MovieReviewDetailView.this.mDetailItem.getPlotSpoler())));
            inte.putExtra("sourse", "PLOT SPOILER");
            // Passes the current comment state, so a closed review also closes comments on the
            // opened page.
            inte.putExtra("commentDisabled", MovieReviewDetailView.this.isCommentDisabled);
            inte.putExtra("ActionBarName", "PLOT SPOILER");
            MovieReviewDetailView.this.mContext.startActivity(inte);
        });
        llTweets.setOnClickListener(v -> {
            Intent intent = new Intent(MovieReviewDetailView.this.mContext, ShowPageActivity.class);
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("newsitems", MovieReviewDetailView.this.mDetailItem.getSocialMediaReactions())));
            intent.putExtra("sourse", "Twitter Reactions");
            intent.putExtra("commentDisabled", MovieReviewDetailView.this.isCommentDisabled);
            intent.putExtra("ActionBarName", "Twitter Reactions");
            MovieReviewDetailView.this.mContext.startActivity(intent);
        });

        llBo.setOnClickListener(v -> {
            Intent intent = new Intent(MovieReviewDetailView.this.mContext, ShowPageActivity.class);
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("newsitems", MovieReviewDetailView.this.mDetailItem.getBoxOffice())));
            intent.putExtra("sourse", "BoxOffice");
            intent.putExtra("commentDisabled", MovieReviewDetailView.this.isCommentDisabled);
            intent.putExtra("ActionBarName", "BoxOffice");
            MovieReviewDetailView.this.mContext.startActivity(intent);
        });
    }

    /**
     * Finds and caches every view used later, sets the toolbar, applies EU visibility rules and
     * fonts, and then starts data loading. checkForFeed can bind the item at once, so all lookups
     * must finish first, or binding would hit null fields.
     */
    private void initUIViews() {
        // When no action bar name was given and the list item is a NewsItem with a section name,
        // that section name becomes the toolbar title.
        if (TextUtils.isEmpty(this.mActionBarName) && (this.mListItem instanceof NewsItem) && !TextUtils.isEmpty(((NewsItem) this.mListItem).getSectionName())) {
            this.mActionBarName = ((NewsItem) this.mListItem).getSectionName();
        }
        setToolBarId(R.id.toolbar, this.mActionBarName);
        scroll_news_detail = (NestedCustomScrollView) findViewById(R.id.scroll_news_detail);
        llNewsDetailContainer = (RelativeLayout) findViewById(R.id.ll_news_detail_container);
        ll_ida = (LinearLayout) findViewById(R.id.ll_ida);
        ida_header = (LinearLayout) findViewById(R.id.ida_header);
        inDepthDisclaimer = (TextView) findViewById(R.id.inDepthDisclaimer);
        llListContainer = (LinearLayout) findViewById(R.id.lv_new_container);
        progressbarNewsDetialView = (ProgressBar) findViewById(R.id.progressbarNewsDetialView);
        progressBarRecommendedView = (ProgressBar) findViewById(R.id.progress_recommend);
        llRecommendcontainer = (LinearLayout) findViewById(R.id.ll_recommed_container);
        ll_critics_rating = (LinearLayout) findViewById(R.id.ll_critics_rating);
        ll_Avg_rating = (LinearLayout) findViewById(R.id.ll_Avg_rating);
        icon_video_image = (ImageView) findViewById(R.id.icon_video_image);
        tv_headline = (TextView) findViewById(R.id.tv_headline);
        tv_movie_info = (TextView) findViewById(R.id.tv_movie_info);
        tv_Crating = (TextView) findViewById(R.id.tv_Crating);
        tv_AvgRating = (TextView) findViewById(R.id.tv_AvgRating);
        tv_director = (TextView) findViewById(R.id.tv_director);
        tv_cast = (TextView) findViewById(R.id.tv_cast);
        tv_ListenGaana = (TextView) findViewById(R.id.tv_ListenGaana);
        tv_RateMoview = (TextView) findViewById(R.id.tv_RateMoview);
        tvShowtimes = (TextView) findViewById(R.id.tv_showtimes);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        tv_data_text = (TextView) findViewById(R.id.tv_data_text);
        tv_dateLine = (TextView) findViewById(R.id.tv_dateLine);
        tv_showless = (TextView) findViewById(R.id.tv_showless);
        llAddComment = (LinearLayout) findViewById(R.id.ll_comment);
        llArticleComment = (LinearLayout) findViewById(R.id.ll_articlecomment);
        revised_tag = (ImageView) findViewById(R.id.revised_tag);
        fl_videoTrailer = (FrameLayout) findViewById(R.id.fl_videoTrailer);
        cHSVideo = (CustomHScrollView) findViewById(R.id.scroll_video);
        cHSPhoto = (CustomHScrollView) findViewById(R.id.scroll_photo);
        review_tabs = (CustomHScrollView) findViewById(R.id.review_tabs);
        feed_icon = (TOIImageView) findViewById(R.id.feed_icon);
        TextView tvCritiscReview = (TextView) findViewById(R.id.tv_CriticReview);
        tvCritiscReview.setText(Html.fromHtml("CRITIC'S <font color='#df2411'> REVIEWS</font>"));
        tv_multiMedia = (TextView) findViewById(R.id.tv_multiMedia);
        tvPhotoTitle = (TextView) findViewById(R.id.tv_Photo_Title);
        tv_multiMedia.setText("VIDEOS");
        tvPhotoTitle.setText("PHOTOS");
        tv_ratedRating = (TextView) findViewById(R.id.tv_ratedRating);
        TextView tv_label_yourrating = findViewById(R.id.tv_label_yourRating);
        ll_yourRating = findViewById(R.id.ll_yourRating);
        rl_ratingMovie = findViewById(R.id.rl_ratingMovie);
        llRateMovie = (LinearLayout) findViewById(R.id.ll_rate_movie);
        llShowTimes = (LinearLayout) findViewById(R.id.ll_showtimes);
        ivNotAvailable = (ImageView) findViewById(R.id.iv_not_available);
        ivAvgRating = (ImageView) findViewById(R.id.iv_avg_rating);
        mLLTextButton = findViewById(R.id.ll_textbutton);
        mAppState = (TOIApplication) this.mContext.getApplicationContext();
        // In EU mode the comment, article-comment and rate buttons are hidden and show-times stays
        // visible. Otherwise all four are shown.
        llAddComment.setVisibility(TOIApplication.getInstance().isEU() ? View.GONE : View.VISIBLE);
        llArticleComment.setVisibility(TOIApplication.getInstance().isEU() ? View.GONE : View.VISIBLE);
        llRateMovie.setVisibility(TOIApplication.getInstance().isEU() ? View.GONE : View.VISIBLE);
        llShowTimes.setVisibility(!TOIApplication.getInstance().isEU() ? View.VISIBLE : View.GONE);
        // Applies the light font to the whole tree first, so the bold typefaces below must come
        // after it or they would be overwritten.
        FontUtil.setFonts(mContext, this, FontUtil.FontFamily.ROBOTO_LIGHT);
        tv_ListenGaana.setTypeface(Typeface.DEFAULT_BOLD);
        tvShowtimes.setTypeface(Typeface.DEFAULT_BOLD);
        tv_RateMoview.setTypeface(Typeface.DEFAULT_BOLD);
        tv_showless.setTypeface(Typeface.DEFAULT_BOLD);
        tv_ratedRating.setTypeface(Typeface.DEFAULT_BOLD);
        tv_label_yourrating.setTypeface(Typeface.DEFAULT_BOLD);
        checkForFeed();
        // Starts the comment-count request with the list item's id, which may differ from the
        // detail item's id once the feed loads.
        loadCommentCount(mListItem.getId());
        setCommentMenuTitle(this.getResources().getString(R.string.review));
        FetchGeoLocation.getInstance().checkForGeoLocation();

    }

    @Override
    public ViewGroup getErrorContainer() {
        return findViewById(R.id.llRetryContainer);
    }

    /**
     * Binds at once when the list item is already a full MovieStoryDetailItem. For a plain
     * NewsItem it asks the base class to fetch the feed, choosing the argument by whether the item
     * has an update time.
     */
    protected void checkForFeed() {
        if (this.mListItem instanceof MovieStoryDetailItem) {
            setDetailItem((MovieStoryDetailItem) this.mListItem);
            onFeedLoaded((MovieStoryDetailItem) this.mListItem);
        } else if (this.mListItem instanceof NewsItem) {
            loadFeedData(TextUtils.isEmpty(this.mListItem.getUpdateTime()) ? 6 : 4);
        }
    }

    /**
     * Requests the comment count for the review and writes it into the count label on success. The
     * URL comes from a template whose app key, msid and movie-review flag placeholders are
     * replaced. EU mode skips the request entirely.
     */
    protected void loadCommentCount(String mListItemMsid) {
        if (TOIApplication.getInstance().isEU()) {
            return;
        }
        String url = MasterFeedConstants.API_COMMENT_COUNT.replace("<appkey>", "MM").replace("<msid>", mListItemMsid).replace("<isMovieReviewArticle>", "yes");
        FeedParams.GetParamBuilder commentParam = new FeedParams.GetParamBuilder(
                url,
                response -> {
                    // The body is expected to be a JSON array whose first object has a "count"
                    // string. Any parse error is only logged and leaves the label as it was.
                    if (((FeedResponse) response).hasSucceeded()) {
                        String result = ((FeedResponse) response).getResonseString();
                        try {
                            JSONArray jsonarray = new JSONArray(result);
                            JSONObject jsonobject = (JSONObject) jsonarray.get(0);
                            String count = jsonobject.getString("count");
                            if (!TextUtils.isEmpty(count)) {
                                // A trailing space separates the number from the label text next
                                // to it. An empty count leaves the label unchanged.
                                tvCommentCount.setText(count + " ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Tags the request with this view's hash code, tying it to this page instance in the feed
        // manager.
        commentParam.setActivityTaskId(this.hashCode());
        commentParam.setCachingTimeInMins(360L);
        commentParam.isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(commentParam.build());
    }

    /**
     * Current display width in pixels, read through the window manager's default display. The tab
     * widths below are derived from it.
     */
    private int getScreenwidth() {
        return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * Shows the shared button row when the rate button or the listen button is visible, and hides
     * the row when neither is. It runs last in both branches of setCommentCTA, after they change
     * visibility.
     */
    private void checkAndSetTextButtonVisibility() {
        if (llRateMovie.getVisibility() == View.VISIBLE || tv_ListenGaana.getVisibility() == View.VISIBLE) {
            mLLTextButton.setVisibility(View.VISIBLE);
        } else {
            mLLTextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the rate, comment and average-rating controls between closed and open states
     * according to isCommentDisabled. It also shows or hides the toolbar comment action to match.
     */
    private void setCommentCTA() {
        mToolBar.setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, !isCommentDisabled);
        // Closed state: grey rate button and star, hidden average value and comment buttons, and
        // their clicks removed. The "not available" icon becomes visible and tapping it shows a
        // snackbar saying the movie is unreleased.
        if (isCommentDisabled) {
            tv_RateMoview.setTextColor(ContextCompat.getColor(mContext, com.library.R.color.text_disabled));
            llRateMovie.setBackgroundResource(R.drawable.border_text_mv_disabled);
            ivAvgRating.setImageResource(R.drawable.ic_grey_star);
            tv_AvgRating.setVisibility(View.GONE);
            llAddComment.setVisibility(View.GONE);
            llArticleComment.setVisibility(View.GONE);
            ivNotAvailable.setVisibility(View.VISIBLE);
            llAddComment.setOnClickListener(null);
            llArticleComment.setOnClickListener(null);
            ll_Avg_rating.setOnClickListener(null);
            ivNotAvailable.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageHelper.showSnackbar(scroll_news_detail, R.string.msg_avg_rating_movie_unreleased);
                }
            });
            checkAndSetTextButtonVisibility();
        } else {
            // Open state: the rate button border follows the theme (white normally, black in night
            // mode). The icon stays in the layout but invisible, and taps on comments or the
            // average rating open the comment flow only when online.
            int backgroundId = ThemeChanger.getCurrentTheme() != R.style.NightModeTheme ? R.drawable.border_text_mv_white : R.drawable.border_text_mv_black;
            llRateMovie.setBackgroundResource(backgroundId);
            ivAvgRating.setImageResource(R.drawable.ic_blue_star);
            tv_AvgRating.setVisibility(View.VISIBLE);
            llAddComment.setVisibility(View.VISIBLE);
            llArticleComment.setVisibility(View.VISIBLE);
            ivNotAvailable.setVisibility(View.INVISIBLE);
            llAddComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentBroadcast();
                }
            });
            llArticleComment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.hasInternetAccess(mContext)) {
                        // 201 is passed as the request code to the base comment method. Both the
                        // article-comment button and the average-rating box use it.
                        comment(null, 201);
                    }
                }
            });
            ll_Avg_rating.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.hasInternetAccess(mContext)) {
                        comment(null, 201);
                    }
                }
            });
            ivNotAvailable.setOnClickListener(null);
            checkAndSetTextButtonVisibility();
        }
    }

    /**
     * Fills every part of the page from mDetailItem and wires all actions. onFeedLoaded calls it
     * once the item is set, and it expects the views found in initUIViews and sizeMultipler
     * already read.
     */
    private void bindNewsDetail() {
        LinearLayout ll_listGaana = (LinearLayout) findViewById(R.id.ll_listenGaana);
        // The listen button shows only when the item has an Android album link. Without one, the
        // show-times button gets fixed margins of 12 and 10 pixels so it sits correctly on its
        // own.
        if (!TextUtils.isEmpty(this.mDetailItem.getGaanaAndroid())) {
            this.tv_ListenGaana.setVisibility(View.VISIBLE);
            ll_listGaana.setVisibility(View.VISIBLE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvShowtimes.getLayoutParams();
            layoutParams.setMargins(12, 0, 10, 0);
            tvShowtimes.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(this.mDetailItem.getHeadLine())) {
            this.tv_headline.setText(this.mDetailItem.getHeadLine());
        }

        // Builds the info line from genre, duration and certificate. A " / " separator goes before
        // the duration, and before the certificate only when a duration exists. For example, genre
        // "Drama" and certificate "UA" with no duration are joined with no separator.
        String movie_info = "";
        if (!TextUtils.isEmpty(this.mDetailItem.getGenre())) {
            movie_info = this.mDetailItem.getGenre();
        }
        if (!TextUtils.isEmpty(this.mDetailItem.getDuration())) {
            movie_info = movie_info + " / " + DateUtil.minutesToHm(this.mDetailItem.getDuration());
        }
        if (!TextUtils.isEmpty(this.mDetailItem.getCertificate())) {
            if (!TextUtils.isEmpty(this.mDetailItem.getDuration())) {
                movie_info = movie_info + " / " + this.mDetailItem.getCertificate();
            } else {
                movie_info = movie_info + this.mDetailItem.getCertificate();
            }
        }
        this.tv_movie_info.setText(movie_info);
        if (!TextUtils.isEmpty(this.mDetailItem.getCast())) {
            this.tv_cast.setText(this.mDetailItem.getCast());
        }
        if (!TextUtils.isEmpty(this.mDetailItem.getDirector())) {
            this.tv_director.setText(this.mDetailItem.getDirector());
        }
        // The poster uses the item's image id, or falls back to the item id when there is none, in
        // the thumbnail URL template. It is then resized to 120 x 180, scaled by the app's density
        // multiplier.
        String photoid = this.mDetailItem.getImageid();
        if (TextUtils.isEmpty(photoid)) {
            photoid = this.mDetailItem.getId();
        }
        String thumbUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", photoid);
        thumbUrl = URLUtil.getCustomImageUrl(this.mAppState.screen_density_multiplier, 120, 180, thumbUrl);
        this.feed_icon.bindImageURL(thumbUrl);
        // Critic tabs appear only when there are at least two reviews. With one review, the tab
        // strip is hidden and the first review is still shown below.
        if (this.mDetailItem.getReviewArray() != null && this.mDetailItem.getReviewArray().size() > 1) {
            makePagerTextView(this.mDetailItem.getReviewArray(), 0);
        } else {
            this.review_tabs.setVisibility(View.GONE);
        }
        // The play icon over the poster appears only when the first trailer entry exists.
        if (!(this.mDetailItem.getTrailerArray() == null || this.mDetailItem.getTrailerArray().get(0) == null)) {
            this.icon_video_image.setVisibility(View.VISIBLE);
        }
        // Shows the first review in the body. A null or empty review list throws here, and the
        // exception is caught and logged so the rest of the page still binds.
        try {
            setPagerItem(this.mDetailItem.getReviewArray().get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setIdaItemsView();
        if (this.mDetailItem != null) {
            // The photo and video strips, with their titles, appear only when their lists have at
            // least one entry.
            if (this.mDetailItem.getImagesArray() == null || this.mDetailItem.getImagesArray().size() <= 0) {
                this.tvPhotoTitle.setVisibility(View.GONE);
            } else {
                this.tvPhotoTitle.setVisibility(View.VISIBLE);
                makePhotoVideoView(this.cHSPhoto, this.mDetailItem.getImagesArray());
            }
            if (this.mDetailItem.getVideosArray() == null || this.mDetailItem.getVideosArray().size() <= 0) {
                this.tv_multiMedia.setVisibility(View.GONE);
            } else {
                this.tv_multiMedia.setVisibility(View.VISIBLE);
                makePhotoVideoView(this.cHSVideo, this.mDetailItem.getVideosArray());
            }
        }

        // The extra rows come after the review body and media strips, so they are added to the
        // list container below them.
        setTriviaCustomList();

        /* Video trailer */
        fl_videoTrailer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A trailer tap opens the video detail screen with a NewsItem built from the first
                // trailer's id and domain. When offline, it shows a toast instead. With no
                // trailer, the tap does nothing.
                if (!(MovieReviewDetailView.this.mDetailItem.getTrailerArray() == null || MovieReviewDetailView.this.mDetailItem.getTrailerArray().get(0) == null)) {
                    if (NetworkUtil.hasInternetAccess(MovieReviewDetailView.this.mContext)) {
                        NewsItem vernacularVideos = new NewsItem();
                        vernacularVideos.setId(MovieReviewDetailView.this.mDetailItem.getTrailerArray().get(0).getId());
                        vernacularVideos.setDomain(MovieReviewDetailView.this.mDetailItem.getTrailerArray().get(0).getDomain());
                        Intent videoIntent = new Intent(MovieReviewDetailView.this.mContext, VideoShowDetailActivity.class);
                        videoIntent.putExtra("channel_item", vernacularVideos);
                        videoIntent.putExtra("screen_name", MovieReviewDetailView.this.getResources().getString(R.string.label_inline_embed));
                        MovieReviewDetailView.this.mContext.startActivity(videoIntent);
                        return;
                    }
                    Toast.makeText(MovieReviewDetailView.this.mContext, MovieReviewDetailView.this.mContext.getString(R.string.no_connection_snackbar), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Comments count as closed if the feed item says so or the app is in EU mode. setRating
        // may recompute this later from the rating response.
        isCommentDisabled = this.mDetailItem.isCommentDisabled() || (TOIApplication.getInstance().isEU());
        setCommentCTA();
        // Rating is refused with a snackbar while comments are closed. Otherwise it checks the
        // cached rating under user id plus movie id: any value other than 20.0 means already rated
        // and shows a toast, and 20.0 starts the login-gated rating flow.
        llRateMovie.setOnClickListener(v -> {
            if (isCommentDisabled) {
                MessageHelper.showSnackbar(scroll_news_detail, R.string.msg_rate_movie_unreleased);
            } else {
                israteClicked = true;
                String msid = userId + this.mDetailItem.getId();
                if (TOIApplication.getInstance().getUserRating(msid) != 20.0) {
                    Toast.makeText(mContext, "Already rated this movie", Toast.LENGTH_SHORT).show();
                } else {
                    commentBroadcast();
                }
            }
        });

        // Styles the show-times button as disabled when there is no show feed URL. The click
        // handler below repeats the URL check, so a disabled button opens nothing.
        enableDisableShowTimesButton(this.mDetailItem, tvShowtimes);

        tvShowtimes.setOnClickListener(v -> {
            if (mDetailItem != null && !TextUtils.isEmpty(this.mDetailItem.getShowFeedUrl())) {
                Intent intent = new Intent(mContext, MovieReviewWebView.class);
                intent.putExtra(Constants.SHOWTIME_URL, this.mDetailItem.getShowFeedUrl());
                mContext.startActivity(intent);
            }
        });
        tv_ListenGaana.setOnClickListener(v -> {
            MovieReviewDetailView.this.callGAEvent("listen_gaana_tap", "movie reviews", MovieReviewDetailView.this.mDetailItem.getHeadLine());
            MovieReviewDetailView.this.CallGaanaAlbum();
        });

        //showLess

        isCollapsed = true;
        tv_showless.setText("SHOW MORE");
        tv_data_text.setLines(16);
        ll_ida.setVisibility(View.GONE);

        tv_showless.setOnClickListener(v -> {
            if (isCollapsed) {
                callGAEvent("movie_review_expand", "Show more", mDetailItem.getHeadLine());
                tv_data_text.setMaxLines(Integer.MAX_VALUE);
                ll_ida.setVisibility(View.VISIBLE);
                tv_showless.setText("SHOW LESS");
                isCollapsed = false;
            } else {

                tv_data_text.setLines(16);
                ll_ida.setVisibility(View.GONE);
                // The scroll back to the toggle is posted so it runs after the collapsed text has
                // been laid out. If it ran at once, getBottom would still reflect the expanded
                // height.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_news_detail.smoothScrollTo(0, tv_showless.getBottom());
                        tv_showless.setText("SHOW MORE");
                        isCollapsed = true;
                    }
                });

            }
        });

        scroll_news_detail.setSmoothScrollingEnabled(true);

        // On normal-size screens ads load lazily from scrolling. On other sizes they load at once,
        // but only when the container already has more than one child and the recommendation flag
        // is on.
        if(isScreenSizeNormal()){

            scroll_news_detail.setScrollViewListener(new NestedCustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                final View view = scroll_news_detail.getChildAt(scroll_news_detail.getChildCount() - 1);

                // diff is how far the last child's bottom lies below the visible bottom edge. For
                // example, bottom 3000, height 1800 and scroll 1000 give 200, which is not below
                // 200; one more pixel of scrolling triggers the single ad load.
                int diff = (view.getBottom() - (scroll_news_detail.getHeight() + scroll_news_detail.getScrollY()));
                Log.d("ScrollMovie","Difference--->"+diff);

                if (diff < 200 && !isOutbrainCalled) {
                    loadRecommendedColombia();
                    isOutbrainCalled = true;
                }
            }

        });
    }else{
     if (llRecommendcontainer.getChildCount() > 1 && MasterFeedConstants.isColumbiaRecommendationEnabled) {
            loadRecommendedColombia();
        }
    }
    }

    /**
     * Sends a tag-manager event with the given action, category and label.
     */
    private void callGAEvent(String action, String category, String label) {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent(action, category, label);
    }

    private void callGAScreen(String screen) {
        // Logs a screen path made from "movie reviews", the screen name joined directly to the
        // section, then headline, id twice and the list item's section string, separated by
        // slashes.
        AnalyticsManager.getInstance().updateAnalytics("movie reviews" + "/" + screen + this.mDetailItem.getSection() + "/" + this.mDetailItem.getHeadLine() + "/" + this.mDetailItem.getId() + "/" + this.mDetailItem.getId() + "/" + this.mListItem.getSectionGtmStr(), false);
    }

    /**
     * Request REQUEST_LOGIN_ADD_COMMENT asks the hosting activity to run the rating and comment
     * flow after login. It fires only if the context implements ActionAfterLogin.
     */
    private void commentBroadcast() {
        Intent i = new Intent();
        // ratingText holds the user's halved rating once it is known, and is null before any
        // rating is shown.
        i.putExtra(ActionAfterLoginImpl.REQUEST_LOGIN_CODE, ActionAfterLoginImpl.REQUEST_LOGIN_ADD_COMMENT);
        i.putExtra("ratingValue", ratingText);
        i.putExtra("CoomingFrom", MasterFeedConstants.MOVIE_TAG);
        i.putExtra("NewsItem", mDetailItem);
        i.putExtra("DomainItem", MasterFeedManager.getDomainItem(mListItem.getDomain()));

        // Nothing happens when the context is not an ActionAfterLogin, so the rating and comment
        // buttons depend on the host activity implementing it.
        if (mContext instanceof ActionAfterLogin)
            ((ActionAfterLogin) mContext).startAction(i);
    }


    /**
     * Adds one row per in-depth rating to ll_ida, with the name, a star bar and a "value/5" label,
     * and shows the header and optional disclaimer. A null list leaves the header as the layout
     * sets it; an empty list shows the header with no rows.
     */
    private void setIdaItemsView() {
        ArrayList<IdaItems> arrIdaItemsModels = this.mDetailItem.getIdaArray();
        if (arrIdaItemsModels != null) {
            ida_header.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.mDetailItem.getDisclaimerText())) {
                inDepthDisclaimer.setVisibility(View.VISIBLE);
                inDepthDisclaimer.setText(mDetailItem.getDisclaimerText());
            } else {
                inDepthDisclaimer.setVisibility(View.GONE);
            }
            Iterator it = arrIdaItemsModels.iterator();
            while (it.hasNext()) {
                IdaItems objData = (IdaItems) it.next();
                // Rows are inflated against mEmptyView for layout params but attached to ll_ida,
                // which starts hidden until the reader expands the review.
                View convertView = mInflater.inflate(R.layout.idaview, mEmptyView, false);
                TextView movieName = (TextView) convertView.findViewById(R.id.ida_name);
                TextView rating = (TextView) convertView.findViewById(R.id.ida_rating_no);
                RatingBar ida_ratingBar = (RatingBar) convertView.findViewById(R.id.ida_ratingBar);
                movieName.setText(objData.getName());
                setRatingBar(ida_ratingBar, objData.getValue());
                // The label shows the raw string, so "3.5" reads "3.5/5" even when the bar could
                // not parse the value.
                rating.setText(objData.getValue() + "/5");
                ll_ida.addView(convertView);
            }
        }
    }

    /**
     * Parses the rating string into the bar. A non-numeric or null value is logged and leaves the
     * bar at its previous rating.
     */
    private void setRatingBar(RatingBar ratingbar, String value) {
        try {
            ratingbar.setRating(Float.valueOf(value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one critic review: it builds the byline and renders the story as HTML with clickable
     * links. Both the first bind and each tab tap call it, and each call replaces the previous
     * text.
     */
    private void setPagerItem(ReviewItems reviewItems) {
        String story = reviewItems.getStory();
        String dateline = "";
        // Byline parts are joined with " | ". Author "A", source "B" and time "T" give "A | B |
        // T"; a missing time leaves a trailing " | ".
        if (!TextUtils.isEmpty(reviewItems.getAuthor())) {
            dateline = reviewItems.getAuthor() + " | ";
        }

        if (!TextUtils.isEmpty(reviewItems.getReviewFrom())) {
            dateline = dateline + reviewItems.getReviewFrom() + " | ";
        }
        if (!TextUtils.isEmpty(reviewItems.getTimeData())) {
            dateline = dateline + reviewItems.getTimeData();
        }

        tv_dateLine.setText(dateline);
        // The link movement method makes URL spans in the body respond to taps.
        tv_data_text.setMovementMethod(LinkMovementMethod.getInstance());
        // Newlines become <br /> before parsing because HTML rendering would otherwise merge them
        // into spaces and lose the paragraph breaks.
        Spanned spannedContent = Html.fromHtml(story.replaceAll("\n", "<br />"));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannedContent);
        NewsDetailBaseTagItem spannableItem = new NewsDetailBaseTagItem();
        spannableItem.setCharsequence(spannedContent);
        // Collects the URL spans and the href and dlhref attributes of anchor tags so
        // handleInlineLink can rewrite inline links in the builder before it is set on the view.
        spannableItem.setUrls(spannableStringBuilder.getSpans(0, spannedContent.length(), URLSpan.class));
        spannableItem.setAttrHashMap(ShowPageUtil.getNodeValues(story.replaceAll("\n", "<br />"), "a", "href", "dlhref"));
        spannableItem.setCharsequence(spannedContent);
        //handle InLine
        ShowPageUtil.handleInlineLink(this.mContext, spannableItem, spannableStringBuilder, new ShowPageUtil.InlineListener() {
            @Override
            public void onInlineFailed() {
            }
        });
        tv_data_text.setText(spannableStringBuilder);

    }

    /**
     * Builds the critic tab strip with the tab at selectedPos highlighted. A tap shows that review
     * and calls this method again with the new position, which rebinds every tab so only one looks
     * selected.
     */
    private void makePagerTextView(final ArrayList<ReviewItems> arrReviews, final int selectedPos) {
        review_tabs.initAdapter(arrReviews.size(), (pos, tab, parent) -> {
            if (tab == null) {
                tab = mInflater.inflate(R.layout.movie_review_pager_button, parent, false);
            }
            RelativeLayout pagerButtonLayout = (RelativeLayout) tab.findViewById(R.id.ll_pager_button);
            View tabSeparator = tab.findViewById(R.id.tab_separator_hz);
            TextView pagerButton = (TextView) tab.findViewById(R.id.pager_button);

            final ReviewItems reviewItems = arrReviews.get(pos);
            String agencyName = reviewItems.getAgencyName();
            // In landscape, tabs share the screen width equally for two, three or more reviews. In
            // portrait, only the two-tab case is sized this way, and other counts keep their
            // layout widths. Each button is 1 pixel narrower than its cell, leaving room for the
            // 1-pixel separator; for example, 1920 / 3 gives 640-pixel cells and 639-pixel
            // buttons.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                if (arrReviews.size() == 3) {
                    pagerButtonLayout.getLayoutParams().width = getScreenwidth() / 3;
                    pagerButton.getLayoutParams().width = getScreenwidth() / 3 - 1;
                } else if (arrReviews.size() == 2) {
                    pagerButtonLayout.getLayoutParams().width = getScreenwidth() / 2;
                    pagerButton.getLayoutParams().width = getScreenwidth() / 2 - 1;
                } else if (arrReviews.size() > 3) {
                    pagerButtonLayout.getLayoutParams().width = getScreenwidth() / arrReviews.size();
                    pagerButton.getLayoutParams().width = getScreenwidth() / arrReviews.size() - 1;
                }
            } else if (arrReviews.size() == 2) {
                pagerButtonLayout.getLayoutParams().width = getScreenwidth() / 2;
                pagerButton.getLayoutParams().width = getScreenwidth() / 2 - 1;
            }
            tabSeparator.getLayoutParams().width = 1;
            if (agencyName != null) {
                pagerButton.setText(agencyName);
            }
            // The selected tab gets bold text on white inside a black frame. Others get normal
            // text on grey.
            if (pos == selectedPos) {
                pagerButton.setTextAppearance(mContext, R.style.MovieReviewPagerTextBold);
                pagerButton.setBackgroundResource(com.mellabex.R.color.white);
                pagerButtonLayout.setBackgroundResource(com.mellabex.R.color.black);
            } else {
                pagerButton.setTextAppearance(mContext, R.style.MovieReviewPagerTextNormal);
                pagerButton.setBackgroundResource(R.color.grey_tab_background);
                pagerButtonLayout.setBackgroundResource(R.color.grey_tab_seperator);
            }
            tab.setOnClickListener(view -> {
                // The first tab logs its screen only after some tab was tapped before, so
                // returning to it counts but its default selection does not. Other tabs always
                // log.
                if (pos == 0) {
                    if (tabClicked) {
                        callGAScreen(arrReviews.get(pos).getAgencyName());
                    }
                } else {
                    callGAScreen(arrReviews.get(pos).getAgencyName());
                }
                setPagerItem(reviewItems);
                makePagerTextView(arrReviews, pos);
                tabClicked = true;
            });
            return tab;
        });
        review_tabs.notifyAdapterDataChanged();
        // Scrolls the strip only for positions beyond the second tab, because the first two are
        // already in view.
        if (selectedPos > 1) {
            review_tabs.setSelection(selectedPos);
        }
        // Stores the selected tab on the item, so it is kept with the review data.
        mDetailItem.setCriticTabSelectedPos(selectedPos);
    }

    /**
     * Fills a horizontal strip with one card per image or video item, reusing card views passed
     * back by the strip. Each card shows a resized thumbnail, a caption or the headline as
     * fallback, and a play or open icon chosen by the item's template.
     */
    private void makePhotoVideoView(CustomHScrollView horizontalListView, final ArrayList<StoryFeedImageItems> arrGridFeed) {
        horizontalListView.initAdapter(arrGridFeed.size(), (pos, tab, parent) -> {
            if (tab == null) {
                tab = mInflater.inflate(R.layout.movie_review_photo_video, parent, false);
            }
            TOIImageView movieImage = (TOIImageView) tab.findViewById(R.id.img_photo);
            TextView movieName = (TextView) tab.findViewById(R.id.tv_caption);
            ImageView tv_videoPlay = (ImageView) tab.findViewById(R.id.img_videoPlay);
            ImageView tv_photoOpen = (ImageView) tab.findViewById(R.id.img_PhotoOpen);

            final StoryFeedImageItems mViewHolderItem = arrGridFeed.get(pos);
            if (mViewHolderItem.getCaption() != null) {
                movieName.setText(mViewHolderItem.getCaption());
            } else {
                movieName.setText(mViewHolderItem.getHeadLine());
            }

            // Thumbnails are requested at the size computed in the constructor, so two cards fit
            // across the screen.
            if (mViewHolderItem.getId() != null) {
                String iconUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", mViewHolderItem.getId());
                String icurl = URLUtil.getResizedUrl(iconUrl, mThumbSizeWidth, mThumbSizeHeight);
                movieImage.bindImageURL(icurl);
            }
            // Only "photo" and "video" templates toggle the icons. Any other template keeps
            // whatever icon state the reused card or layout already had.
            if ("photo".equalsIgnoreCase(mViewHolderItem.getTemplate())) {
                tv_videoPlay.setVisibility(View.GONE);
                tv_photoOpen.setVisibility(View.VISIBLE);
            }
            if ("video".equalsIgnoreCase(mViewHolderItem.getTemplate())) {
                tv_photoOpen.setVisibility(View.GONE);
                tv_videoPlay.setVisibility(View.VISIBLE);
            }
            tab.setOnClickListener(view -> {
                if ("video".equalsIgnoreCase(mViewHolderItem.getTemplate())) {
                    callGAEvent("inline_media_video_access", "Video", "movie reviews" + "/" + MovieReviewDetailView.this.mDetailItem.getHeadLine());
                } else if ("photo".equalsIgnoreCase(mViewHolderItem.getTemplate())) {
                    callGAEvent("inline_slideshow_tap", "Slideshow", "movie reviews" + "/" + MovieReviewDetailView.this.mDetailItem.getHeadLine());
                }
                // Opening is delegated to HandleTemplates with the item's id, domain and template.
                // Photos also get the full strip as a gallery and the tapped index, so the viewer
                // opens at that picture.
                HandleTemplates handleTemplate = new HandleTemplates(mContext, mViewHolderItem.getId(),
                        mViewHolderItem.getDomain(), mViewHolderItem.getTemplate(), null, "Movies");
                handleTemplate.setScreenName(MovieReviewDetailView.this.getResources().getString(R.string.label_list_screen));
                if ("photo".equalsIgnoreCase(mViewHolderItem.getTemplate())) {
                    handleTemplate.setShowCaseItems(getShowCaseItems(arrGridFeed));
                    handleTemplate.setPagerPosition(pos);
                }
                handleTemplate.handleType();
            });
            return tab;
        });
        horizontalListView.notifyAdapterDataChanged();
    }

    /**
     * Converts every strip entry into a gallery item, attaching the review's ad item and forcing
     * the template to "photo". A video entry in the list would therefore also become a photo page.
     */
    private ArrayList<ShowCaseItem> getShowCaseItems(ArrayList<StoryFeedImageItems> arrGridFeed) {
        ArrayList<ShowCaseItem> showCaseItems = new ArrayList<>();
        for (StoryFeedImageItems item : arrGridFeed) {
            ShowCaseItem showCaseItem = item.toShowCaseItem();
            showCaseItem.setDetailAdItem(mDetailItem.getDetailAdItem());
            showCaseItem.setTemplate("photo");
            showCaseItems.add(showCaseItem);
        }
        return showCaseItems;
    }

    /**
     * Opens the given URL with a view intent, leaving the choice of handler to the system.
     */
    private void openAppInPlayStore(String url) {
        try {
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            this.mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        }
    }

    /**
     * Checks the signed-in user and acts on the purpose given. With no purpose and a cached
     * rating, it shows that rating. With "createCall", it shows the cached rating or fetches it
     * from the server. With any other purpose, it starts the rating flow for a signed-in user or
     * opens login when there is none.
     */
    private void checkCurrentUser(final String purpose) {
        TOISSOUtils.checkCurrentUser(mContext, new BaseSSOManager.OnSSORequestWithUser() {
            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    // userId is cached here, and other methods build their rating key from it, so
                    // that key is only right after this callback has run.
                    userId = user.getUserId();
                }
                if (user != null && (TextUtils.isEmpty(purpose)) && (mDetailItem != null)
                        && TOIApplication.getInstance().getUserRating(user.getUserId() + mDetailItem.getId()) != 20.0) {
                    setratingText();
                } else if (purpose != null && purpose.equalsIgnoreCase("createCall")) {
                    if (user != null) {
                        Double ratedmarks = TOIApplication.getInstance().getUserRating(userId + mDetailItem.getId());
                        if (ratedmarks != 20.0) {
                            setratingText();
                        } else {
                            currentUser = user;
                            // The server request is made only when the user has a ticket id and
                            // the item has an id. Otherwise nothing is shown and no request is
                            // sent.
                            if (mDetailItem != null && mDetailItem.getId() != null && user != null && user.getTicketId() != null) {
                                String ratingURL = MasterFeedConstants.RATING_URL.replace("<uniqueAppKey>", mDetailItem.getId()).replace("<uuId>", user.getUserId());
                                FeedParams.GetParamBuilder ratingParamBuilder = new FeedParams.GetParamBuilder(
                                        ratingURL,
                                        response -> {
                                            if (((FeedResponse) response).hasSucceeded()) {
                                                // A successful response with status -1006 or an
                                                // empty body is ignored. Only a parsed, non-zero
                                                // rating is displayed.
                                                if (((FeedResponse) response).getStatusCode() != -1006) {
                                                    if (!TextUtils.isEmpty(((FeedResponse) response).getResonseString())) {
                                                        RatingItem ratingItem = (RatingItem) ((FeedResponse) response).getBusinessObj();
                                                        String urating = ratingItem.getRating();
                                                        Double dUrating = getDouble(urating);
                                                        if (dUrating != 0) {
                                                            // The server value is halved for display and cached
                                                            // raw. For example, 8 is cached as 8.0 under user id
                                                            // plus movie id and shown as 4.0, and later checks
                                                            // then read it as already rated.
                                                            reviewRating = dUrating / 2;
                                                            ratingText = String.valueOf(reviewRating);
                                                            TOIApplication.getInstance().addUserRating(currentUser.getUserId() + mDetailItem.getId(), dUrating);
                                                            ll_yourRating.setVisibility(View.VISIBLE);
                                                            tv_RateMoview.setVisibility(View.GONE);
                                                            rl_ratingMovie.setBackgroundResource(R.drawable.border_without_mv);
                                                            tv_ratedRating.setText(ratingText);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                ratingParamBuilder.setModelClassForJson(RatingItem.class);
                                ratingParamBuilder.setActivityTaskId(-1);
                                ratingParamBuilder.isToBeRefreshed(true);
                                FeedParams.FeedParam ratingParam = ratingParamBuilder.build();
                                FeedManager.getInstance().executeRequest(ratingParam);
                            }
                        }
                    }
                } else {
                    if (user != null && purpose != null && purpose.equalsIgnoreCase("review")) {
                        String msid = userId + mDetailItem.getId();
                        if (TOIApplication.getInstance().getUserRating(msid) == 20.0) {
                            commentBroadcast();
                            return;
                        }
                        commentBroadcast();
                        return;
                    }
                    // With no signed-in user, this opens the login and sign-up screen instead of
                    // starting the rating flow.
                    if (user == null) {
                        Intent loginSignUPIntent = new Intent(mContext, LoginSignUpActivity.class);
                        mContext.startActivity(loginSignUPIntent);
                    } else {
                        String msid = userId + mDetailItem.getId();
                        if (TOIApplication.getInstance().getUserRating(msid) == 20.0) {
                            commentBroadcast();
                        } else {
                            commentBroadcast();
                        }
                    }
                }

            }

            @Override
            public void onFailure(SSOResponse ssoResponse) {
                // A failed user check opens login only outside EU mode. In EU mode nothing
                // happens.
                if (!TOIApplication.getInstance().isEU()) {
                    Intent loginSignUPIntent = new Intent(mContext, LoginSignUpActivity.class);
                    mContext.startActivity(loginSignUPIntent);
                }
            }

        });
    }

    /**
     * Parses a number, returning 0 for null or bad input. The rating response reads 0 as "no
     * rating".
     */
    private Double getDouble(String value) {
        try {
            return Double.valueOf(value);
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * Shows the cached rating in the "your rating" box, halving it for display. It does nothing if
     * any view is missing or the box is already visible, so repeated calls do not reformat it.
     */
    private void setratingText() {
        if (ll_yourRating != null && ll_yourRating.getVisibility() != View.VISIBLE && tv_RateMoview != null && rl_ratingMovie != null && tv_ratedRating != null) {
            String msid = userId + mDetailItem.getId();
            Double uRating = TOIApplication.getInstance().getUserRating(msid);
            reviewRating = uRating / 2;
            ratingText = String.valueOf(reviewRating);
            ll_yourRating.setVisibility(View.VISIBLE);
            tv_RateMoview.setVisibility(View.GONE);
            rl_ratingMovie.setBackgroundResource(R.drawable.border_without_mv);
            tv_ratedRating.setText(ratingText);
        }
    }

    /**
     * Asks for native recommended ads for this review when the item carries ad settings. The
     * shown-state flag is cleared before each request, so a refresh fetches again. Results arrive
     * through the ad success or failure callbacks.
     */
    protected void loadRecommendedColombia() {
        setAdStateToModifiable();
        if (mDetailItem.getDetailAdItem() != null) {
            showRecommendedLoader(true);
            mDetailItem.getDetailAdItem().setCtnnativeshow(null);
            // ColombiaAdHelper builds the request with this view as listener, and mColombiaTaskId
            // tags it to this page.
            TOIColombiaAdManager.getInstance().getNativeAds(ColombiaAdHelper.getArticleShowRequest(mDetailItem, this), mContext, mColombiaTaskId);
        }
    }

    /**
     * Shows or hides the spinner under the recommended block. It skips the change when the spinner
     * was not found.
     */
    private void showRecommendedLoader(boolean isShown) {


        if (progressBarRecommendedView != null) {
            progressBarRecommendedView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onAdRefresh() {
        loadRecommendedColombia();
    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest adRequest, ItemFailedResponse failedResponse) {
        switch (adRequest.getAdRequestType()) {
            case DETAIL_RECOMMENDED_AD:
                onRecommendedColombialoaded(null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest adRequest, NewsItem newsItem) {
        switch (adRequest.getAdRequestType()) {
            case DETAIL_RECOMMENDED_AD:
                // Only the paid items from the response are used; the first argument is always
                // null here.
                onRecommendedColombialoaded(null, newsItem.getItemResponse().getPaidItems());
                break;
            default:
                break;
        }
    }

    /**
     * Inflates and binds the paid-item view when the user is not ad-free and at least one paid
     * item exists. It then replaces the container's children with it, or hides the container when
     * there is nothing to show. The spinner is hidden in both cases.
     */
    protected void onRecommendedColombialoaded(List<Item> itemList, List<Item> paidItems) {
        View recommendedView = null;
        if (!Utils.isAdFreeUser() && paidItems != null && paidItems.size() > 0) {
            recommendedView = mInflater.inflate(R.layout.news_detail_recommended_view, llRecommendcontainer, false);
            new NewsRecommendedView(mContext).onBindViewHolder(new NewsRecommendedViewHolder(recommendedView),
                    new ColombiaItem(MasterFeedConstants.AROUND_THE_WEB, paidItems), false);
        }
        if (recommendedView != null) {
            llRecommendcontainer.removeAllViews();
            llRecommendcontainer.addView(recommendedView);
        } else {
            llRecommendcontainer.setVisibility(View.GONE);
        }
        showRecommendedLoader(false);
    }

    @Override
    public void onViewInFrontAfterDataFetch(int position, boolean isDataFetched) {
        // Analytics fire only when the page comes to the front with its data fetched. They include
        // a content-read event, a screen view, a screen-name event and a DMP section event.
        super.onViewInFrontAfterDataFetch(position, isDataFetched);
        if (isDataFetched && mDetailItem != null) {
            String feedUrl = MasterFeedManager.getUrl(MasterFeedConstants.MOVIE_REVIEW_FEED, "<msid>", this.mListItem.getId(), this.mListItem.getDomain());
            ArrayList<ReviewItems> reviewArray = mDetailItem.getReviewArray();
            String agencyName = "";
            // The first critic's agency name goes into the screen path, so the default tab is what
            // gets logged on entry.
            if (reviewArray != null && !mDetailItem.getReviewArray().isEmpty()) {
                agencyName = mDetailItem.getReviewArray().get(0).getAgencyName();
            }
            String viewType = "";
            if (this.mListItem != null && !TextUtils.isEmpty(this.mListItem.getViewType())) {
                viewType = "/" + this.mListItem.getViewType();
            }
            TOICokeUtil.pushCokeEvent(mContext, "ContentRead", TOIApplication.getInstance().getAnalyticText(), mDetailItem.getWebUrl(), analyticText, feedUrl);
            // Top-stories and trending sections add the section string and a 1-based position, so
            // position 0 logs "/pos1". Other sections log only the view type after the id.
            if (!TextUtils.isEmpty(mDetailItem.getSectionGtmStr()) && (mDetailItem.getSectionGtmStr().equalsIgnoreCase("top-stories") || mDetailItem.getSectionGtmStr().equalsIgnoreCase("trending"))) {
                AnalyticsManager.getInstance().updateAnalytics("movie reviews" + "/" + agencyName + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + mDetailItem.getSectionGtmStr() + "/pos" + (position + 1) + viewType, false);
            } else {
                AnalyticsManager.getInstance().updateAnalytics("movie reviews" + "/" + agencyName + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + viewType, false);
            }
            String screenName = "movie reviews" + (mDetailItem.getSecinfo() != null ? "/" + mDetailItem.getSecinfo().getName() : "") + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/pos" + (position + 1) + "/" + mDetailItem.getSectionGtmStr();
            String webUrl = mDetailItem.getWebUrl() != null ? mDetailItem.getWebUrl() : "";
            analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder().setScreenName(screenName).setWebUrl(webUrl).build());
            sendDmpForMovieReview();
        }
    }

    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem listItem) {
        // Injection runs before the base setup and initUIViews, so injected members such as
        // analytics are set before any binding path can reach them.
        TOIApplication.getInstance().applicationInjector().inject(this);
        super.setNewsItem(listItem);
        initUIViews();
        return this;
    }


    @Override
    protected void setProgressVisibility(int visibility) {

        // Only the main page spinner is toggled. The recommended block has its own spinner.
        progressbarNewsDetialView.setVisibility(visibility);


    }

    @Override
    protected void onFeedLoaded(MovieStoryDetailItem feedItem) {
        // The spinner is hidden before the base class handles the item. A null item then leaves
        // the page hidden and unbound.
        setProgressVisibility(View.GONE);
        super.onFeedLoaded(feedItem);
        if (feedItem != null) {
            makeAvgRatingCall();
            BaseActivityHelper.setAppIndexing(this.mContext, feedItem.getDomain() + "/m/" + feedItem.getId(), feedItem.getWebUrl(), feedItem.getHeadLine());
            // A zero-delay post runs the user check after the current bind has finished, so the
            // rating views it may update are already set up.
            new Handler().postDelayed(() -> checkCurrentUser("createCall"), 0);
            final int defaultProgress = 9;
            // The text size must be read before bindNewsDetail, which sizes the extra rows from
            // it.
            sizeMultipler = TOISharedPreferenceUtil.getIntPrefrences(mContext, "SETTINGS_DEFAULT_TEXTSIZE", defaultProgress);
            llNewsDetailContainer.setVisibility(View.VISIBLE);
            bindNewsDetail();
        }
    }


    /**
     * Reads the size class from the configuration's screen layout bits.
     */
    private boolean isScreenSizeNormal() {
        int screenSizeState = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        // Only SCREENLAYOUT_SIZE_NORMAL returns true. Small, large and xlarge layouts all
        // return false.
        if (screenSizeState == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.movie_new_detail_fragment;
    }

    /**
     * Fetches the average user rating and the critic rating for this movie. It stores them on the
     * item and refreshes the rating views. It does nothing when the URL template or the item id is
     * empty.
     */
    private void makeAvgRatingCall() {
        if (!TextUtils.isEmpty(MasterFeedConstants.MOVIE_RATING_URL) && !TextUtils.isEmpty(this.mDetailItem.getId())) {
            String url = MasterFeedConstants.MOVIE_RATING_URL.replace("<msid>", this.mDetailItem.getId());
            FeedParams.GetParamBuilder ratingParamBuilder = new FeedParams.GetParamBuilder(
                    url,
                    response -> {
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            AvgRatingItem ratingItem = (AvgRatingItem) feedResponse.getBusinessObj();
                            MovieReviewDetailView.this.mDetailItem.setAvgRatingItem(ratingItem);
                            setRating(ratingItem);
                        }
                    });
            ratingParamBuilder.setModelClassForJson(AvgRatingItem.class);
            ratingParamBuilder.setActivityTaskId(-1);
            ratingParamBuilder.isToBeRefreshed(true);
            FeedParams.FeedParam ratingParam = ratingParamBuilder.build();
            FeedManager.getInstance().executeRequest(ratingParam);
        }
    }

    /**
     * The average value is reformatted through float parsing, so "4" shows as "4.0". A missing or
     * unparsable critic rating hides the critic block.
     */
    private void setRating(AvgRatingItem ratingItem) {
        if (!TextUtils.isEmpty(ratingItem.getAvgUserRating())) {
            tv_AvgRating.setText(String.valueOf(Float.parseFloat(ratingItem.getAvgUserRating())));
        }
        if (!TextUtils.isEmpty(ratingItem.getCriticsRating())) {
            try {
                tv_Crating.setText(String.valueOf(Float.parseFloat(ratingItem.getCriticsRating())));

            } catch (Exception e) {
                this.ll_critics_rating.setVisibility(View.GONE);

            }

        } else {
            this.ll_critics_rating.setVisibility(View.GONE);
        }
        // The revised tag appears when an old critic rating exists. Its snackbar text is built at
        // tap time from the detail item's old and current values.
        if (!TextUtils.isEmpty(ratingItem.getOldCriticRating())) {
            revised_tag.setVisibility(View.VISIBLE);
            revised_tag.setOnClickListener(view -> {
                String bodyText = "Revised from " + MovieReviewDetailView.this.mDetailItem.getOldCriticRating() + " to " + MovieReviewDetailView.this.mDetailItem.getCriticsRating() + MovieReviewDetailView.this.mContext.getString(R.string.msg_popular_fb);
                MessageHelper.showSnackbar(MovieReviewDetailView.this.llNewsDetailContainer, bodyText);
            });
        }
        // The rating response can close or reopen comments, and the whole CTA state is rebuilt to
        // match.
        isCommentDisabled = ratingItem.isCommentDisabled() || (TOIApplication.getInstance().isEU());
        setCommentCTA();
    }

    /**
     * Greys out the show-times button when there is no show feed URL. Otherwise its border follows
     * the theme, black in night mode and white otherwise.
     */
    private void enableDisableShowTimesButton(MovieStoryDetailItem mDetailItem, TextView tvShowTimes) {
        if (mDetailItem == null || TextUtils.isEmpty(mDetailItem.getShowFeedUrl())) {
            tvShowTimes.setTextColor(ContextCompat.getColor(mContext, com.library.R.color.text_disabled));
            llShowTimes.setBackgroundResource(R.drawable.border_text_mv_disabled);
        } else {
            int backgroundId;
            backgroundId = ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? R.drawable.border_text_mv_black : R.drawable.border_text_mv_white;
            llShowTimes.setBackgroundResource(backgroundId);
        }
    }

    /**
     * Calling analytics
     */
    private void sendDmpForMovieReview() {
        // The DMP section is the item's section, plus "/genre" when a genre is present. For
        // example, section "Reviews" with genre "Drama" gives "Reviews/Drama".
        if (this.mDetailItem != null) {
            String dmpSectionName = this.mDetailItem.getSection();
            if (!TextUtils.isEmpty(this.mDetailItem.getGenre())) {
                dmpSectionName = dmpSectionName + "/" + this.mDetailItem.getGenre();
            }
            DMPUtils.pushDmpBrowsingEventDetail(dmpSectionName);
        }
    }

}
