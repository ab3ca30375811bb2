/*
 * Turns the master feed into public static fields: feature switches, endpoint URLs, numeric and
 * text settings, and UI strings. They are filled once, when the class is first initialized. Four
 * holder objects (switch, URL, info and string items) come from the application instance. When the
 * application returns null, orCached loads the copy saved in shared preferences under a fixed key
 * instead, and each field in a section then calls one getter on that holder. Static initializers
 * run top to bottom, so each holder is set just before the fields that read it, and
 * isMasterFeedReady runs near the end to fill the domain and channel lists if they are still null.
 * The boolean, int and String fields keep the values read at that moment; nothing here reads the
 * feed again.
 */
package com.sybezo.reader.app.common.utils;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.DomainItem;
import com.sybezo.reader.model.MasterFeedItems;

import java.util.ArrayList;

/**
 * The first read of any field here runs every initializer below, in order. No field is a
 * compile-time constant, so even SHARE_NOT_APPLICABLE triggers it. That first access needs
 * TOIApplication.getInstance() to return the live application, because each section dereferences
 * it.
 */
public class MasterFeedConstants {

    /**
     * Can start as null when the application has no list yet. isMasterFeedReady replaces it from
     * shared preferences under DATA_DOMAINS_LIST, but only near the end of class initialization,
     * so any initializer above that point would see the original value.
     */
    public static ArrayList<DomainItem> domainItems = TOIApplication.getInstance().getDomainItemValuesList();

    /**
     * Same rule as domainItems, with the fallback key DATA_CHANNELS; it is filled by the same late
     * step, not when this line runs.
     */
    public static ArrayList<ChannelItem> channelItems = TOIApplication.getInstance().getChannelItemsList();

    /**
     * Fixed text written here rather than read from the feed; compare BOOKMARK_NOT_APPLICABLE
     * further down, which comes from stringItems. The field is not final, so other code can
     * reassign it.
     */
    public static String SHARE_NOT_APPLICABLE = "Share is not available";
    public static String IMAGE_DOWNLOAD_NOT_APPLICABLE = "Image download is not available";

    /**
     * Starts false on every class load. Unlike IS_AD_FREE_NUDGE_ENABLE and the other switches, it
     * is not read from the switch object.
     */
    public static  boolean isAdFreeEnabled = false;
    //Switches
    private static MasterFeedItems.SwitchIems switchItems = orCached(TOIApplication.getInstance().getSwitch(), "DATA_SWITCH");
    /**
     * Every switch below reads switchItems directly. Static fields initialize in the order they
     * are written. So if the application returned null switchItems, its own initializer reads the
     * copy cached in shared preferences before this line runs.
     */
    public static boolean isHomeTopWidgetEnabled = switchItems.isHomeTopWidgetEnabled();
    /**
     * Each switch copies a boolean once. Static initializers run only once per class load, so a
     * switch that later flips in the feed leaves this field at its first value.
     */
    public static boolean isEasyDoEnabled = switchItems.isEasyDoEnabled();
    public static boolean isSeqDFPAdsEnabled = switchItems.isSeqDFPAdsEnabled();
    public static boolean isColumbiaAdEnabled = switchItems.isColumbiaAdEnabled();
    public static boolean isColumbiaRecommendationEnabled = switchItems.isColumbiaRecommendationEnabled();
    /**
     * The CTN, DFP and Columbia switches are independent booleans; no field here combines them, so
     * any rule about which ad source wins lives with the code that reads them.
     */
    public static boolean isCTNVideoAdsEnabled = switchItems.isCTNVideoAdsEnabled();
    public static boolean isLeadGenAdEnabled = switchItems.isLeadGenAdEnabled();
    public static boolean isDFPVideoAdEnabled = switchItems.isDFPVideoAdEnabled();
    public static boolean isCTNVideoAdAutoPlayEnabled = switchItems.isCTNVideoAdAutoPlayEnabled();
    public static boolean isAppUpdateNotificationEnabled = switchItems.isAppUpdateNotificationEnabled();
    public static boolean isAppIndexingEnabled = switchItems.isAppIndexingEnabled();
    public static boolean isElectionHomeWidgetEnabled = switchItems.isElectionHomeWidgetEnabled();
    public static boolean isSecondSplashEnabled = switchItems.isSecondSplashEnabled();
    public static boolean isRatePlugEnabled = switchItems.isRatePlugEnabled();
    public static boolean isNpsPlugEnabled = switchItems.isNpsPlugEnabled();
    public static boolean isSurveyEnabled = switchItems.isSurveyEnabled();
    /**
     * Several fields, such as showForceAd and isSSOSendOffer, use names that differ from their
     * getters; each still reads exactly one getter, as written.
     */
    public static boolean showForceAd = switchItems.isShowForceAd();
    public static boolean isMrecEnabled = switchItems.isMrecEnabled();
    public static boolean isSaverEnabled = switchItems.isSaverEnabled();
    public static boolean isSSOSendOffer = switchItems.isSendOffer();
    public static boolean isTriviaEnabled = switchItems.isTriviaEnabled();
    public static boolean isSpecialTickerEnabled = switchItems.isSpecialTickerEnabled();
    public static boolean isPersonalizationEnabled = switchItems.isPersonalisationEnabled();
    public static boolean isPrimeEnabled = switchItems.isPrimeEnabled();
    public static boolean isCokeEnabled = switchItems.isCokeSDKEnabled();
    public static boolean isDeleteDataEnabled = switchItems.isDeleteDataEnabled();
    public static boolean isDownloadDataEnabled = switchItems.isDownloadDataEnabled();
    /**
     * Like every switch, this reads its getter once, in textual order, during class
     * initialization.
     */
    public static boolean isAtfBtfCtnBackFillEnabled = switchItems.isATFBTFCTNbackfillEnabled();
    public static boolean isDFPFallbackEnabled = switchItems.isDFPFallbackEnabled();
    public static boolean isDFPProductHooksEnabled = switchItems.isDFPProductHooksEnabled();
    public static boolean isCTNInlineArticleShowEnabled = switchItems.isCTNinlinearticleshowenabled();
    public static boolean isCTNInlinePhotoShowEnabled = switchItems.isCTNinlinephotoshowenabled();
    public static boolean isCTNInlineBriefEnabled = switchItems.isCTNinlinebriefenabled();
    public static boolean isParallaxAdEnabled = switchItems.isParallaxAdEnabled();
    public static boolean isRefreshDfpInIndia = switchItems.isRefreshDfpInIndia();
    public static boolean isRefreshDfpOutsideIndia = switchItems.isRefreshDfpOutsideIndia();
    /**
     * Read from the switch object and stored separately from isAdFreeEnabled above; the two are
     * not tied together here.
     */
    public static boolean IS_AD_FREE_NUDGE_ENABLE = switchItems.isAdFreeNudgeEnabled();
    /**
     * The last switch. The URL holder below is resolved in the same way before any URL field reads
     * it.
     */
    public static boolean isToLogInvalidResponse = switchItems.isToLogInvalidResponse();


