/*
 * Picks and supplies the row view that renders a feed item in a list adapter, chosen from the
 * item's template, view type and content status strings. Most views are built on first request and
 * kept in a field, so later requests for the same key return that same instance; a few kinds are
 * built fresh on every call. Selection runs in a fixed order: prime routing, then the view type,
 * then the template. Listeners, callbacks, the section and the Colombia task id come from the
 * constructor or setters and are passed into a view only when it is first built. Changing them
 * later does not reach views already cached.
 */
package com.sybezo.reader.app.common.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.list.LoadMoreView;
import com.sybezo.reader.app.common.list.PrimePlugView;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.BaseMrecAdView;
import com.sybezo.reader.app.common.views.CountDownItemView;
import com.sybezo.reader.app.common.views.HomeViewRowBundle;
import com.sybezo.reader.app.common.views.MtVdoNewsItemView;
import com.sybezo.reader.app.common.views.SetBriefsAsHomeView;
import com.sybezo.reader.app.features.ads.colombia.ColombiaRelatedCarousalView;
import com.sybezo.reader.app.features.ads.colombia.ColombiaTopCarousalView;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.ColombiaAllAdRequestView;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.ColombiaHeaderFooterBannerAdView;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.ColombiaHeaderFooterFacebookAdView;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.ColombiaHeaderFooterGoogleAdView;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.ColombiaHeaderFooterMixedAdView;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.ColombiaFbAdView;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.ColombiaGoogleAdView;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.ColombiaMixedAdView;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.ColombiaVideoAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.CarouselMrecAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMRecParallaxAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecBannerAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecFacebookAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecGoogleAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecMixedAdView;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpMrecAdView;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpSrecAdView;
import com.sybezo.reader.app.features.banner.views.BannerCarousalView;
import com.sybezo.reader.app.features.banner.views.BannerView;
import com.sybezo.reader.app.features.bundle.BundleBottomSeparator;
import com.sybezo.reader.app.features.bundle.BundledNewsItemView;
import com.sybezo.reader.app.features.citizenreporter.listitem.CitizenReporterItemView;
import com.sybezo.reader.app.features.cricket.CricketView;
import com.sybezo.reader.app.features.detail.prime.views.PRNudgeView;
import com.sybezo.reader.app.features.detail.views.DisclaimerItemView;
import com.sybezo.reader.app.features.detail.views.FuelWidgetItemView;
import com.sybezo.reader.app.features.detail.views.PointsTableListItemView;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;
import com.sybezo.reader.app.features.detail.views.WeatherWidgetItemView;
import com.sybezo.reader.app.features.election.AllStateExitPollPieView;
import com.sybezo.reader.app.features.election.AllStatePieView;
import com.sybezo.reader.app.features.election.ElectionParliamentWidgetView;
import com.sybezo.reader.app.features.election.OneStateExitPollPieView;
import com.sybezo.reader.app.features.election.OneStatePieView;
import com.sybezo.reader.app.features.election.v2.views.GridWidgetItemView;
import com.sybezo.reader.app.features.election.v2.views.GridWidgetListView;
import com.sybezo.reader.app.features.election.v2.views.StarCandidateSlider;
import com.sybezo.reader.app.features.election.v2.views.StarCandidateView;
import com.sybezo.reader.app.features.home.FeedBasedMixedSliderView;
import com.sybezo.reader.app.features.home.PrimeNewsViewNormalListing;
import com.sybezo.reader.app.features.livetv.ChannelItemView;
import com.sybezo.reader.app.features.livetv.ChannelItemViewETNow;
import com.sybezo.reader.app.features.livetv.ChannelItemViewMagicBricks;
import com.sybezo.reader.app.features.livetv.ChannelItemViewTimesNow;
import com.sybezo.reader.app.features.livetv.ChannelItemViewZoom;
import com.sybezo.reader.app.features.livetv.LiveTvListRowItemView;
import com.sybezo.reader.app.features.market.MarketRowItemView;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetItemView;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetListCallback;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetSliderView;
import com.sybezo.reader.app.features.mixedwidget.TopNewsMixedWidgetItemView;
import com.sybezo.reader.app.features.moreapp.HorizontalMoreAppView;
import com.sybezo.reader.app.features.moviereview.views.MovieReviewListItemView;
import com.sybezo.reader.app.features.moviereview.views.MoviesReviewsRowItemView;
import com.sybezo.reader.app.features.myactivity.views.UserActivityHeaderView;
import com.sybezo.reader.app.features.news.BannerTypeItemView;
import com.sybezo.reader.app.features.news.BigBannerTypeItemView;
import com.sybezo.reader.app.features.news.FeaturedNewsView;
import com.sybezo.reader.app.features.news.HorizontalPhotoView;
import com.sybezo.reader.app.features.news.MixedSliderLargeItemView;
import com.sybezo.reader.app.features.news.NewsItemView;
import com.sybezo.reader.app.features.news.SmallBannerTypeItemView;
import com.sybezo.reader.app.features.news.TickerSliderItemView;
import com.sybezo.reader.app.features.nps.NetPromoterScoreView;
import com.sybezo.reader.app.features.photos.featured.FeaturedMixedSliderView;
import com.sybezo.reader.app.features.photos.photolist.PhotoGalleryRowItemView;
import com.sybezo.reader.app.features.photos.photosection.MixedETimesSliderView;
import com.sybezo.reader.app.features.photos.photosection.MixedSliderView;
import com.sybezo.reader.app.features.photostory.PhotoStoryRowItemView;
import com.sybezo.reader.app.features.poll.PollViewRow;
import com.sybezo.reader.app.features.prime.list.views.LinearCardArchiveSliderView;
import com.sybezo.reader.app.features.prime.list.views.LinearCardSliderView;
import com.sybezo.reader.app.features.prime.list.views.PrimeBaseItemView;
import com.sybezo.reader.app.features.prime.list.views.PrimeFeaturedNewsItemView;
import com.sybezo.reader.app.features.prime.list.views.PrimeNewsItemView;
import com.sybezo.reader.app.features.prime.list.views.PrimePhotoStoryItemView;
import com.sybezo.reader.app.features.prime.list.views.PrimeVideoItemView;
import com.sybezo.reader.app.features.prime.list.views.RotatoryCarousalSliderView;
import com.sybezo.reader.app.features.prime.list.views.StackedCardSliderView;
import com.sybezo.reader.app.features.twitter.TwitterItemView;
import com.sybezo.reader.app.features.videos.views.BundleVideoListRowItemView;
import com.sybezo.reader.app.features.videos.views.VideoListRowItemView;
import com.sybezo.reader.model.Sections;

public class TemplateUtil {

    /**
     * Passed to the four channel listing views when they are first built; null unless the setter
     * ran before then.
     */
    private ChannelItemView.OnChannelButtonClickedListener onChannelButtonClickedListener;
    /**
     * Shared by the rate-the-app row and the set-as-home row, both built with whatever value this
     * holds at their first request.
     */
    private RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked;
    /**
     * One-shot flags: each is consumed and cleared by the next "dfpmrec" or "dfpsrec" request, so
     * only one freshly built ad view destroys earlier ads per set.
     */
    private boolean resetDfpMrecListAd;
    private boolean resetDfpSrecListAd;
    /**
     * Every view this class builds receives this context.
     */
    private Context mContext;
    private BaseItemView mBannerTypeItemView;
    private BaseItemView mMixedSliderLargeItemView;
    private BaseItemView mMixedSliderLargeView;
    /**
     * Instance for the default template branch; it is separate from mBulletView even though both
     * are NewsItemView, so bullet rows and default rows never share one object.
     */
    private BaseItemView mNewsItemView;
    private BaseItemView mBulletView;
    private BaseItemView mFeaturedView;

    private BaseItemView mMtVdoNewsItemView;
    private BaseItemView mMarketRowItemView;
    private BaseItemView mBigBannerTypeItemView;
    /**
     * Shared by the "smallBanner" view type and the "mixedlist" template, so whichever is
     * requested first builds the instance both then return.
     */
    private BaseItemView mSmallBannerTypeItemView;
    /**
     * Holds a MoviesReviewsRowItemView shared by the "movie reviews" and "movie reviews star"
     * templates.
     */
    private MovieReviewListItemView mMovieRowItemView;
    private BaseItemView mBundledNewsItemView;
    private BundleBottomSeparator mBundleBottomSeparator;
    private HomeViewRowBundle homeViewRowBundle;
    private CitizenReporterItemView mCitizenReporterItemView;
    private BaseItemView mPhotoStoryRowItemView;
    private BaseItemView mGalleryRowItemView;
    private BaseItemView mVideoRowItemView;
    private BaseItemView mBundleVideoRowItemView;
    private BaseItemView mLiveTvRowItemView;
    private MixedSliderView photoSectionView;
    private FeaturedMixedSliderView featurePhotoSectionView;
    private BaseItemView mElectionStateTable;
    private BaseItemView mHomePhotoView;
    private BaseItemView mHomeMoreAppView;
    private BaseItemView mCountDownItemView;
    private BaseItemView mLiveTVListingViewETNow;
    private BaseItemView mLiveTVListingViewTimesNow;
    private BaseItemView mLiveTVListingViewMagicBricks;
    private BaseItemView mLiveTVListingViewZoom;
    private BaseItemView mBriefSetAsDefault;
    private BaseItemView mBriefReadNow;
    private PollViewRow mPollViewRow;
    private PrimeNewsViewNormalListing mPrimeNewsViewNormalListing;
    private BaseItemView mElectionParliamentView;
    /**
     * Read each time a DFP MREC or SREC view is built, so a title set later applies to the next
     * such view.
     */
    private String logTitle;
    private ColombiaFbAdView mColombiaFbAdView;
    private ColombiaGoogleAdView mColombiaGoogleAppAdView;
    private ColombiaMixedAdView mColombiaMixedAdView;
    private BaseItemView mColombiaTopCarousalView;
    private ColombiaRelatedCarousalView mColombiaRelatedCarousalView;
    /**
     * Serves the "colombia_video_ad" template; "CTN_MREC_VIDEO_AD" uses the separate
     * colombiaVideoAdView field, so the two templates never share an instance.
     */
    private ColombiaVideoAdView mColombiaVideoAdView;
    private BaseItemView mHaptikBanner;
    private NetPromoterScoreView netPromoterScoreView;
    /**
     * Saver and trivia banners each have their own BannerView field, so the two rows get distinct
     * objects of the same class.
     */
    private BaseItemView mSaverBanner;
    private BaseItemView mTriviaBanner;
    private BannerCarousalView mBannerCarousalView;
    private BaseItemView mStarCandidateSlider;
    private BaseItemView mStarCandidateView;
    private BaseItemView mGridWidgetItemView;
    private BaseItemView mGridWidgetListView;
    private MixedWidgetItemView mixedWidgetItemView;
    /**
     * Typed as MixedWidgetItemView but holds a TopNewsMixedWidgetItemView; it is kept apart from
     * mixedWidgetItemView so each template keeps its own instance.
     */
    private MixedWidgetItemView topNewsMixedWidgetItemView;
    private MixedWidgetSliderView mixedWidgetSliderView;
    private MixedWidgetListCallback mixedWidgetListCallback;
    private IRefreshListener iRefreshListener;
    private BaseItemView mHeaderView;
    private BaseItemView mRateTheApp;
    private PrimePlugView primePlugView;
    private BaseItemView mTwitterItemView;
    /**
     * Set only by the six-argument constructor; while null, prime routing is off and the plus
     * blocker gets no section name.
     */
    private Sections.Section mSection;