    //Urls
    private static MasterFeedItems.UrlItems urlItems = orCached(TOIApplication.getInstance().getUrls(), "DATA_URLS");
    /**
     * URL fields hold the strings the getters return at class load. A null from a getter is stored
     * as null; nothing here substitutes a default.
     */
    public static String APP_BROWSER_DATA_URL = urlItems.getAppBrowserDataUrl();
    public static String HOME_TOP_NEWS_URL = urlItems.getUrlHomeTopUrl();
    public static String SECOND_SPLASH_URL = urlItems.getUrlSecondSplash();
    public static String COMMENT_LIST = urlItems.getCommentList();
    public static String VIDEO_FEED = urlItems.getFeedVideo();
    public static String HOME_PAGE_URL = urlItems.getUrlHomePage();
    public static String FEED_POLL_URL = urlItems.getUrlFeedPoll();
    public static String SUBMIT_READ_VOTE_FEED = urlItems.getUrlSubmitPoll();
    public static String URL_PERSONA = urlItems.getUrlPersona();
    public static String URL_RECOMMENDED_APPS = urlItems.getUrlRecommendedApps();
    /**
     * Like the fields around it, this needs a non-null urlItems, which is either the application's
     * object or the copy cached under DATA_URLS.
     */
    public static String URL_SECTIONS_ALL = urlItems.getSectionAll();
    public static String MOVIE_REVIEW_FEED = urlItems.getFeedMovieReview();
    public static String DEEP_FEED = urlItems.getFeedDeep();
    public static String DB_ITEMID_FEED = urlItems.getDbItemId();
    public static String LS_ITEMID_FEED = urlItems.getLsItemId();
    public static String NEWS_ITEMID_FEED = urlItems.getNewsItemId();
    public static String photoGalleryLink = urlItems.getPhotogallery();
    public static String PHOTO_STORY_FEED = urlItems.getPhotoStoryFeed();
    public static String MARKET_DATA_FEED = urlItems.getFeedMarketData();
    public static String URL_OTHER_APPS_LINK = urlItems.getOtherApps();
    public static String SPECIALS_TICKER_URL = urlItems.getUrlSpecialsTicker();
    public static String SEARCH_FEED = urlItems.getFeedSearch();
    public static String CHECK_LIVE_TV_VISIBILITY = urlItems.getUrlLiveTvCheck();
    public static String CACHE_FEED_URL = urlItems.getCacheFeedUurl();
    /**
     * The three bookmark restore URLs are separate fields, one per content type, each from its own
     * getter.
     */
    public static String BOOKMARK_RESTORE_URL_NEWS = urlItems.getBookmarkRestoreNews();
    public static String BOOKMARK_RESTORE_URL_MOVIE_REVIEW = urlItems.getBookmarkRestoreMovieReview();
    public static String BOOKMARK_RESTORE_URL_PHOTO = urlItems.getBookmarkRestorePhoto();
    public static String URL_Election_App_Home_Widget = urlItems.getUrlElectionAppHomeWidget();
    public static String URL_TOP_WIDGET = urlItems.getUrlTopWidget();
    /**
     * API_POST_COMMENT below calls the same getter, so both start with the same string. They are
     * separate fields, so reassigning one leaves the other unchanged.
     */
    public static String POST_COMMENT = urlItems.getPostComment();
    public static String URL_TERMS_OF_USE = urlItems.getUrlTerms();
    public static String URL_PRIVACY_POLICY = urlItems.getUrlPrivacy();
    public static String URL_ABOUT_US = urlItems.getUrlAbout();
    public static String URL_THUMB = urlItems.getUrlThumb();
    public static String URL_PHOTO = urlItems.getUrlPhoto();
    public static String GEO_LOCATION_URL = urlItems.getGeoLocationUrl();
    public static String RATING_URL = urlItems.getRatingUrl();
    public static String NPS_URL = urlItems.getNpsUrl();
    public static String CONSENT_ACCEPTED_URL = urlItems.getUserConsentPostUrl();
    public static String MOVIE_RATING_URL = urlItems.getMovieRatingUrl();
    public static String LIVE_TV_GEO_URL = urlItems.getLivetvGeoURL();

    /**
     * The API_ fields hold comment action endpoints, each read from its own getter; the only
     * shared getter is the one noted on API_POST_COMMENT.
     */
    public static String API_TOP_COMMENT = urlItems.getUrlAPITopComment();
    public static String API_POST_COMMENT = urlItems.getPostComment(); //Reusing
    public static String API_FLAG_COMMENT = urlItems.getUrlAPIFlagComment();
    public static String API_REPLY_COMMENT = urlItems.getUrlAPIReplyComment();
    public static String API_UPVOTE_COMMENT = urlItems.getUrlAPIUpVoteComment();
    public static String API_DOWNVOTE_COMMENT = urlItems.getUrlAPIDownVoteComment();
    public static String API_COMMENT_COUNT = urlItems.getUrlAPICommentCount();
    /**
     * Each sort order gets its own comment list URL here and its own reply list URL below. Nothing
     * here maps an order to a URL; the caller picks the field.
     */
    public static String FEED_COMMENT_LIST_NEWEST = urlItems.getUrlFeedCommentListNewest();
    public static String FEED_COMMENT_LIST_OLDEST = urlItems.getUrlFeedCommentListOldest();
    public static String FEED_COMMENT_LIST_UPVOTED = urlItems.getUrlFeedCommentListUpVoted();
    public static String FEED_COMMENT_LIST_DOWNVOTED = urlItems.getUrlFeedCommentListDownVoted();
    public static String FEED_COMMENT_LIST_DISCUSSED = urlItems.getUrlFeedCommentListDiscussed();
    
    /**
     * These reply list fields mirror the five comment list orders above, field for field, but read
     * separate getters.
     */
    public static String FEED_REPLIES_LIST_NEWEST = urlItems.getUrlFeedRepliesListNewest();
    public static String FEED_REPLIES_LIST_OLDEST = urlItems.getUrlFeedRepliesListOldest();
    public static String FEED_REPLIES_LIST_UPVOTED = urlItems.getUrlFeedRepliesListUpVoted();
    public static String FEED_REPLIES_LIST_DOWNVOTED = urlItems.getUrlFeedReplyListDownVoted();
    public static String FEED_REPLIES_LIST_DISCUSSED = urlItems.getUrlFeedReplyListDiscussed();
    public static String FEED_MOVIE_RATE_COMMENT_INFO = urlItems.getCommentRateInfo();
    public static String TTS_URL = urlItems.getTtsUrl();
    public static String FEED_SEARCH_NEWS = urlItems.getUrlSearchNews();
    public static String FEED_SEARCH_PHOTO = urlItems.getUrlSearchPhoto();
    public static String USER_DATA_OTP_VERIFY = urlItems.getUserDataOtpPostUrl();
    public static String USER_DATA = urlItems.getUserDataPostUrl();
    public static String CITY_MAPPING_URL = urlItems.getCityMappingURL();
    public static String PRIME_SAVINGS_API = urlItems.getTpSavingAPI();
    public static String PRIME_USER_STATUS_API = urlItems.getTpUserStatusAPI();
    public static String PRIME_BENEFITS_API = urlItems.getPrimeBenefitsAPI();
    /**
     * Like every URL field, this keeps whatever the named getter returns, even where the field
     * name and getter name differ.
     */
    public static String ELECTION_PAGE_URL = urlItems.getDataHubUrl();
    public static String CUBE_PAGE_URL = urlItems.getCubeUrl();
    public static String API_DFP_ADS = urlItems.getDFPAdConfigURL();
    public static String GEO_URL_CITY = urlItems.getGeoUrlCity();
    public static String GEO_URL_COUNTRY = urlItems.getGeoUrlCountry();
    /**
     * The last URL field; infoItems is resolved only after this line.
     */
    public static String BRIEF_ITEM_URL= urlItems.getBriefItemUrl();