    private ColombiaHeaderFooterBannerAdView colombiaHeaderFooterBannerAdView;
    private ColombiaHeaderFooterFacebookAdView colombiaHeaderFooterFacebookAdView;
    private ColombiaHeaderFooterGoogleAdView colombiaHeaderFooterGoogleAppAdView;
    private ColombiaHeaderFooterMixedAdView colombiaHeaderFooterMixedAdView;

    private ColombiaMrecBannerAdView colombiaMrecBannerAdView;
    private ColombiaMrecFacebookAdView colombiaMrecFacebookAdView;
    private ColombiaMrecGoogleAdView colombiaMrecGoogleAdView;
    private CarouselMrecAdView carouselMrecAdView;
    private ColombiaMRecParallaxAdView colombiaMRecParallaxAdView;
    private ColombiaMrecMixedAdView colombiaMrecMixedAdView;

    /**
     * Fixed at construction and passed to the ad request view built for "newslistdAd" and
     * "listctnmrec".
     */
    private final String mColombiaTaskId;
    private OnCTNAdProcessListener mOnAdProcessListner;
    private ColombiaVideoAdView colombiaVideoAdView;
    private MixedETimesSliderView mixedETimesSliderView;
    private BaseItemView mTickerSliderView;
    private BaseItemView mPointsTableView;
    private ColombiaAllAdRequestView mColombiaAdRequestView;

    private PrimeBaseItemView mPrimeNewsItemView;
    private PrimeBaseItemView mPrimeFeaturedNewsItemView;
    private PrimeBaseItemView mPrimePhotoStoryItemView;
    private PrimeBaseItemView mPrimeVideoItemView;
    private BaseItemView mPrimeLinearSliderItemView;
    private BaseItemView mPrimeLinearArchiveSliderItemView;
    private BaseItemView mPrimeStackedSliderItemView;
    private BaseItemView mPrimeRotatorySliderItemView;
    private BaseItemView mPrimeNudgeView;

    /**
     * Derives the task id from the context's hash code as a decimal string, e.g. hash 12345 gives
     * "12345". Ad listener, section, mixed widget callback and refresh listener all stay null, so
     * views needing them are built with null and prime routing never applies.
     */
    public TemplateUtil(Context context) {
        this.mContext = context;
        mColombiaTaskId = "" + context.hashCode();
    }

    /**
     * Uses the caller's task id and ad listener; with no section set, prime routing stays off.
     */
    public TemplateUtil(Context context, String colombiaTaskId, OnCTNAdProcessListener listener) {
        this.mContext = context;
        mColombiaTaskId = colombiaTaskId;
        mOnAdProcessListner = listener;
    }

    /**
     * Static, so it needs no instance; it builds a new load-more row on each call, labelled "Load
     * More" and tagged with adapter view type 1.
     */
    public static AdapterParams getLoadMoreAdapterParam(Context context) {
        LoadMoreView loadMoreview = new LoadMoreView(context);
        AdapterParams loadMoreItemViewList =
                new AdapterParams<>("Load More", loadMoreview);
        loadMoreItemViewList.setViewType(1);
        return loadMoreItemViewList;
    }