    //Info
    private static MasterFeedItems.InfoItems infoItems = orCached(TOIApplication.getInstance().getInfoItems(), "DATA_INFO");
    /**
     * Values whose getters return String, such as VDO_TIMEOUT and the count fields, are stored
     * unparsed. Int fields such as AD_BIT_RATE hold the getter's int directly, so they can never
     * be null.
     */
    public static String VDO_TIMEOUT = infoItems.getVideoAdTimeout();
    public static String CTN_SLOT_ID = infoItems.getCtnSlotId();
    public static String CTN_YOU_MAY_LIKE_SLOT_ID = infoItems.getYouMayLikeSlotId();
    public static String CTN_VIDEO_SLOT_ID = infoItems.getCtnVideoSlotId();
    public static String FUNFACT_COUNT = infoItems.getFuntFactsCount();
    public static String WES_COUNT = infoItems.getWesCount();
    public static String TIMELINE_COUNT = infoItems.getTimeLineCount();
    public static String FC_COUNT = infoItems.getFullCoverageCount();
    public static String QNA_COUNT = infoItems.getNeedToKnowCount();
    /**
     * The two update time values stay Strings here; any conversion to a number or duration is left
     * to the code that reads them.
     */
    public static String DFP_UPDATE_TIME = infoItems.getDfpUpdateTime();
    public static String FEEDURL_UPDATE_TIME = infoItems.getFeedUrlListUpdateTIme();
    /**
     * An int read once at class load; a later change in the feed does not reach this field.
     */
    public static int AD_BIT_RATE = infoItems.getAdBitRate();
    public static int RATING_PLUG_COUNT = infoItems.getRatePlugElegScreenCnt();
    public static String SHOW_PAGE_COUNT = infoItems.getShowPageCount();
    /**
     * These arrays are stored as single Strings, exactly as the getters return them. Splitting
     * them into items is done elsewhere.
     */
    public static String HOME_SECTION_ARRAY = infoItems.getHomeSectionArray();
    public static String OEM_PATHS_ARRAY = infoItems.getOemPathsArray();
    public static String TOPNEWSCOUNT = infoItems.getTopNewsCount();
    public static String SEC_WIDGET_ITEMS_COUNT = infoItems.getSectionWidgetItemCount();
    /**
     * An int, while SEC_WIDGET_ITEMS_COUNT above is a String; both come straight from infoItems
     * with no conversion between them.
     */
    public static int SEC_WIDGET_ITEMS_DISPLAY = infoItems.getSectionWidgetItemsDisplay();
    public static int AD_FREE_SCREEN_COUNT = infoItems.getAdFreeScreenCount();

    /**
     * SHARE_SOURCE is a plain String, but the two fields after it store nested objects returned by
     * their getters.
     */
    public static  String SHARE_SOURCE = infoItems.getShareIntentSource();
    /**
     * Stores the object the getter returns, not a copy of its values. Unlike the primitive and
     * String fields, it reflects any later change made to that same object.
     */
    public static  MasterFeedItems.InfoItems.ShareCampaignItems SHARE_CAMPAIGN = infoItems.getShareIntentCampaign();
    public static MasterFeedItems.InfoItems.ShareMediumItems SHARE_MEDIUM = infoItems.getShareIntentMedium();

    public static String TOP_NEWS_GEO_CITIES = infoItems.getTopNewsGeoCities();
    public static String OLD_STORY_LIMIT = infoItems.getOldStoryLimit();
    public static String CUBE_DISABLE_FREQ = infoItems.getCubeDisableFreq();
    /**
     * An int taken from infoItems once. It does not follow later feed updates any more than the
     * switch fields do.
     */
    public static int REFRESH_AD_INTERVAL = infoItems.getRefreshAdInterval();

    public static int PRIME_INLINE_BLOCKER_FOR_ARTICLE_AFTER_THIS_PARAGRAPH = infoItems.getParagraphCountForPrimeBlocker();

    /**
     * The India and outside-India ad and pre-roll priorities are kept as four raw Strings.
     * Choosing between them by location is left to the reader.
     */
    public static String ADS_PRIORITY_INDIA = infoItems.getAdsPriorityIndia();
    public static String ADS_PRIORITY_EX_INDIA = infoItems.getAdsPriorityOutsideIndia();
    public static String PRE_ROLL_PRIORITY_INDIA = infoItems.getPrerollAdsInIndia();
    public static String PRE_ROLL_PRIORITY_EX_INDIA = infoItems.getPrerollAdsExIndia();
    /**
     * The last info field; stringItems is resolved only after this line.
     */
    public static int CONSCENT_SCREEN_COUNT = infoItems.getConsentCount();


    //Strings
    private static MasterFeedItems.StringItems stringItems = orCached(TOIApplication.getInstance().getStrings(), "DATA_STRINGS");
    /**
     * String fields read stringItems, which is either the application's object or the copy cached
     * under DATA_STRINGS. Each getter runs once, in the order written.
     */
    public static String PHOTOS_HEADLINE = stringItems.getPhotosHeadline();
    public static String LIVE_TV = stringItems.getLiveTv();
    public static String MORE_APP = stringItems.getMoreApp();
    public static String RECOMMENDED_APP = stringItems.getRecommendedApps();
    public static String HOME = stringItems.getHome();
    public static String COMMENTS = stringItems.getComments();
    public static String REVIEWS = stringItems.getReviews();
    public static String SEARCH = stringItems.getSearch();
    /**
     * Like the other string fields, this keeps whatever the getter returns, including null.
     */
    public static String NOTIFICATION_NEWS = stringItems.getNotificationNews();
    public static String MOVIES = stringItems.getMovies();
    public static String NEWS = stringItems.getNews();
    public static String TOP_NEWS = stringItems.getTopNews();
    public static String BOOKMARK = stringItems.getBookmark();
    public static String BOOKMARKS = stringItems.getBookmarks();
    public static String RECOMMENDED = stringItems.getRecommended();
    public static String WE_RECOMMEND = stringItems.getWeRecommend();
    public static String AROUND_THE_WEB = stringItems.getAroundTheWeb();
    public static String ALREADY_RATED_MOVIE_TOAST = stringItems.getAlreadyRatedMovieToast();
    public static String FILL_THE_REVIEW = stringItems.getFillTheReview();
    public static String FILL_THE_COMMENT = stringItems.getFillTheComment();
    public static String HINT_TEXT_NEWS = stringItems.getHintTextNews();
    public static String HINT_TEXT_MOVIE = stringItems.getHintTextMovie();
    public static String HINT_TEXT_FIRST = stringItems.getHintTextFirst();
    public static String ADD_REVIEW = stringItems.getAddReview();
    public static String ADD_COMMENT = stringItems.getAddComment();
    public static String LOGIN_TO_REVIEW = stringItems.getLoginToReview();
    public static String LOGIN_TO_COMMENT = stringItems.getLoginToComment();
    /**
     * The comment toast messages are separate fields; nothing here chooses between them.
     */
    public static String COMMENT_SUCCESS_TOAST_MESSAGE = stringItems.getCommentSuccessToastMessage();
    public static String COMMENT_ABUSIVE_TOAST_MESSAGE = stringItems.getCommentAbusiveToastMessage();
    public static String COMMENT_FAILURE_TOAST_MESSAGE = stringItems.getCommentFailureToastMessage();
    public static String NETWORK_ERROR_TOAST_MESSAGE = stringItems.getNetworkErrorToastMessage();
    public static String COMMENT_ERROR_TOAST_MESSAGE = stringItems.getCommentErrorToastMessage();
    public static String BOOKMARK_SAVED_TOAST_MESSAGE = stringItems.getBookmarkSavedToastMessage();
    public static String BOOKMARK_REMOVED_TOAST_MESSAGE = stringItems.getBookmarkRemovedToastMessage();

    /**
     * Comes from the feed, whereas SHARE_NOT_APPLICABLE and IMAGE_DOWNLOAD_NOT_APPLICABLE near the
     * top are fixed in code.
     */
    public static String BOOKMARK_NOT_APPLICABLE = stringItems.getBookmarkNotAvailable();
    public static String FONT_NOT_APPLICABLE = stringItems.getFontSettingNotAvailable();