    /**
     * The only constructor that sets the section, the mixed widget callback and the refresh
     * listener, so only instances built here can route prime items or pass those callbacks to
     * mixed widget and banner slider views.
     */
    public TemplateUtil(Context context, String colombiaTaskId, Sections.Section section, OnCTNAdProcessListener listener, MixedWidgetListCallback mixedWidgetListCallback, IRefreshListener refreshListener) {
        this.mContext = context;
        mOnAdProcessListner = listener;
        this.mixedWidgetListCallback = mixedWidgetListCallback;
        this.iRefreshListener = refreshListener;
        this.mColombiaTaskId = colombiaTaskId;
        mSection = section;
    }

    /**
     * Chooses among prime views: a "featured" view type wins over any template, then the template
     * picks the view, with "archives" splitting the linear slider. For example, template "video"
     * with view type "featured" gives the prime featured view, not the prime video view. A
     * template with no case falls to the prime news view. When the view type is not "featured",
     * the template must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    private BaseItemView getPrimeItemView(String template, String viewType) {
        if ("featured".equalsIgnoreCase(viewType)) {
            if (mPrimeFeaturedNewsItemView == null) {
                mPrimeFeaturedNewsItemView = new PrimeFeaturedNewsItemView(mContext);
            }
            return mPrimeFeaturedNewsItemView;

        } else {
            switch (template) {
                case "photostory": {
                    if (mPrimePhotoStoryItemView == null) {
                        mPrimePhotoStoryItemView = new PrimePhotoStoryItemView(mContext);
                    }
                    return mPrimePhotoStoryItemView;

                }
                case "video": {
                    if (mPrimeVideoItemView == null) {
                        mPrimeVideoItemView = new PrimeVideoItemView(mContext);
                    }
                    return mPrimeVideoItemView;
                }
                case "linearslider": {
                    if ("archives".equalsIgnoreCase(viewType)) {
                        if (mPrimeLinearArchiveSliderItemView == null) {
                            mPrimeLinearArchiveSliderItemView = new LinearCardArchiveSliderView(mContext);
                        }
                        return mPrimeLinearArchiveSliderItemView;
                    } else {
                        if (mPrimeLinearSliderItemView == null) {
                            mPrimeLinearSliderItemView = new LinearCardSliderView(mContext);
                        }
                        return mPrimeLinearSliderItemView;
                    }
                }
                case "itmslider": {
                    // Built fresh on every call rather than cached, unlike the other prime
                    // sliders.
                    return new StackedCardSliderView(mContext);
                }
                case "rotaryslider": {
                    if (mPrimeRotatorySliderItemView == null) {
                        mPrimeRotatorySliderItemView = new RotatoryCarousalSliderView(mContext);
                    }
                    return mPrimeRotatorySliderItemView;
                }
                default: {
                    if (mPrimeNewsItemView == null) {
                        mPrimeNewsItemView = new PrimeNewsItemView(mContext);
                    }
                    return mPrimeNewsItemView;

                }
            }
        }
    }

    private boolean isInPrimeSection() {
        // False when no section was given, so the two shorter constructors never reach the prime
        // views.
        return mSection != null && mSection.isContentStatusPrime();
    }


    /**
     * Returns the view for one item, or null for the templates handled that way. Prime content
     * inside a prime section is settled first. Next, a non-regular view type picks the view,
     * except for slider templates or a featured type disabled by remote config. Only then does the
     * template switch run. The template should be non-null: the slider check and the switch both
     * dereference it.
     */
    public BaseItemView getItemViewByTemplate(String template, String viewType, String contentStatus) {
        if ("prime".equalsIgnoreCase(contentStatus) && isInPrimeSection()) {
            return getPrimeItemView(template, viewType);
        }

        // True only when the view type is "featured" (any case) and the remote config value under
        // "Featured" is "Disabled". For example, template "video" with view type "featured"
        // normally gives FeaturedNewsView, but with this flag set it falls through to the template
        // switch and gets VideoListRowItemView.
        boolean isDisabledFeatured = !TextUtils.isEmpty(viewType)
                && "Disabled".equalsIgnoreCase(FirebaseRemoteConfig.getInstance().getString("Featured"))
                && viewType.equalsIgnoreCase("featured");
        // A non-regular view type decides the view unless the template is a slider
        if (!isDisabledFeatured
                && !TextUtils.isEmpty(viewType)
                && !viewType.equalsIgnoreCase("regular")
                && !template.equalsIgnoreCase("linearslider")
                && !template.equalsIgnoreCase("itmslider")) {
            // View type comparisons ignore case, so "BANNER" and "banner" pick the same view.
            if (viewType.equalsIgnoreCase("featured")) {
                if (mFeaturedView == null) {
                    mFeaturedView = new FeaturedNewsView(mContext, true);
                }
                return mFeaturedView;

            } else if (viewType.equalsIgnoreCase("bullet")) {
                if (mBulletView == null) {
                    mBulletView = new NewsItemView(mContext);
                }
                return mBulletView;
            } else if (viewType.equalsIgnoreCase("inslider")) {
                if (mMixedSliderLargeItemView == null) {
                    mMixedSliderLargeItemView = new MixedSliderLargeItemView(mContext);
                }
                return mMixedSliderLargeItemView;
            } else if (viewType.equalsIgnoreCase("countdown")) {
                if (mCountDownItemView == null) {
                    mCountDownItemView = new CountDownItemView(mContext);
                }
                return mCountDownItemView;
            } else if (viewType.equalsIgnoreCase("bigBanner")) {
                if (mBigBannerTypeItemView == null) {
                    mBigBannerTypeItemView = new BigBannerTypeItemView(mContext);
                }
                return mBigBannerTypeItemView;
            } else if (viewType.equalsIgnoreCase("banner")) {
                if (mBannerTypeItemView == null) {
                    mBannerTypeItemView = new BannerTypeItemView(mContext);
                }
                return mBannerTypeItemView;
            } else if (viewType.equalsIgnoreCase("smallBanner")) {
                if (mSmallBannerTypeItemView == null) {
                    mSmallBannerTypeItemView = new SmallBannerTypeItemView(mContext);
                }
                return mSmallBannerTypeItemView;
            } else {
                if (mMtVdoNewsItemView == null) {
                    mMtVdoNewsItemView = new MtVdoNewsItemView(mContext);
                }
                return mMtVdoNewsItemView;
            }
        }

        // Template matching is case-sensitive, unlike the view type checks above, so "Video"
        // reaches the default NewsItemView. Templates "linearslider" and "itmslider" outside prime
        // routing also reach the default, since this switch has no case for them.
        switch (template) {

            case "primeNudge":
                if (mPrimeNudgeView == null) {
                    mPrimeNudgeView = new PRNudgeView(mContext);
                }
                return mPrimeNudgeView;

            case "plus_blocker": {
                // The section name is applied only when the view is first built, and only if a
                // section exists; later calls return the view unchanged.
                if (primePlugView == null) {
                    primePlugView = new PrimePlugView(mContext, true);
                    if (mSection != null)
                        primePlugView.setSectionName(mSection.getName());
                }
                return primePlugView;
            }

            case "twt": {
                if (mTwitterItemView == null)
                    mTwitterItemView = new TwitterItemView(mContext);
                return mTwitterItemView;
            }
            // Both ad templates share one request view, built with the fixed task id and whatever
            // ad listener the constructor gave, which may be null.
            case "newslistdAd":
            case "listctnmrec": {
                if (mColombiaAdRequestView == null) {
                    mColombiaAdRequestView = new ColombiaAllAdRequestView(mContext, mColombiaTaskId, mOnAdProcessListner);
                }
                return mColombiaAdRequestView;
            }
            case "movie reviews star": {
                if (mMovieRowItemView == null) {
                    mMovieRowItemView = new MoviesReviewsRowItemView(mContext);
                }
                return mMovieRowItemView;
            }
            case "movie reviews": {
                if (mMovieRowItemView == null) {
                    mMovieRowItemView = new MoviesReviewsRowItemView(mContext);
                }
                return mMovieRowItemView;
            }
            case "photostory": {
                if (mPhotoStoryRowItemView == null) {
                    mPhotoStoryRowItemView = new PhotoStoryRowItemView(mContext);
                }
                return mPhotoStoryRowItemView;
            }
            case "photo": {
                if (mGalleryRowItemView == null) {
                    mGalleryRowItemView = new PhotoGalleryRowItemView(mContext);
                }
                return mGalleryRowItemView;
            }
            case "video": {
                if (mVideoRowItemView == null) {
                    mVideoRowItemView = new VideoListRowItemView(mContext);
                }
                return mVideoRowItemView;
            }
            case "video_bundle": {
                if (mBundleVideoRowItemView == null) {
                    mBundleVideoRowItemView = new BundleVideoListRowItemView(mContext);
                }
                return mBundleVideoRowItemView;
            }
            case "markets": {
                if (mMarketRowItemView == null) {
                    mMarketRowItemView = new MarketRowItemView(mContext);
                }
                return mMarketRowItemView;
            }
            case "colombia_video_ad": {
                if (mColombiaVideoAdView == null) {
                    mColombiaVideoAdView = new ColombiaVideoAdView(mContext);
                }
                return mColombiaVideoAdView;
            }
            case "colombia_mixed_ad": {
                if (mColombiaMixedAdView == null) {
                    mColombiaMixedAdView = new ColombiaMixedAdView(mContext);
                }
                return mColombiaMixedAdView;
            }
            case "colombia_google_ad": {
                if (mColombiaGoogleAppAdView == null) {
                    mColombiaGoogleAppAdView = new ColombiaGoogleAdView(mContext);
                }
                return mColombiaGoogleAppAdView;
            }
            case "colombia_fb_ad": {
                if (mColombiaFbAdView == null) {
                    mColombiaFbAdView = new ColombiaFbAdView(mContext);
                }
                return mColombiaFbAdView;
            }
            // "livetv" and "ls" share one row view instance.
            case "livetv":
            case "ls": {
                if (mLiveTvRowItemView == null) {
                    mLiveTvRowItemView = new LiveTvListRowItemView(mContext);
                }
                return mLiveTvRowItemView;
            }

            case "livetvetnow": {
                if (mLiveTVListingViewETNow == null) {
                    // The channel listener is captured here at first build; setting it later does
                    // not update this cached view.
                    mLiveTVListingViewETNow = new ChannelItemViewETNow(mContext, onChannelButtonClickedListener);
                }
                return mLiveTVListingViewETNow;
            }

            case "livetvtimesnow": {
                if (mLiveTVListingViewTimesNow == null) {
                    mLiveTVListingViewTimesNow = new ChannelItemViewTimesNow(mContext, onChannelButtonClickedListener);
                }
                return mLiveTVListingViewTimesNow;
            }

            case "livetvmagicbricks": {
                if (mLiveTVListingViewMagicBricks == null) {
                    mLiveTVListingViewMagicBricks = new ChannelItemViewMagicBricks(mContext, onChannelButtonClickedListener);
                }
                return mLiveTVListingViewMagicBricks;
            }

            case "livetvzoom": {
                if (mLiveTVListingViewZoom == null) {
                    mLiveTVListingViewZoom = new ChannelItemViewZoom(mContext, onChannelButtonClickedListener);
                }
                return mLiveTVListingViewZoom;
            }

            // The three slider templates share one MixedSliderView, and the featured trio below
            // shares one FeaturedMixedSliderView.
            case "photoslider":
            case "videoslider":
            case "mixedslider": {
                if (photoSectionView == null) {
                    photoSectionView = new MixedSliderView(mContext);
                }
                return photoSectionView;
            }
            case "featuredphotoslider":
            case "featuredmixedslider":
            case "featuredvideoslider": {
                if (featurePhotoSectionView == null) {
                    featurePhotoSectionView = new FeaturedMixedSliderView(mContext);
                }
                return featurePhotoSectionView;
            }
            case "mixedwidget": {
                if (mixedWidgetItemView == null) {
                    // Receives mixedWidgetListCallback, which is null unless the six-argument
                    // constructor supplied it.
                    mixedWidgetItemView = new MixedWidgetItemView(mContext, mixedWidgetListCallback);
                }
                return mixedWidgetItemView;
            }
            case "topnewsmixedwidget": {
                if (topNewsMixedWidgetItemView == null) {
                    topNewsMixedWidgetItemView = new TopNewsMixedWidgetItemView(mContext, mixedWidgetListCallback);
                }
                return topNewsMixedWidgetItemView;
            }
            case "poll":
                if (mPollViewRow == null) {
                    mPollViewRow = new PollViewRow(mContext);
                }
                return mPollViewRow;
            case "dfpmrec": {
                // Built fresh on each call with the current log title. If the reset flag was set,
                // this new view destroys MREC ads and the flag clears. For example, after
                // setResetDfpMrecListAd(true), the first "dfpmrec" call destroys and the second
                // does not.
                BaseMrecAdView<ListDfpMrecAdView.ThisViewHolder> baseMrecAdView = new ListDfpMrecAdView(mContext, logTitle);
                if (resetDfpMrecListAd) {
                    baseMrecAdView.destroyMrecAds();
                    resetDfpMrecListAd = false;
                }
                return baseMrecAdView;
            }
            case "dfpsrec": {
                // Follows the same one-shot reset pattern as "dfpmrec" but reads its own SREC
                // flag, so resetting one kind leaves the other untouched.
                BaseMrecAdView<ListDfpMrecAdView.ThisViewHolder> baseMrecAdView = new ListDfpSrecAdView(mContext, logTitle);
                if (resetDfpSrecListAd) {
                    baseMrecAdView.destroyMrecAds();
                    resetDfpSrecListAd = false;
                }
                return baseMrecAdView;
            }
            case "saver":
                if (mSaverBanner == null)
                    mSaverBanner = new BannerView(mContext);
                return mSaverBanner;
            case "trivia":
                if (mTriviaBanner == null)
                    mTriviaBanner = new BannerView(mContext);
                return mTriviaBanner;
            case "topnewscarousal": {
                if (mColombiaTopCarousalView == null) {
                    mColombiaTopCarousalView = new ColombiaTopCarousalView(mContext);
                }
                return mColombiaTopCarousalView;
            }
            case "relnewscarousal": {
                if (mColombiaRelatedCarousalView == null) {
                    mColombiaRelatedCarousalView = new ColombiaRelatedCarousalView(mContext);
                }
                return mColombiaRelatedCarousalView;
            }

            // The four election pie templates build a new view on every call instead of caching
            // one.
            case "allstatepie":
                return new AllStatePieView(mContext);

            case "onestatepie":
                return new OneStatePieView(mContext);

            case "onestatepieexitpoll":
                return new OneStateExitPollPieView(mContext);

            case "allstatepieexitpoll":
                return new AllStateExitPollPieView(mContext);

            case "scorecardlist":
                // Below API level 21 this returns null, so callers must handle a null view for
                // score card rows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    return new CricketView(mContext);
                else
                    return null;
            case "news_bundle":
            case "html_bundle": {
                if (homeViewRowBundle == null) {
                    homeViewRowBundle = new HomeViewRowBundle(mContext);
                }
                return homeViewRowBundle;
            }

            case "bundle": {
                if (mBundledNewsItemView == null) {
                    mBundledNewsItemView = new BundledNewsItemView(mContext);
                }
                return mBundledNewsItemView;
            }
            case "separator": {
                if (mBundleBottomSeparator == null) {
                    mBundleBottomSeparator = new BundleBottomSeparator(mContext);
                }
                return mBundleBottomSeparator;
            }
            case "nps": {
                if (netPromoterScoreView == null) {
                    netPromoterScoreView = new NetPromoterScoreView(mContext);
                }
                return netPromoterScoreView;
            }
            case "bannerslider": {
                if (mBannerCarousalView == null) {
                    // Gets the refresh listener, which is null unless the six-argument constructor
                    // supplied it.
                    mBannerCarousalView = new BannerCarousalView(mContext, iRefreshListener);
                }
                return mBannerCarousalView;
            }
            case "starCnt": {
                if (mStarCandidateSlider == null) {
                    mStarCandidateSlider = new StarCandidateSlider(mContext);
                }
                return mStarCandidateSlider;
            }
            // Both grid widget column variants share one list view instance.
            case "gridWidget-2":
            case "gridWidget-3": {
                if (mGridWidgetListView == null) {
                    mGridWidgetListView = new GridWidgetListView(mContext);
                }
                return mGridWidgetListView;
            }
            case "star_candidate_item": {
                if (mStarCandidateView == null) {
                    mStarCandidateView = new StarCandidateView(mContext);
                }
                return mStarCandidateView;
            }
            case "gridWidget_item": {
                if (mGridWidgetItemView == null) {
                    mGridWidgetItemView = new GridWidgetItemView(mContext);
                }
                return mGridWidgetItemView;
            }
            case "header_title": {
                if (mHeaderView == null) {
                    mHeaderView = new UserActivityHeaderView(mContext);
                }
                return mHeaderView;
            }
            case "ratethisapp": {
                if (mRateTheApp == null) {
                    // Uses onCrossClicked as it stands at first build; "setashome" later reuses
                    // the same listener field.
                    mRateTheApp = new RateTheAppRecyclerViewFlat(mContext, onCrossClicked);
                }
                return mRateTheApp;
            }
            case "crplug":
                // Returns no view for this template; callers must handle null.
                return null;
            case "weatherwidget":
                // The weather and fuel widgets are built fresh on every call.
                return new WeatherWidgetItemView(mContext);
            case "fuelwidget":
                return new FuelWidgetItemView(mContext);
            case "CTN_HEADER_FOOTER_AD_BANNER": {
                if (colombiaHeaderFooterBannerAdView == null) {
                    colombiaHeaderFooterBannerAdView = new ColombiaHeaderFooterBannerAdView(mContext);
                }
                return colombiaHeaderFooterBannerAdView;
            }
            case "CTN_HEADER_FOOTER_AD_FACEBOOK": {
                if (colombiaHeaderFooterFacebookAdView == null) {
                    colombiaHeaderFooterFacebookAdView = new ColombiaHeaderFooterFacebookAdView(mContext);
                }
                return colombiaHeaderFooterFacebookAdView;
            }
            case "CTN_HEADER_FOOTER_AD_GOOGLE": {
                if (colombiaHeaderFooterGoogleAppAdView == null) {
                    colombiaHeaderFooterGoogleAppAdView = new ColombiaHeaderFooterGoogleAdView(mContext);
                }
                return colombiaHeaderFooterGoogleAppAdView;
            }
            case "CTN_HEADER_FOOTER_AD_MIXED": {
                if (colombiaHeaderFooterMixedAdView == null) {
                    colombiaHeaderFooterMixedAdView = new ColombiaHeaderFooterMixedAdView(mContext);
                }
                return colombiaHeaderFooterMixedAdView;
            }
            case "CTN_MREC_GOOGLE_AD": {
                if (colombiaMrecGoogleAdView == null) {
                    colombiaMrecGoogleAdView = new ColombiaMrecGoogleAdView(mContext);
                }
                return colombiaMrecGoogleAdView;
            }
            case "CTN_MREC_BANNER_AD": {
                if (colombiaMrecBannerAdView == null) {
                    colombiaMrecBannerAdView = new ColombiaMrecBannerAdView(mContext);
                }
                return colombiaMrecBannerAdView;
            }
            case "CTN_MREC_VIDEO_AD": {
                // Separate from mColombiaVideoAdView, so this template and "colombia_video_ad"
                // each keep their own video ad view.
                if (colombiaVideoAdView == null) {
                    colombiaVideoAdView = new ColombiaVideoAdView(mContext);
                }
                return colombiaVideoAdView;
            }
            case "CTN_MREC_CAROUSEL_AD": {
                if (carouselMrecAdView == null) {
                    carouselMrecAdView = new CarouselMrecAdView(mContext);
                }
                return carouselMrecAdView;
            }
            case "CTN_MREC_FB_AD": {
                if (colombiaMrecFacebookAdView == null) {
                    colombiaMrecFacebookAdView = new ColombiaMrecFacebookAdView(mContext);
                }
                return colombiaMrecFacebookAdView;
            }
            case "CTN_MREC_MIXED_AD": {
                if (colombiaMrecMixedAdView == null) {
                    colombiaMrecMixedAdView = new ColombiaMrecMixedAdView(mContext);
                }
                return colombiaMrecMixedAdView;
            }
            case "CTN_MREC_PARALLAX_AD": {
                if (colombiaMRecParallaxAdView == null) {
                    colombiaMRecParallaxAdView = new ColombiaMRecParallaxAdView(mContext);
                }
                return colombiaMRecParallaxAdView;
            }
            // Open and closed disclaimer templates each get a new view per call.
            case "disclaimer":
            case "disclaimer-closed":
                return new DisclaimerItemView(mContext);
            case "mixedlist": {

                // Shares its field with the "smallBanner" view type, so both paths return one
                // instance.
                if (mSmallBannerTypeItemView == null) {
                    mSmallBannerTypeItemView = new SmallBannerTypeItemView(mContext);
                }
                return mSmallBannerTypeItemView;

            }

            case "mixedwidgetslider": {
                if (mixedWidgetSliderView == null) {
                    mixedWidgetSliderView = new MixedWidgetSliderView(mContext, mixedWidgetListCallback);
                }
                return mixedWidgetSliderView;
            }

            case "mixedetimesslider": {
                if (mixedETimesSliderView == null) {
                    mixedETimesSliderView = new MixedETimesSliderView(mContext);
                }
                return mixedETimesSliderView;
            }
            case "resultwidget": {
                if (mElectionParliamentView == null) {
                    mElectionParliamentView = new ElectionParliamentWidgetView(mContext);
                }
                return mElectionParliamentView;
            }
            case "tickerslider": {
                if (mTickerSliderView == null) {
                    mTickerSliderView = new TickerSliderItemView(mContext);
                }
                return mTickerSliderView;
            }
            case "sportstable": {
                if (mPointsTableView == null) {
                    mPointsTableView = new PointsTableListItemView(mContext);
                }
                return mPointsTableView;
            }

            case "setashome": {
                if (mBriefSetAsDefault == null) {
                    mBriefSetAsDefault = new SetBriefsAsHomeView(mContext, onCrossClicked);
                }
                return mBriefSetAsDefault;
            }

            case "mixedsliderlarge": {
                // Built fresh on every call, unlike the cached slider views.
                return new FeedBasedMixedSliderView(mContext);
            }
            default: {
                // Any template without a case above ends here and shares one NewsItemView.
                if (mNewsItemView == null) {
                    mNewsItemView = new NewsItemView(mContext);
                }
                return mNewsItemView;
            }
        }
    }