    public static String BOOKMARK_NOT_SAVED_NEWS = stringItems.getBookmarkNotSavedNews();
    public static String BOOKMARK_NOT_SAVED_PHOTO = stringItems.getBookmarkNotSavedPhoto();
    public static String NO_BOOKMARK_SAVED = stringItems.getNoBookmarkSaved();
    public static String SHARE_CHOOSER_TITLE = stringItems.getShareChooserTitle();
    public static String WAIT_FOR_LOAD = stringItems.getWaitForLoad();
    public static String REQUEST_FAILURE_MESSAGE = stringItems.getRequestFailureMessage();
    public static String PROCESSING_FAILED = stringItems.getProcessingFailed();
    public static String VIDEO_ERROR = stringItems.getVideoError();
    public static String APP_SHARE_TITLE = stringItems.getAppShareTitle();
    public static String APP_INDEXING_SCHEME = stringItems.getAppIndexingScheme();
    /**
     * TOI_PACKAGE_NAME and APP_PACKAGE below read different getters, so they can differ.
     */
    public static String TOI_PACKAGE_NAME = stringItems.getAppPackageName();
    public static String PHOTOS = stringItems.getPhotos();
    public static String PASSWORDHINTTEXT = stringItems.getPasswordhinttext();
    public static String APP_PACKAGE = stringItems.getAppPackage();
    public static String VIA_TEXT = stringItems.getViaText();
    public static String DB_MORNING_TEXT = stringItems.getDbMorningText();
    public static String DB_EVENING_TEXT = stringItems.getDbEveningText();
    public static String DB_SUBS_TEXT = stringItems.getDbSubscribeSuccess();
    public static String MARKET_SUBS_TEXT = stringItems.getMarketSubscribeSuccess();
    public static String KEY_HTML_VIEW_COOKIE = stringItems.getKeyHtmlViewCookie();
    public static String PUSH_DEFAULT = stringItems.getPushDefault();
    public static String TERMS_AND_COND = stringItems.getTermsAndCond();
    public static String SETTINGS_DEFAULT_ANDROID_MAILID = stringItems.getSettingsDefaultAndroidMailid();
    public static String IMAGE_DOWNLOADER_NETWORK_DIALOG_TITLE = stringItems.getImageDownloaderNetworkDialogTitle();
    public static String MOVIE_TAG = stringItems.getMovieTag();
    public static String NOTIFICATION_NEWS_ANALITICS = stringItems.getNotificationNewsAnalitics();
    public static String DATEFORMAT_REFRESH = stringItems.getDateformatRefresh();
    public static String TIMES_TV_DOMAIN = stringItems.getTimesTvDomain();
    public static String SEARCH_BY_RELEVANCE = stringItems.getSearchByRelevance();
    public static String HELP_SWIPE_TEXT = stringItems.getHelpSwipeText();
    public static String MASTERFEED_UPDATE_MSG = stringItems.getMasterFeedUpdateMsg();

    /**
     * The consent texts are read together here. CONSCENT_SCREEN_COUNT in the info section is a
     * separate int from another holder.
     */
    public static String CONSENT_INTRO_TEXT = stringItems.getConsentIntroText();
    public static String CONSENT_WHATS_COLLECTED_TEXT = stringItems.getConsentWhatsCollectedText();
    public static String CONSENT_WHATS_COLLECTED_INFO_TEXT = stringItems.getConsentWhatsCollectedInfo();
    public static String TOI_PLUS_THANK_YOU_TEXT = stringItems.getToiPlusThankYouText();

    public static String TOI_PLUS_WELCOME_DESC1 = stringItems.getToiPlusWelcomeDesc1();


    public static String TOI_PLUS_WELCOME_DESC2 = stringItems.getToiPlusWelcomeDesc2();

    public static String TTS_PREVIEW_TEXT = stringItems.getTtsPreviewText();
    public static String LOCATION_PLUG_TEXT = stringItems.getLocationPlugText();

    public static String TOI_PLUS_LOGIN_TEXT = stringItems.getPlusLoginText();
    public static String TOI_PLUS_LOGIN_HEADER = stringItems.getPlusLoginHeader();

    /**
     * The only array field. It holds the array the getter returns, so writing to its elements
     * changes that array for every holder of the same reference.
     */
    public static String[] MR_RATING_STRING_ARRAY = stringItems.getMR_StringArray();

    /**
     * The subscription texts below are split by state (already active, active, expired, free trial
     * expired, start free trial) and by variant (video, list, dark); each combination is its own
     * field with its own getter.
     */
    public static String TOI_PLUS_SUBSCRIPTION_ALREADY_ACTIVE_TITLE =  stringItems.getPlusSubscriptionAlreadyActiveTitle();
    public static String TOI_PLUS_SUBSCRIPTION_ALREADY_ACTIVE_SUMMARY_LIST =  stringItems.getPlusSubscriptionAlreadyActiveSummaryList();

    public static String TOI_PLUS_SUBSCRIPTION_ACTIVE_TITLE =  stringItems.getPlusSubscriptionActiveTitle();

    public static String TOI_PLUS_SUBSCRIPTION_EXPIRED_TITLE = stringItems.getPlusSubscriptionExpiredTitle();
    public static String TOI_PLUS_SUBSCRIPTION_EXPIRED_TITLE_VIDEO = stringItems.getPlusSubscriptionExpiredTitleVideo();
    public static String TOI_PLUS_SUBSCRIPTION_EXPIRED_TITLE_LIST = stringItems.getPlusSubscriptionExpiredTitleList();

    public static String TOI_PLUS_FREE_TRIAL_EXPIRED_TITLE = stringItems.getPlusFreeTrialExpiredTitle();
    public static String TOI_PLUS_FREE_TRIAL_EXPIRED_TITLE_VIDEO = stringItems.getPlusFreeTrialExpiredTitleVideo();
    public static String TOI_PLUS_FREE_TRIAL_EXPIRED_TITLE_LIST = stringItems.getPlusFreeTrialExpiredTitleList();

    public static String TOI_PLUS_START_FREE_TITLE = stringItems.getPlusStartFreeTrialTitle();
    public static String TOI_PLUS_START_FREE_TITLE_DARK = stringItems.getPlusStartFreeTrialTitleDark();
    public static String TOI_PLUS_START_FREE_TRAIL_TITLE_VIDEO = stringItems.getPlusStartFreeTrialTitleVideo();
    public static String TOI_PLUS_START_FREE_TRAIL_TITLE_LIST = stringItems.getPlusStartFreeTrialTitleList();


    /**
     * This is a single String as returned; nothing here fills in or formats any value inside it.
     */
    public static String TOI_PLUS_SUBSCRIPTION_ENDED_ON = stringItems.getPlusSubscriptionEndedOn();

    public static String TOI_PLUS_SUBSCRIPTION_ACTIVE_SUMMARY_LIST =  stringItems.getPlusSubscriptionActiveSummaryList();

    public static String TOI_PLUS_START_FREE_TRAIL_SUMMARY_VIDEO = stringItems.getPlusStartFreeTrialSummaryVideo();

    public static String TOI_PLUS_START_FREE_TRAIL_SUMMARY_LIST =  stringItems.getPlusStartFreeTrialSummaryList();

    public static String TOI_PLUS_START_FREE_TRAIL_EXPIRED_SUMMARY_LIST =   stringItems.getPlusStartFreeTrialExpiredSummaryList();

    /**
     * The benefit texts and the image ids after them are paired only by name; each is read from
     * its own getter.
     */
    public static String TOI_PLUS_BENEFIT_AD_FREE_TEXT =   stringItems.getPlusBenifitAdfreeText();
    public static String TOI_PLUS_BENEFIT_CONTENT_TEXT =   stringItems.getPlusBenifitContentText();
    public static String TOI_PLUS_BENEFIT_SERVICE_TEXT =   stringItems.getPlusBenifitServiceText();

    public static String TOI_PLUS_BENEFIT_AD_FREE_IMAGE_ID =   stringItems.getPlusBenifitAdfreeImageid();
    public static String TOI_PLUS_BENEFIT_CONTENT_IMAGE_ID =   stringItems.getPlusBenifitContentImageid();

    public static String TOI_PLUS_LEARN_MORE_TEXT = stringItems.getPlusLearnMoreText();

    /**
     * The CTA texts mirror the subscription states above, one field per state, with a separate
     * video variant for the active state.
     */
    public static String TOI_PLUS_SUBSCRIPTION_ACTIVE_CTA = stringItems.getPlusSubscriptionActiveCTA();
    public static String TOI_PLUS_SUBSCRIPTION_ACTIVE_CTA_VIDEO = stringItems.getPlusSubscriptionActiveCTAVideo();
    public static String TOI_PLUS_SUBSCRIPTION_EXPIRED_CTA = stringItems.getPlusSubscriptionExpiredCTA();
    public static String TOI_PLUS_FREE_TRAIL_EXPIRED_CTA = stringItems.getPlusFreeTrialExpiredCTA();
    public static String TOI_PLUS_START_FREE_TRAIL_CTA = stringItems.getPlusStartFreeTrialCTA();

    public static String TOI_PLUS_ALREADY_MEMBER_TEXT = stringItems.getPlusAlreadMemberText();

    public static String TOI_PLUS_WELCOME_POP_UP_TEXT = stringItems.getPlusWelcomePopuptext();
    public static String TOI_PLUS_WELCOME_POP_UP_CTA_TEXT = stringItems.getPlusWelcomePopupCtaText();

    /**
     * These hold image values as Strings from the feed; how they are turned into images is left to
     * the reader.
     */
    public static String TOI_PLUS_IMAGE_LOGIN_HOOK = stringItems.getPlusImageLoginHook();
    public static String TOI_PLUS_IMAGE_USER_PROFILE = stringItems.getPlusImageUserProfile();
    public static String TOI_PLUS_IMAGE_FEATURED_STORY = stringItems.getPlusImageFeaturedStory();
    public static String TOI_PLUS_IMAGE_PLUS_ONLY = stringItems.getPlusImagePlusOnly();

    public static String TOI_PLUS_IMAGE_BOOKMARK = stringItems.getPlusImageBookmark();

    public static String TOI_PLUS_IMAGE_NAVIGATION_WHITE = stringItems.getPlusImageNavigationWhite();
    public static String TOI_PLUS_IMAGE_NAVIGATION_BLACK = stringItems.getPlusImageNavigationBlack();

    public static String TOI_PLUS_IMAGE_WELCOME_TO_TOI = stringItems.getPlusImageWelcomeToToi();
    public static String TOI_PLUS_IMAGE_WELCOME_POPUP_BOY = stringItems.getPlusImageWelcomePopupBoy();
    public static String TOI_PLUS_IMAGE_WELCOME_POPUP_BRANDS = stringItems.getPlusImageWelcomePopupBrands();