    public OnCTNAdProcessListener getOnAdProcessListner() {
        // Null for instances made with the context-only constructor.
        return mOnAdProcessListner;
    }

    /**
     * Handles only the two home widgets and returns null for a null or unknown template. The photo
     * view is built with the section passed on the first "home_photo" call; later calls return
     * that cached view without passing their own section.
     */
    public BaseItemView getTopNewsSectionWidgetView(String template, Sections.Section item) {
        if (template == null)
            return null;

        switch (template) {

            case "home_photo": {
                if (mHomePhotoView == null) {
                    mHomePhotoView = new HorizontalPhotoView(mContext, item);
                }
                return mHomePhotoView;
            }
            case "home_more_app": {
                if (mHomeMoreAppView == null) {
                    mHomeMoreAppView = new HorizontalMoreAppView(mContext);
                }
                return mHomeMoreAppView;
            }
        }
        return null;
    }

    /**
     * Affects only DFP views built after this call, since each one reads the title when created.
     */
    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    /**
     * Reaches only channel views not yet built; cached ones keep the listener they were created
     * with.
     */
    public void setOnChannelButtonClickedListener(
            ChannelItemView.OnChannelButtonClickedListener listener) {
        onChannelButtonClickedListener = listener;
    }

    /**
     * Reaches only the rate-the-app and set-as-home views not yet built.
     */
    public void setOnCrossClicked(RateTheAppRecyclerViewFlat.OnCrossClicked listener) {
        onCrossClicked = listener;
    }

    /**
     * Consumed by the next "dfpmrec" request, which destroys ads and then clears the flag.
     */
    public void setResetDfpMrecListAd(boolean resetDfpMrecListAd) {
        this.resetDfpMrecListAd = resetDfpMrecListAd;
    }

    /**
     * Consumed by the next "dfpsrec" request, independently of the MREC flag.
     */
    public void setResetDfpSrecListAd(boolean resetDfpSrecListAd) {
        this.resetDfpSrecListAd = resetDfpSrecListAd;
    }

}