    public static String TOI_PLUS_IMAGE_HOME_SCREEN_BRANDING = stringItems.getPlusImageHomeScreenBranding();
    public static String TOI_PLUS_IMAGE_HOME_SCREEN_LOGO_BRANDING = stringItems.getPlusImageHomeScreenLogoBranding();

    /**
     * The introducing texts are three numbered benefit fields plus a heading, each from its own
     * getter.
     */
    public static String TOI_PLUS_GET_INTRODUCING_TEXT = stringItems.getPlusIntroducingText();
    public static String TOI_PLUS_GET_INTRODUCING_Benefit_ONE_TEXT = stringItems.getPlusIntroducingBenefitOneText();
    public static String TOI_PLUS_GET_INTRODUCING_Benefit_TWO_TEXT = stringItems.getPlusIntroducingBenefitTwoText();
    public static String TOI_PLUS_GET_INTRODUCING_Benefit_THREE_TEXT = stringItems.getPlusIntroducingBenefitThreeText();

    /**
     * The nudge texts come in free and subscribed pairs: text, headline, CTA and expiry text.
     */
    public static String TOI_PLUS_NUDGE_FREE_TEXT = stringItems.getPlusNudgeFreeText();

    public static String TOI_PLUS_NUDGE_SUBSCRIBED_TEXT = stringItems.getPlusNudgeSubscribedText();
    public static String TOI_PLUS_NUDGE_FREE_HEADLINE = stringItems.getPlusNudgeFreeHeadline();

    public static String TOI_PLUS_NUDGE_SUBSCRIBED_HEADLINE = stringItems.getPlusNudgeSubscribedHeadline();

    public static String TOI_PLUS_NUDGE_SUBSCRIBED_CTA = stringItems.getPlusNudgeSubscribedCta();
    public static String TOI_PLUS_NUDGE_FREE_CTA = stringItems.getPlusNudgeFreeCta();

    public static String TOI_PLUS_NUDGE_FREE_EXPIRY_TEXT = stringItems.getPlusNudgeFreeExpiryText();
    public static String TOI_PLUS_NUDGE_SUBSCRIBED_EXPIRY_TEXT = stringItems.getPlusNudgeSubscribedExpiryText();

    /**
     * The briefs nudge fields are separate from the free and subscribed nudge fields above.
     */
    public static String PLUS_NUDGE_BRIEFS_HEADING = stringItems.getPlusNudgeBriefHeadline();
    public static String PLUS_NUDGE_BRIEFS_SUMMARY = stringItems.getPlusNudgeBriefsSummary();
    public static String PLUS_NUDGE_BRIEFS_CTA = stringItems.getPlusNudgeBriefsCTA();

    /**
     * These three are final, so they cannot be reassigned. They are still set by method calls
     * during class initialization, not at compile time.
     */
    public static final String PLUS_AD_FREE_NUDGE_TEXT = stringItems.getPlusAdFreeNudgeText();
    public static final String PLUS_AD_FREE_CTA1 = stringItems.getPlusAdFreeCTA1();
    public static final String PLUS_AD_FREE_CTA2 = stringItems.getPlusAdFreeCTA2();

    /**
     * This initializer runs only after every field written above it has been initialized. The
     * lists it may load from shared preferences are therefore seen only by code that runs later.
     */
    private static boolean isMasterFeedReady = isMasterFeedReady();
    /**
     * Like the string fields above, it reads stringItems, which its own initializer already filled
     * from shared preferences when the application returned null.
     */
    public static String OLD_STORY_TEXT = stringItems.getOldStoryText();

    // Loads any master feed part that is still missing from the copy cached in shared preferences.
    private static boolean isMasterFeedReady() {
        // Only a null list is replaced. A non-null list from the application is kept even when it
        // is empty.
        if (domainItems == null) {
            // The cast checks only that the stored object is an ArrayList, not its element type.
            // If the lookup yields null, domainItems stays null.
            domainItems = (ArrayList<DomainItem>) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "DATA_DOMAINS_LIST");
        }
        // Checked separately from domainItems, so one list can come from the application while the
        // other comes from shared preferences.
        if (channelItems == null) {
            // Same lookup as above under DATA_CHANNELS. A null result leaves channelItems null.
            channelItems = (ArrayList<ChannelItem>) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "DATA_CHANNELS");
        }
        // Always true; the method is called for its effect on the two lists, not for this value.
        return true;
    }

    // Returns value, or the copy cached in shared preferences under key when value is null.
    @SuppressWarnings("unchecked")
    private static <T> T orCached(T value, String key) {
        // The cast is unchecked. A cached object of the wrong type fails only at the assignment to
        // the typed holder field, with a ClassCastException. A null from both sources is returned
        // as null, and the first getter call on it throws. Any exception in these initializers
        // surfaces as ExceptionInInitializerError, and the class then stays unusable for the rest
        // of the process.
        return value != null ? value : (T) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), key);
    }


}
