/*
 * Holds the app's master feed as a tree of Gson-mapped objects. Eight top-level fields take the
 * JSON sections "urls", "domains", "switch", "channels", "strings", "info", "ads" and "images".
 * StringItems, UrlItems, SwitchIems and InfoItems each mirror one section, one field per key named
 * by @SerializedName; InfoItems in turn holds ShareMediumItems and ShareCampaignItems. Callers
 * chain getters from the root, such as getSwitchIems().isPrimeEnabled(), so a section missing from
 * the feed gives null at that step. Most members return a stored value as is; getMR_StringArray,
 * getPrimeBenefitsAPI and getSectionWidgetItemsDisplay add fallbacks, and some setters overwrite
 * parsed values in place.
 */
package com.sybezo.reader.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Root of the tree, with no setters and no logic. Each getter hands back the stored section, list
 * or map itself rather than a copy. A change a caller makes to getDomains(), getChannels() or
 * getImages() is therefore seen by every other reader of the same feed object.
 */
public class MasterFeedItems extends BusinessObject {

    /**
     * Every class in the tree declares its own serialVersionUID of 1L. When instances go through
     * Java serialization, the stored value must match the class's value, so changing it makes
     * previously written instances fail to load.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("urls")
    private UrlItems urlItems;

    /**
     * Filled as an ArrayList of DomainItem in the order the feed lists them. A missing "domains"
     * key leaves the field null, while an empty JSON array gives an empty list, so callers have to
     * handle both cases.
     */
    @SerializedName("domains")
    private ArrayList<DomainItem> domains;

    /**
     * Holds the feature flags. If the feed has no "switch" object, this reference stays null, and
     * a chained call such as getSwitchIems().isPrimeEnabled() throws NullPointerException unless
     * the section is checked first.
     */
    @SerializedName("switch")
    private SwitchIems switchIems;

    /**
     * Same null-versus-empty rule as domains: absent key gives null, [] gives an empty list of
     * ChannelItem.
     */
    @SerializedName("channels")
    private ArrayList<ChannelItem> channels;

    /**
     * Null when the feed has no "strings" object; all text lookups through getStringItems() depend
     * on it.
     */
    @SerializedName("strings")
    private StringItems stringItems;

    /**
     * Null when the feed has no "info" object; counts, ad ordering and share tags all hang off it.
     */
    @SerializedName("info")
    private InfoItems infoItems;

    /**
     * The JSON key is "ads" while the field is named extraAds; the key alone decides what Gson
     * fills.
     */
    @SerializedName("ads")
    private AdCollectionItem extraAds;
    /**
     * Gson fills this map with whatever keys the "images" object carries. Looking up a key the
     * feed did not send returns null, as with any HashMap, and the whole map is null if "images"
     * is absent.
     */
    @SerializedName("images")
    private HashMap<String, String> images;


    /**
     * Returns the live map. Puts or removes done by a caller change what every later caller of
     * getImages sees.
     */
    public HashMap<String, String> getImages() {
        return images;
    }

    /**
     * Null when "ads" is missing from the feed.
     */
    public AdCollectionItem getExtraAds() {
        return extraAds;
    }

    /**
     * Returns the parsed list itself, so sorting or filtering it in place alters the shared feed
     * data.
     */
    public ArrayList<ChannelItem> getChannels() {
        return channels;
    }

    /**
     * Same live-list rule as getChannels.
     */
    public ArrayList<DomainItem> getDomains() {
        return domains;
    }

    /**
     * The only way to reach the boolean flags; check for null before calling any is... method on
     * the result.
     */
    public SwitchIems getSwitchIems() {
        return switchIems;
    }

    /**
     * Entry point for every endpoint address. It is null when "urls" is missing, which also rules
     * out the built-in fallback in getPrimeBenefitsAPI.
     */
    public UrlItems getUrlItems() {
        return urlItems;
    }

    /**
     * Entry point for all feed-provided text, including getMR_StringArray with its resource
     * fallback.
     */
    public StringItems getStringItems() {
        return stringItems;
    }

    /**
     * Entry point for the numeric and ad settings, including getSectionWidgetItemsDisplay with its
     * default of 5.
     */
    public InfoItems getInfoItems() {
        return infoItems;
    }

    /**
     * Text and image-reference values from the "strings" section, one String per key. No field
     * here has an initializer, so each one is null when its key is missing. It is a non-static
     * inner class: code other than Gson that wants an instance must write feed.new StringItems()
     * with an existing MasterFeedItems.
     */
    public class StringItems extends BusinessObject {

        /**
         * A nested class needs its own constant; the outer class's serialVersionUID does not cover
         * it.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Gson rejects a class in which two fields declare the same serialized name. A key added
         * to this long list must therefore not repeat one already present, or parsing of the whole
         * feed fails.
         */
        @SerializedName("home")
        private String home;
        @SerializedName("bookmarks")
        private String bookmarks;
        /**
         * The bookmark toast and notice texts here are plain Strings with no default. A caller
         * that shows one directly gets null text when the feed omits the key.
         */
        @SerializedName("bookmark_saved_toast_message")
        private String bookmarkSavedToastMessage;
        @SerializedName("bookmark_removed_toast_message")
        private String bookmarkRemovedToastMessage;
        @SerializedName("bookmark_not_saved_news")
        private String bookmarkNotSavedNews;
        @SerializedName("bookmark_not_saved_photo")
        private String bookmarkNotSavedPhoto;
        @SerializedName("bookmark_not_available")
        private String bookmarkNotAvailable;
        @SerializedName("bookmark")
        private String bookmark;
        @SerializedName("font_setting_not_available")
        private String fontSettingNotAvailable;
        @SerializedName("network_error_toast_message")
        private String networkErrorToastMessage;
        /**
         * Stored as text exactly as the feed sends it; nothing here checks its format.
         */
        @SerializedName("settings_default_android_mailid")
        private String settingsDefaultAndroidMailid;
        @SerializedName("share_chooser_title")
        private String shareChooserTitle;
        @SerializedName("app_share_title")
        private String appShareTitle;
        @SerializedName("news")
        private String news;
        @SerializedName("recommended")
        private String recommended;
        @SerializedName("photos")
        private String photos;
        @SerializedName("movies")
        private String movies;
        @SerializedName("live_tv")
        private String liveTv;
        @SerializedName("search")
        private String search;
        @SerializedName("terms_and_cond")
        private String termsAndCond;
        @SerializedName("via_text")
        private String viaText;
        @SerializedName("add_comment")
        private String addComment;
        @SerializedName("add_review")
        private String addReview;
        @SerializedName("comments")
        private String comments;
        @SerializedName("reviews")
        private String reviews;
        @SerializedName("fill_the_review")
        private String fillTheReview;
        @SerializedName("fill_the_comment")
        private String fillTheComment;
        /**
         * Like every string in this class, it has no built-in fallback text; callers that need one
         * must supply their own.
         */
        @SerializedName("request_failure_message")
        private String requestFailureMessage;
        @SerializedName("login_to_review")
        private String loginToReview;
        @SerializedName("login_to_comment")
        private String loginToComment;
        @SerializedName("processing_failed")
        private String processingFailed;
        @SerializedName("comment_abusive_toast_message")
        private String commentAbusiveToastMessage;
        @SerializedName("comment_success_toast_message")
        private String commentSuccessToastMessage;
        @SerializedName("comment_failure_toast_message")
        private String commentFailureToastMessage;
        @SerializedName("comment_error_toast_message")
        private String commentErrorToastMessage;
        @SerializedName("app_package")
        private String appPackage;
        @SerializedName("app_indexing_scheme")
        private String appIndexingScheme;
        /**
         * JSON keys are case-sensitive, so "mkt_Subscribe_success" with its capital S must match
         * the feed exactly, unlike the all-lower-case keys around it.
         */
        @SerializedName("mkt_Subscribe_success")
        private String MarketSubscribeSuccess;
        @SerializedName("db_subscribe_success")
        private String dbSubscribeSuccess;
        @SerializedName("hint_text_first")
        private String hintTextFirst;
        @SerializedName("hint_text_news")
        private String hintTextNews;
        @SerializedName("hint_text_movie")
        private String hintTextMovie;
        @SerializedName("help_swipe_for_more_news")
        private String helpSwipeText;
        @SerializedName("video_error")
        private String videoError;
        @SerializedName("app_package_name")
        private String appPackageName;
        @SerializedName("tts_preview_text")
        private String ttsPreviewText;
        /**
         * The feed sends ratingsName as one comma-separated string, not a JSON array.
         * getMR_StringArray splits it, and it has no getter of its own.
         */
        @SerializedName("ratingsName")
        private String mrRatingsName;
        @SerializedName("no_bookmark_saved")
        private String noBookmarkSaved;
        @SerializedName("old_story_text")
        private String oldStoryText;
        @SerializedName("notification_news")
        private String notificationNews;
        @SerializedName("notification_news_analitics")
        private String notificationNewsAnalitics;
        @SerializedName("movie_tag")
        private String movieTag;
        /**
         * Kept as the raw pattern text from the feed; nothing in this class turns it into a
         * formatter.
         */
        @SerializedName("dateformat_refresh")
        private String dateformatRefresh;


        @SerializedName("photos_headline")
        private String photosHeadline;
        @SerializedName("wait_for_load")
        private String waitForLoad;
        @SerializedName("consent_intro_text")
        private String consentIntroText;
        @SerializedName("consent_whats_collected")
        private String consentWhatsCollectedText;
        @SerializedName("consent_whats_collected_info")
        private String consentWhatsCollectedInfo;
        /**
         * Read through getKeyHtmlViewCookie as plain text; no parsing is done here.
         */
        @SerializedName("key_html_view_cookie")
        private String keyHtmlViewCookie;

        /**
         * The key is "master_feed_update_text"; getMasterFeedUpdateMsg returns it.
         */
        @SerializedName("master_feed_update_text")
        private String masterFeedUpdateMsg;

        @SerializedName("db_morning_text")
        private String dbMorningText;
        @SerializedName("db_evening_text")
        private String dbEveningText;
        @SerializedName("location_plug_text")
        private String locationPlugText;

        @SerializedName("around_the_web")
        private String aroundTheWeb;
        /**
         * The key is spelled "nofication_dialog_text", and the field and getter keep that
         * spelling; the feed must use the same spelling.
         */
        @SerializedName("nofication_dialog_text")
        private String noficationDialogText;

        @SerializedName("already_rated_movie_toast")
        private String alreadyRatedMovieToast;
        /**
         * The key is "passwordhinttext" with no separators; Gson matches it exactly.
         */
        @SerializedName("passwordhinttext")
        private String passwordhinttext;
        /**
         * The field name differs from its key: this holds the "image_popup_text" value, returned
         * by getImageDownloaderNetworkDialogTitle.
         */
        @SerializedName("image_popup_text")
        private String imageDownloaderNetworkDialogTitle;
        /**
         * TOI PLUS
         */
        @SerializedName("plus_image_featured_story_")
        private String plusImageFeaturedStory;
        /**
         * The plus_image_* keys hold image references as Strings. Each one has both a getter and a
         * setter below, so code can replace a value after parsing.
         */
        @SerializedName("plus_image_bookmark")
        private String plusImageBookmark;
        @SerializedName("plus_image_home_screen_branding")
        private String plusImageHomeScreenBranding;
        /**
         * Holds the "plus_image_home_list_header" value, although the field and getter names speak
         * of logo branding.
         */
        @SerializedName("plus_image_home_list_header")
        private String plusImageHomeScreenLogoBranding;
        @SerializedName("plus_image_login_hook")
        private String plusImageLoginHook;
        @SerializedName("plus_image_navigation_black")
        private String plusImageNavigationBlack;
        @SerializedName("plus_image_navigation_white")
        private String plusImageNavigationWhite;
        @SerializedName("plus_image_plus_only")
        private String plusImagePlusOnly;
        @SerializedName("plus_image_user_profile")
        private String plusImageUserProfile;
        @SerializedName("plus_image_welcome_popup_boy")
        private String plusImageWelcomePopupBoy;
        @SerializedName("plus_image_welcome_popup_brands")
        private String plusImageWelcomePopupBrands;
        @SerializedName("plus_image_welcome_to_toi")
        private String plusImageWelcomeToToi;
        /**
         * Plain text with a getter and no setter, so only a new parse changes it.
         */
        @SerializedName("plus_login_header")
        private String plusLoginHeader;
        @SerializedName("plus_login_text")
        private String plusLoginText;

        /**
         * Most getters in this class return the stored field unchanged. A null return means the
         * feed lacked the key or sent JSON null.
         */
        public String getShareChooserTitle() {
            return shareChooserTitle;
        }

        public String getAroundTheWeb() {
            return aroundTheWeb;
        }

        /**
         * Field order has no effect on parsing, since Gson matches by key. Declarations placed
         * among the getters, like this one, map the same way as the block above.
         */
        @SerializedName("top_news")
        private String topNews;

        /**
         * Returns the value of the key "nofication_dialog_text".
         */
        public String getNoficationDialogText() {
            return noficationDialogText;
        }

        public String getDbMorningText() {
            return dbMorningText;
        }

        public String getDbEveningText() {
            return dbEveningText;
        }

        public String getLocationPlugText() {
            return locationPlugText;
        }

        public String getKeyHtmlViewCookie() {
            return keyHtmlViewCookie;
        }

        /**
         * The consent_* values are returned unchanged, with no formatting in this class.
         */
        public String getConsentIntroText() {
            return consentIntroText;
        }

        public String getConsentWhatsCollectedText() {
            return consentWhatsCollectedText;
        }

        public String getConsentWhatsCollectedInfo() {
            return consentWhatsCollectedInfo;
        }

        /**
         * Null when the feed has no "video_error" key; no default message is supplied here.
         */
        public String getVideoError() {
            return videoError;
        }

        public String getPhotosHeadline() {
            return photosHeadline;
        }

        public String getWaitForLoad() {
            return waitForLoad;
        }

        /**
         * Returns the value of "passwordhinttext".
         */
        public String getPasswordhinttext() {
            return passwordhinttext;
        }

        public String getTtsPreviewText() {
            return ttsPreviewText;
        }



        /**
         * Returns the "home" value.
         */
        public String getHome() {
            return home;
        }

        public String getAlreadyRatedMovieToast() {
            return alreadyRatedMovieToast;
        }

        /**
         * Returns the "image_popup_text" value.
         */
        public String getImageDownloaderNetworkDialogTitle() {
            return imageDownloaderNetworkDialogTitle;
        }

        /**
         * Gives the movie-rating labels. The feed value is used when it splits into ten or more
         * entries; otherwise it reads R.array.mr_rating_array. A null or empty mrRatingsName goes
         * straight to the resource array because TextUtils.isEmpty is true for both.
         */
        public String[] getMR_StringArray() {

            // feed names are used only when at least ten are given, else the bundled array
            if (!TextUtils.isEmpty(mrRatingsName)) {
                // String.split(",") keeps any spaces around names, so "Poor, Good" yields " Good"
                // with a leading space. It also drops trailing empty entries, and it builds a new
                // array on each call, so a caller may change the result without touching
                // mrRatingsName.
                String[] ratingsArray = mrRatingsName.split(",");
                // Worked cases: "A,B,C" splits to 3 entries and falls through to the resource
                // array. Ten comma-separated labels give length 10 and are returned.
                // "A,B,,,,,,,,," has ten slots but splits to only 2 because trailing empties are
                // removed, so it also falls back.
                if (ratingsArray.length >= 10) {
                    return ratingsArray;
                }
            }
            // Looked up through TOIApplication.getAppContext() each time the feed value is missing
            // or too short. The result is not stored in this object, so every fallback call reads
            // the resources again.
            return TOIApplication.getAppContext().getResources().getStringArray(R.array.mr_rating_array);

        }

        public String getNoBookmarkSaved() {
            return noBookmarkSaved;
        }

        public String getOldStoryText() {
            return oldStoryText;
        }

        /**
         * Returns the "bookmarks" value; getBookmark below reads the separate "bookmark" key.
         */
        public String getBookmarks() {
            return bookmarks;
        }

        public String getBookmarkSavedToastMessage() {
            return bookmarkSavedToastMessage;
        }

        public String getBookmarkRemovedToastMessage() {
            return bookmarkRemovedToastMessage;
        }

        public String getDbSubscribeSuccess() {
            return dbSubscribeSuccess;
        }

        public String getBookmarkNotSavedNews() {
            return bookmarkNotSavedNews;
        }

        public String getBookmarkNotSavedPhoto() {
            return bookmarkNotSavedPhoto;
        }

        public String getBookmarkNotAvailable() {
            return bookmarkNotAvailable;
        }

        /**
         * Reads "bookmark", not "bookmarks"; the two keys are distinct fields.
         */
        public String getBookmark() {
            return bookmark;
        }

        public String getFontSettingNotAvailable() {
            return fontSettingNotAvailable;
        }

        public String getNetworkErrorToastMessage() {
            return networkErrorToastMessage;
        }

        /**
         * Returned as text exactly as the feed sends it.
         */
        public String getSettingsDefaultAndroidMailid() {
            return settingsDefaultAndroidMailid;
        }

        public String getNews() {
            return news;
        }

        public String getRecommended() {
            return recommended;
        }

        public String getPhotos() {
            return photos;
        }

        public String getMovies() {
            return movies;
        }

        public String getLiveTv() {
            return liveTv;
        }


        public String getSearch() {
            return search;
        }

        public String getTermsAndCond() {
            return termsAndCond;
        }

        public String getViaText() {
            return viaText;
        }

        public String getAddComment() {
            return addComment;
        }

        public String getAddReview() {
            return addReview;
        }

        public String getComments() {
            return comments;
        }

        public String getReviews() {
            return reviews;
        }

        public String getFillTheReview() {
            return fillTheReview;
        }

        public String getFillTheComment() {
            return fillTheComment;
        }

        public String getRequestFailureMessage() {
            return requestFailureMessage;
        }

        public String getLoginToReview() {
            return loginToReview;
        }

        public String getLoginToComment() {
            return loginToComment;
        }

        public String getProcessingFailed() {
            return processingFailed;
        }

        /**
         * Returns the "app_share_title" value, distinct from getShareChooserTitle, which reads
         * "share_chooser_title".
         */
        public String getAppShareTitle() {
            return appShareTitle;
        }

        public String getCommentAbusiveToastMessage() {
            return commentAbusiveToastMessage;
        }

        public String getCommentSuccessToastMessage() {
            return commentSuccessToastMessage;
        }

        public String getCommentFailureToastMessage() {
            return commentFailureToastMessage;
        }

        public String getCommentErrorToastMessage() {
            return commentErrorToastMessage;
        }

        /**
         * Reads "app_package"; getAppPackageName further down reads the separate key
         * "app_package_name".
         */
        public String getAppPackage() {
            return appPackage;
        }

        public String getAppIndexingScheme() {
            return appIndexingScheme;
        }

        /**
         * Returns the value of the mixed-case key "mkt_Subscribe_success".
         */
        public String getMarketSubscribeSuccess() {
            return MarketSubscribeSuccess;
        }

        public String getHintTextFirst() {
            return hintTextFirst;
        }

        public String getHintTextNews() {
            return hintTextNews;
        }

        public String getHintTextMovie() {
            return hintTextMovie;
        }

        public String getHelpSwipeText() {
            return helpSwipeText;
        }

        public String getNotificationNews() {
            return notificationNews;
        }

        public String getMasterFeedUpdateMsg() {
            return masterFeedUpdateMsg;
        }

        public String getNotificationNewsAnalitics() {
            return notificationNewsAnalitics;
        }

        /**
         * Reads "app_package_name", a different key from getAppPackage.
         */
        public String getAppPackageName() {
            return appPackageName;
        }

        public String getTopNews() {
            return topNews;
        }

        /**
         * Returns a field declared just below; the order of declaration does not matter in Java or
         * to Gson.
         */
        public String getPushDefault() {
            return pushDefault;
        }

        @SerializedName("push_default")
        private String pushDefault;

        public String getMovieTag() {
            return movieTag;
        }

        public String getDateformatRefresh() {
            return dateformatRefresh;
        }

        /**
         * Returns the "recommended_apps" value, whose field is declared further down in the class.
         */
        public String getRecommendedApps() {
            return recommendedApps;
        }
        /**
         * The domain is held as text from the feed, with no validation here.
         */
        @SerializedName("times_tv_domain")
        private String timesTvDomain;

        public String getTimesTvDomain() {
            return timesTvDomain;
        }

        /**
         * The "search_by_relevance" field is declared after this getter.
         */
        public String getSearchByRelevance() {
            return searchByRelevance;
        }

        @SerializedName("search_by_relevance")
        private String searchByRelevance;

        @SerializedName("recommended_apps")
        private String recommendedApps;

        @SerializedName("more_app")
        private String moreApp;

        @SerializedName("we_recommend")
        private String weRecommend;

        public String getMoreApp() {
            return moreApp;
        }

        public String getWeRecommend() {
            return weRecommend;
        }

        //---------------------- Toi Plus - start-----------------------------------------------
        @SerializedName("plus_ad_free_cta1")
        private String plusAdFreeCTA1;
        /**
         * Second of the two ad-free call-to-action texts; each has its own key and getter.
         */
        @SerializedName("plus_ad_free_cta2")
        private String plusAdFreeCTA2;
        /**
         * The field name differs from its key: it holds "plus_ad_free_text" and is returned by
         * getToiPlusWelcomeDesc2.
         */
        @SerializedName("plus_ad_free_text")
        private String ToiPlusWelcomeDesc2;
        @SerializedName("plus_ad_free_nudge_text")
        private String plusAdFreeNudgeText;
        /**
         * Holds "plus_content_text" and is returned by getToiPlusWelcomeDesc1; the key, not the
         * field name, decides the mapping.
         */
        @SerializedName("plus_content_text")
        private String ToiPlusWelcomeDesc1;
        /**
         * The key spelling "benifit" is kept in the field and getter name, and the feed must match
         * it.
         */
        @SerializedName("plus_benifit_service_text")
        private String plusBenifitServiceText;
        @SerializedName("plus_free_trial_expired_title")
        private String plusFreeTrialExpiredTitle;
        @SerializedName("plus_free_trial_expired_title_list")
        private String plusFreeTrialExpiredTitleList;
        @SerializedName("plus_free_trial_expired_title_video")
        private String plusFreeTrialExpiredTitleVideo;
        /**
         * The key keeps the "benifit" spelling while the field uses "Benefit"; only the key
         * matters to Gson.
         */
        @SerializedName("plus_introducing_benifit_one_text")
        private String plusIntroducingBenefitOneText;
        @SerializedName("plus_introducing_benifit_three_text")
        private String plusIntroducingBenefitThreeText;
        @SerializedName("plus_introducing_text")
        private String plusIntroducingText;
        @SerializedName("plus_introducing_benifit_two_text")
        private String plusIntroducingBenefitTwoText;
        @SerializedName("plus_nudge_briefs_CTA")
        private String plusNudgeBriefsCTA;
        /**
         * Read from "plus_nudge_briefs_heading" and returned by getPlusNudgeBriefHeadline.
         */
        @SerializedName("plus_nudge_briefs_heading")
        private String plusNudgeBriefHeadline;
        @SerializedName("plus_nudge_briefs_summary")
        private String plusNudgeBriefsSummary;
        @SerializedName("plus_nudge_free_cta")
        private String plusNudgeFreeCta;
        @SerializedName("plus_nudge_free_expiry_text")
        private String plusNudgeFreeExpiryText;
        @SerializedName("plus_nudge_free_headline")
        private String plusNudgeFreeHeadline;
        @SerializedName("plus_nudge_free_text")
        private String plusNudgeFreeText;
        @SerializedName("plus_nudge_subscribed_cta")
        private String plusNudgeSubscribedCta;
        @SerializedName("plus_nudge_subscribed_expiry_text")
        private String plusNudgeSubscribedExpiryText;
        @SerializedName("plus_nudge_subscribed_headline")
        private String plusNudgeSubscribedHeadline;
        @SerializedName("plus_nudge_subscribed_text")
        private String plusNudgeSubscribedText;
        @SerializedName("plus_start_free_trial_expired_summary_list")
        private String plusStartFreeTrialExpiredSummaryList;
        /**
         * The field is itself named getPlusStartFreeTrialSummaryList and holds
         * "plus_start_free_trial_summary_list". Java allows a field and a method to share a name,
         * and the getter of that name returns it.
         */
        @SerializedName("plus_start_free_trial_summary_list")
        private String getPlusStartFreeTrialSummaryList;
        @SerializedName("plus_start_free_trial_summary")
        private String plusStartFreeTrialSummary;
        @SerializedName("plus_start_free_trial_summary_video")
        private String plusStartFreeTrialSummaryVideo;
        @SerializedName("plus_start_free_trial_title")
        private String plusStartFreeTrialTitle;
        @SerializedName("plus_start_free_trial_title_dark")
        private String plusStartFreeTrialTitleDark;
        @SerializedName("plus_start_free_trial_title_list")
        private String plusStartFreeTrialTitleList;
        @SerializedName("plus_start_free_trial_title_video")
        private String plusStartFreeTrialTitleVideo;
        /**
         * The video CTA uses its own key, separate from "plus_subscription_active_CTA", which
         * getPlusSubscriptionActiveCTA returns.
         */
        @SerializedName("plus_subscription_active_CTA_video")
        private String plusSubscriptionActiveCTAVideo;
        @SerializedName("plus_subscription_active_summary")
        private String plusSubscriptionActiveSummary;
        @SerializedName("plus_subscription_active_summary_list")
        private String plusSubscriptionActiveSummaryList;
        @SerializedName("plus_subscription_active_title")
        private String plusSubscriptionActiveTitle;
        @SerializedName("plus_subscription_already_active_summary")
        private String plusSubscriptionAlreadyActiveSummary;
        @SerializedName("plus_subscription_already_active_summary_list")
        private String plusSubscriptionAlreadyActiveSummaryList;
        @SerializedName("plus_subscription_already_active_title")
        private String plusSubscriptionAlreadyActiveTitle;
        @SerializedName("plus_subscription_ended_on")
        private String plusSubscriptionEndedOn;
        @SerializedName("plus_subscription_expired_summary")
        private String plusSubscriptionExpiredSummary;
        @SerializedName("plus_subscription_expired_summary_list")
        private String plusSubscriptionExpiredSummaryList;
        @SerializedName("plus_subscription_expired_title")
        private String plusSubscriptionExpiredTitle;
        @SerializedName("plus_subscription_expired_title_list")
        private String plusSubscriptionExpiredTitleList;
        @SerializedName("plus_subscription_expired_title_video")
        private String plusSubscriptionExpiredTitleVideo;
        @SerializedName("plus_start_free_trial_expired_summary")
        private String plusStartFreeTrialExpiredSummary;

        /**
         * Holds "plus_popup_welcome" under the field name toiPlusThankYouText.
         */
        @SerializedName("plus_popup_welcome")
        private String toiPlusThankYouText;

        /**
         * Returns the "plus_popup_welcome" value.
         */
        public String getToiPlusThankYouText() {
            return toiPlusThankYouText;
        }

        /**
         * Overwrites the parsed "plus_learn_more_text" value in place. The StringItems object is
         * shared through getStringItems, so every holder of this feed sees the new text until the
         * feed is parsed again.
         */
        public void setPlusLearnMoreText(String plusLearnMoreText) {
            this.plusLearnMoreText = plusLearnMoreText;
        }

        /**
         * Same in-place overwrite rule as setPlusLearnMoreText, for "plus_start_free_trial_CTA".
         */
        public void setPlusStartFreeTrialCTA(String plusStartFreeTrialCTA) {
            this.plusStartFreeTrialCTA = plusStartFreeTrialCTA;
        }

        /**
         * Overwrites "plus_subscription_active_CTA"; the video variant at
         * getPlusSubscriptionActiveCTAVideo is left unchanged.
         */
        public void setPlusSubscriptionActiveCTA(String plusSubscriptionActiveCTA) {
            this.plusSubscriptionActiveCTA = plusSubscriptionActiveCTA;
        }

        /**
         * Overwrites "plus_subscription_expired_CTA" for every reader of this feed object.
         */
        public void setPlusSubscriptionExpiredCTA(String plusSubscriptionExpiredCTA) {
            this.plusSubscriptionExpiredCTA = plusSubscriptionExpiredCTA;
        }

        /**
         * Returns "plus_content_text", not a field keyed by a welcome name.
         */
        public String getToiPlusWelcomeDesc1() {
            return ToiPlusWelcomeDesc1;
        }

        /**
         * Returns "plus_ad_free_text".
         */
        public String getToiPlusWelcomeDesc2() {
            return ToiPlusWelcomeDesc2;
        }

        public String getPlusAdFreeCTA1() {
            return plusAdFreeCTA1;
        }

        public String getPlusAdFreeCTA2() {
            return plusAdFreeCTA2;
        }

        public String getPlusAdFreeNudgeText() {
            return plusAdFreeNudgeText;
        }

        /**
         * Returns a field declared in the later block; it holds the "plus_benifit_adfree_imageid"
         * value as text.
         */
        public String getPlusBenifitAdfreeImageid() {
            return plusBenifitAdfreeImageid;
        }

        public String getPlusBenifitAdfreeText() {
            return plusBenifitAdfreeText;
        }

        public String getPlusBenifitContentImageid() {
            return plusBenifitContentImageid;
        }

        public String getPlusBenifitContentText() {
            return plusBenifitContentText;
        }

        public String getPlusBenifitServiceText() {
            return plusBenifitServiceText;
        }

        /**
         * Returns "plus_free_trial_expired_CTA", declared in the later block and settable through
         * setPlusFreeTrialExpiredCTA.
         */
        public String getPlusFreeTrialExpiredCTA() {
            return plusFreeTrialExpiredCTA;
        }

        public String getPlusFreeTrialExpiredTitle() {
            return plusFreeTrialExpiredTitle;
        }

        public String getPlusFreeTrialExpiredTitleList() {
            return plusFreeTrialExpiredTitleList;
        }

        public String getPlusFreeTrialExpiredTitleVideo() {
            return plusFreeTrialExpiredTitleVideo;
        }

        public String getPlusIntroducingBenefitOneText() {
            return plusIntroducingBenefitOneText;
        }

        public String getPlusIntroducingBenefitThreeText() {
            return plusIntroducingBenefitThreeText;
        }

        public String getPlusIntroducingText() {
            return plusIntroducingText;
        }

        public String getPlusIntroducingBenefitTwoText() {
            return plusIntroducingBenefitTwoText;
        }

        /**
         * May return a value set through setPlusLearnMoreText rather than the parsed one.
         */
        public String getPlusLearnMoreText() {
            return plusLearnMoreText;
        }

        public String getPlusLoginHeader() {
            return plusLoginHeader;
        }

        public String getPlusLoginText() {
            return plusLoginText;
        }

        public String getPlusNudgeBriefHeadline() {
            return plusNudgeBriefHeadline;
        }

        public String getPlusNudgeBriefsCTA() {
            return plusNudgeBriefsCTA;
        }

        public String getPlusNudgeBriefsSummary() {
            return plusNudgeBriefsSummary;
        }

        public String getPlusNudgeFreeCta() {
            return plusNudgeFreeCta;
        }

        public String getPlusNudgeFreeExpiryText() {
            return plusNudgeFreeExpiryText;
        }

        public String getPlusNudgeFreeHeadline() {
            return plusNudgeFreeHeadline;
        }

        public String getPlusNudgeFreeText() {
            return plusNudgeFreeText;
        }

        public String getPlusNudgeSubscribedCta() {
            return plusNudgeSubscribedCta;
        }

        public String getPlusNudgeSubscribedExpiryText() {
            return plusNudgeSubscribedExpiryText;
        }

        public String getPlusNudgeSubscribedHeadline() {
            return plusNudgeSubscribedHeadline;
        }

        public String getPlusNudgeSubscribedText() {
            return plusNudgeSubscribedText;
        }

        /**
         * May reflect setPlusStartFreeTrialCTA instead of the feed value.
         */
        public String getPlusStartFreeTrialCTA() {
            return plusStartFreeTrialCTA;
        }

        public String getPlusStartFreeTrialExpiredSummaryList() {
            return plusStartFreeTrialExpiredSummaryList;
        }

        /**
         * Returns the field named getPlusStartFreeTrialSummaryList, that is the
         * "plus_start_free_trial_summary_list" key.
         */
        public String getPlusStartFreeTrialSummaryList() {
            return getPlusStartFreeTrialSummaryList;
        }

        public String getPlusStartFreeTrialSummaryVideo() {
            return plusStartFreeTrialSummaryVideo;
        }

        public String getPlusStartFreeTrialTitle() {
            return plusStartFreeTrialTitle;
        }

        public String getPlusStartFreeTrialTitleDark() {
            return plusStartFreeTrialTitleDark;
        }

        public String getPlusStartFreeTrialTitleList() {
            return plusStartFreeTrialTitleList;
        }

        public String getPlusStartFreeTrialTitleVideo() {
            return plusStartFreeTrialTitleVideo;
        }

        /**
         * Reads "plus_subscription_active_CTA"; getPlusSubscriptionActiveCTAVideo below reads a
         * different key.
         */
        public String getPlusSubscriptionActiveCTA() {
            return plusSubscriptionActiveCTA;
        }

        public String getPlusSubscriptionActiveCTAVideo() {
            return plusSubscriptionActiveCTAVideo;
        }

        public String getPlusSubscriptionActiveSummaryList() {
            return plusSubscriptionActiveSummaryList;
        }

        public String getPlusSubscriptionActiveTitle() {
            return plusSubscriptionActiveTitle;
        }

        public String getPlusSubscriptionAlreadyActiveSummary() {
            return plusSubscriptionAlreadyActiveSummary;
        }

        public String getPlusSubscriptionAlreadyActiveSummaryList() {
            return plusSubscriptionAlreadyActiveSummaryList;
        }

        public String getPlusSubscriptionAlreadyActiveTitle() {
            return plusSubscriptionAlreadyActiveTitle;
        }

        public String getPlusSubscriptionEndedOn() {
            return plusSubscriptionEndedOn;
        }

        public String getPlusSubscriptionExpiredCTA() {
            return plusSubscriptionExpiredCTA;
        }

        public String getPlusSubscriptionExpiredTitle() {
            return plusSubscriptionExpiredTitle;
        }

        public String getPlusSubscriptionExpiredTitleList() {
            return plusSubscriptionExpiredTitleList;
        }

        public String getPlusSubscriptionExpiredTitleVideo() {
            return plusSubscriptionExpiredTitleVideo;
        }

        /**
         * Returns the "plus_welcome_popup_cta_text" value, settable through
         * setPlusWelcomePopupCtaText.
         */
        public String getPlusWelcomePopupCtaText() {
            return plusWelcomePopupCtaText;
        }

        public String getPlusWelcomePopuptext() {
            return plusWelcomePopuptext;
        }

        public String getPlusImageBookmark() {
            return plusImageBookmark;
        }

        /**
         * Returns the value of the key "plus_image_featured_story_". Its trailing underscore must
         * be present in the feed for this to be non-null.
         */
        public String getPlusImageFeaturedStory() {
            return plusImageFeaturedStory;
        }

        public String getPlusImageHomeScreenBranding() {
            return plusImageHomeScreenBranding;
        }

        /**
         * Returns "plus_image_home_list_header".
         */
        public String getPlusImageHomeScreenLogoBranding() {
            return plusImageHomeScreenLogoBranding;
        }

        public String getPlusImageLoginHook() {
            return plusImageLoginHook;
        }

        public String getPlusImageNavigationBlack() {
            return plusImageNavigationBlack;
        }

        public String getPlusImageNavigationWhite() {
            return plusImageNavigationWhite;
        }

        public String getPlusImagePlusOnly() {
            return plusImagePlusOnly;
        }

        public String getPlusImageUserProfile() {
            return plusImageUserProfile;
        }

        public String getPlusImageWelcomePopupBoy() {
            return plusImageWelcomePopupBoy;
        }

        public String getPlusImageWelcomePopupBrands() {
            return plusImageWelcomePopupBrands;
        }

        public String getPlusImageWelcomeToToi() {
            return plusImageWelcomeToToi;
        }
        //---------------------- Toi Plus - end-----------------------------------------------


        //-----------------------------------Toip Plus2---------------------------------------

        public String getPlusAlreadMemberText() {
            return plusAlreadMemberText;
        }

        /**
         * The key keeps the spelling "plus_alread_member_text", and the feed must match it.
         */
        @SerializedName("plus_alread_member_text")
        private String plusAlreadMemberText;

        /**
         * These fields are declared after the getters that read them; placement does not change
         * parsing.
         */
        @SerializedName("plus_benifit_adfree_imageid")
        private String plusBenifitAdfreeImageid;
        @SerializedName("plus_benifit_adfree_text")
        private String plusBenifitAdfreeText;
        @SerializedName("plus_benifit_content_imageid")
        private String plusBenifitContentImageid;
        @SerializedName("plus_benifit_content_text")
        private String plusBenifitContentText;

        /**
         * Settable after parsing through setPlusFreeTrialExpiredCTA.
         */
        @SerializedName("plus_free_trial_expired_CTA")
        private String plusFreeTrialExpiredCTA;

        @SerializedName("plus_learn_more_text")
        private String plusLearnMoreText;
        @SerializedName("plus_start_free_trial_CTA")
        private String plusStartFreeTrialCTA;
        @SerializedName("plus_subscription_active_CTA")
        private String plusSubscriptionActiveCTA;
        @SerializedName("plus_subscription_expired_CTA")
        private String plusSubscriptionExpiredCTA;
        @SerializedName("plus_welcome_popup_cta_text")
        private String plusWelcomePopupCtaText;
        @SerializedName("plus_welcome_popuptext")
        private String plusWelcomePopuptext;


        /**
         * The setters below replace parsed values in place on the shared StringItems object. They
         * do not check for null or empty input, so passing null clears the value for all readers.
         */
        public void setPlusAlreadMemberText(String plusAlreadMemberText) {
            this.plusAlreadMemberText = plusAlreadMemberText;
        }

        public void setPlusBenifitAdfreeImageid(String plusBenifitAdfreeImageid) {
            this.plusBenifitAdfreeImageid = plusBenifitAdfreeImageid;
        }

        public void setPlusBenifitAdfreeText(String plusBenifitAdfreeText) {
            this.plusBenifitAdfreeText = plusBenifitAdfreeText;
        }

        public void setPlusBenifitContentImageid(String plusBenifitContentImageid) {
            this.plusBenifitContentImageid = plusBenifitContentImageid;
        }

        public void setPlusBenifitContentText(String plusBenifitContentText) {
            this.plusBenifitContentText = plusBenifitContentText;
        }

        public void setPlusFreeTrialExpiredCTA(String plusFreeTrialExpiredCTA) {
            this.plusFreeTrialExpiredCTA = plusFreeTrialExpiredCTA;
        }

        /**
         * Each plus_image_* setter writes only its own field; the other image references keep
         * their parsed values.
         */
        public void setPlusImageBookmark(String plusImageBookmark) {
            this.plusImageBookmark = plusImageBookmark;
        }

        public void setPlusImageFeaturedStory(String plusImageFeaturedStory) {
            this.plusImageFeaturedStory = plusImageFeaturedStory;
        }

        public void setPlusImageHomeScreenBranding(String plusImageHomeScreenBranding) {
            this.plusImageHomeScreenBranding = plusImageHomeScreenBranding;
        }

        /**
         * Writes the field that holds "plus_image_home_list_header".
         */
        public void setPlusImageHomeScreenLogoBranding(String plusImageHomeScreenLogoBranding) {
            this.plusImageHomeScreenLogoBranding = plusImageHomeScreenLogoBranding;
        }

        public void setPlusImageLoginHook(String plusImageLoginHook) {
            this.plusImageLoginHook = plusImageLoginHook;
        }

        public void setPlusImageNavigationBlack(String plusImageNavigationBlack) {
            this.plusImageNavigationBlack = plusImageNavigationBlack;
        }

        public void setPlusImageNavigationWhite(String plusImageNavigationWhite) {
            this.plusImageNavigationWhite = plusImageNavigationWhite;
        }

        public void setPlusImagePlusOnly(String plusImagePlusOnly) {
            this.plusImagePlusOnly = plusImagePlusOnly;
        }

        public void setPlusImageUserProfile(String plusImageUserProfile) {
            this.plusImageUserProfile = plusImageUserProfile;
        }

        public void setPlusImageWelcomePopupBoy(String plusImageWelcomePopupBoy) {
            this.plusImageWelcomePopupBoy = plusImageWelcomePopupBoy;
        }

        public void setPlusImageWelcomePopupBrands(String plusImageWelcomePopupBrands) {
            this.plusImageWelcomePopupBrands = plusImageWelcomePopupBrands;
        }

        public void setPlusImageWelcomeToToi(String plusImageWelcomeToToi) {
            this.plusImageWelcomeToToi = plusImageWelcomeToToi;
        }

        public void setPlusWelcomePopupCtaText(String plusWelcomePopupCtaText) {
            this.plusWelcomePopupCtaText = plusWelcomePopupCtaText;
        }

        /**
         * Overwrites "plus_welcome_popuptext" in place.
         */
        public void setPlusWelcomePopuptext(String plusWelcomePopuptext) {
            this.plusWelcomePopuptext = plusWelcomePopuptext;
        }
    }

    /**
     * Endpoint addresses and feed URLs from the "urls" section, all held as Strings and returned
     * exactly as the feed sent them. getPrimeBenefitsAPI is the only accessor here with a
     * fallback. Like the other sections, it is a non-static inner class, so code other than Gson
     * needs feed.new UrlItems() to create one.
     */
    public class UrlItems extends BusinessObject {

        private static final long serialVersionUID = 1L;

        @SerializedName("SPECIALS_TICKER_URL")
        private String urlSpecialsTicker;
        /**
         * Keys in this section are mostly upper-case with underscores; each must match the feed's
         * case exactly.
         */
        @SerializedName("SECOND_SPLASH_URL")
        private String urlSecondSplash;

        @SerializedName("HOME_PAGE_URL")
        private String urlHomePage;

        /**
         * Holds the FEED_BRIEF_SHOW value.
         */
        @SerializedName("FEED_BRIEF_SHOW")
        private String briefItemUrl;
        /**
         * Despite the Id suffix, this holds the FEED_NEWS_ITEM value as sent by the feed.
         */
        @SerializedName("FEED_NEWS_ITEM")
        private String newsItemId;

        @SerializedName("URL_TERMS_OF_USE")
        private String urlTerms;

        @SerializedName("URL_PRIVACY_POLICY")
        private String urlPrivacy;

        @SerializedName("RATING_URL")
        private String ratingUrl;

        @SerializedName("FEED_COMMENT_COUNT")
        private String commentCount;
        @SerializedName("URL_ABOUT_US")
        private String urlAbout;
        @SerializedName("FEED_PHOTOSTORY")
        private String photoStoryFeed;
        /**
         * Holds the FEED_SLIDESHOW value and is returned by getPhotogallery.
         */
        @SerializedName("FEED_SLIDESHOW")
        private String photogallery;

        @SerializedName("URL_THUMB")
        private String urlThumb;

        /**
         * Holds CACHE_FEED_URL_PERSONALISATION; its getter keeps the spelling getCacheFeedUurl.
         */
        @SerializedName("CACHE_FEED_URL_PERSONALISATION")
        private String cacheFeedUurl;

        @SerializedName("URL_PHOTO")
        private String urlPhoto;

        @SerializedName("FEED_VIDEO")
        private String feedVideo;
        @SerializedName("FEED_COMMENT_LIST")
        private String commentList = "old url remove it after testing";
        @SerializedName("FEED_MOVIE_REVIEW")
        private String feedMovieReview;
        @SerializedName("POST_COMMENT")
        private String postComment;

        @SerializedName("URL_MORE_APPS_LINK")
        private String otherApps;

        /**
         * Holds FEED_DB_SHOW, returned by getDbItemId.
         */
        @SerializedName("FEED_DB_SHOW")
        private String dbItemId;

        @SerializedName("SEARCH_FEED")
        private String feedSearch;
        @SerializedName("RECOMMENDED_APPS_URL")
        private String urlRecommendedApps;

        /**
         * Holds FEED_LS, returned by getLsItemId.
         */
        @SerializedName("FEED_LS")
        private String lsItemId;
        @SerializedName("HOME_TOP_NEWS_URL")
        private String urlHomeTopUrl;

        @SerializedName("PERSONA_URL")
        private String urlPersona;
        @SerializedName("FEED_POLL_URL")
        private String urlFeedPoll;
        @SerializedName("MARKET_DATA_FEED")
        private String feedMarketData;
        @SerializedName("SUBMIT_READ_VOTE_FEED")
        private String urlSubmitPoll;
        @SerializedName("URL_SECTIONS_ALL")
        private String sectionAll;
        /**
         * Holds FEED_DEEP_SHOW, returned by getFeedDeep.
         */
        @SerializedName("FEED_DEEP_SHOW")
        private String feedDeep;
        @SerializedName("ELECTION_APP_HOME_WIDGET")
        private String electionAppHomeWidget;
        @SerializedName("CHECK_LIVE_TV_VISIBILITY")
        private String urlLiveTvCheck;

        @SerializedName("MOVIE_RATING_URL")
        private String movieRatingUrl;
        @SerializedName("BOOKMARK_RESTORE_URL_NEWS")
        private String bookmarkRestoreNews;
        @SerializedName("BOOKMARK_RESTORE_URL_PHOTO")
        private String bookmarkRestorePhoto;
        @SerializedName("BOOKMARK_RESTORE_URL_MR")
        private String bookmarkRestoreMovieReview;
        /**
         * The key "wccubeurl" is lower-case, unlike most keys in this section. setCubeUrl can
         * replace the value after parsing.
         */
        @SerializedName("wccubeurl")
        private String cubeUrl;

        /**
         * Overwrites the parsed "wccubeurl" value on the shared UrlItems object; later getCubeUrl
         * calls return the new value.
         */
        public void setCubeUrl(String cubeUrl) {
            this.cubeUrl = cubeUrl;
        }

        @SerializedName("CITY_MAPPING_API")
        private String cityMappingURL;

        /**
         * The key "dataHubUrl" is camel-case and must match the feed exactly.
         */
        @SerializedName("dataHubUrl")
        private String dataHubUrl;

        public String getBookmarkRestoreNews() {
            return bookmarkRestoreNews;
        }

        public String getBookmarkRestorePhoto() {
            return bookmarkRestorePhoto;
        }

        public String getBookmarkRestoreMovieReview() {
            return bookmarkRestoreMovieReview;
        }


        /**
         * Holds the "bottom_bar_native_webview" value and is returned by getAppBrowserDataUrl.
         */
        @SerializedName("bottom_bar_native_webview")
        private String appBrowserDataUrl;

        @SerializedName("GEO_LOCATION_URL")
        private String geoLocationUrl;

        @SerializedName("NPS_URL")
        private String NpsUrl;

        @SerializedName("URL_TOP_WIDGET")
        private String urlTopWidget;

        /**
         * Declared without private, as are the comment, reply and search URL fields below. Classes
         * in com.sybezo.reader.model can therefore read or assign them directly, bypassing the
         * getters.
         */
        @SerializedName("text_to_speech_url")
        String ttsUrl;

        @SerializedName("urlStickyNotifications")
        private String urlStickyNotifications;
        /**
         * The FEED_COMMENT_LIST_* and FEED_REPLIES_LIST_* keys each name a separate field. The
         * comment and reply lists have one URL per ordering, and each has its own getter.
         */
        @SerializedName("FEED_COMMENT_LIST_NEWEST")
        String urlFeedCommentListNewest;

        @SerializedName("FEED_COMMENT_LIST_DISCUSSED")
        String urlFeedCommentListDiscussed;


        @SerializedName("FEED_COMMENT_LIST_OLDEST")
        String urlFeedCommentListOldest;

        @SerializedName("FEED_COMMENT_LIST_UPVOTED")
        String urlFeedCommentListUpVoted;

        @SerializedName("FEED_COMMENT_LIST_DOWNVOTED")
        String urlFeedCommentListDownVoted;

        @SerializedName("FEED_REPLIES_LIST_DISCUSSED")
        String urlFeedReplyListDiscussed;


        @SerializedName("FEED_REPLIES_LIST_NEWEST")
        String urlFeedRepliesListNewest;

        @SerializedName("FEED_REPLIES_LIST_OLDEST")
        String urlFeedRepliesListOldest;

        @SerializedName("FEED_REPLIES_LIST_UPVOTED")
        String urlFeedRepliesListUpVoted;

        @SerializedName("FEED_REPLIES_LIST_DOWNVOTED")
        String urlFeedReplyListDownVoted;


        /**
         * The API_* comment endpoints are package-private fields with one getter each.
         */
        @SerializedName("API_POST_COMMENT")
        String urlAPIPostComment;
        @SerializedName("API_REPLY_COMMENT")
        String urlAPIReplyComment;
        @SerializedName("API_UPVOTE_COMMENT")
        String urlAPIUpVoteComment;

        /**
         * Returns a field declared just below it.
         */
        public String getUrlAPITopComment() {
            return urlAPITopComment;
        }

        @SerializedName("API_TOP_COMMENT")
        String urlAPITopComment;

        @SerializedName("API_DOWNVOTE_COMMENT")
        String urlAPIDownVoteComment;
        @SerializedName("API_FLAG_COMMENT")
        String urlAPIFlagComment;
        @SerializedName("API_COMMENT_COUNT")
        String urlAPICommentCount;
        @SerializedName("SEARCH_NEWS_FEED")
        String urlSearchNews;
        @SerializedName("SEARCH_PHOTO_FEED")
        String urlSearchPhoto;
        @SerializedName("COMMENT_RATE_INFO_URL")
        String commentRateInfo;
        /**
         * The gdpr_* keys mix cases, such as "gdpr_User_Data_Otp_Verify". They must match the feed
         * character for character.
         */
        @SerializedName("gdpr_User_Data")
        private String userDataPostUrl;
        @SerializedName("gdpr_User_Data_Otp_Verify")
        private String userDataOtpPostUrl;
        @SerializedName("gdpr_User_Consent")
        private String userConsentPostUrl;

        /**
         * Holds "GEO_URL" under the field name livetvGeoURL; GEO_URL_CITY and GEO_URL_COUNTRY are
         * separate keys.
         */
        @SerializedName("GEO_URL")
        private String livetvGeoURL;

        @SerializedName("GEO_URL_CITY")
        private String geoUrlCity;

        @SerializedName("GEO_URL_COUNTRY")
        private String geoUrlCountry;

        /**
         * Holds "dfpadurl" and is returned by getDFPAdConfigURL.
         */
        @SerializedName("dfpadurl")
        private String dfpAdConfigUrl;

        /**
         * Read through getPrimeBenefitsAPI, which substitutes a built-in address when this is
         * null.
         */
        @SerializedName("tp_benefits_url")
        private String tpBenefitsAPI;
        @SerializedName("tp_savings_api")
        private String tpSavingAPI;
        /**
         * Holds "tp_subscription_status", returned by getTpUserStatusAPI with no fallback.
         */
        @SerializedName("tp_subscription_status")
        private String tpUserStatusAPI;

        public String getTpSavingAPI() {
            return tpSavingAPI;
        }

        public String getUrlElectionAppHomeWidget() {
            return electionAppHomeWidget;
        }

        public String getUrlLiveTvCheck() {
            return urlLiveTvCheck;
        }

        public String getCubeUrl() {
            return cubeUrl;
        }

        public String getTtsUrl() {
            return ttsUrl;
        }

        public String getUrlTopWidget() {
            return urlTopWidget;
        }

        public String getCityMappingURL() {
            return cityMappingURL;
        }

        public String getDataHubUrl() {
            return dataHubUrl;
        }

        public String getFeedSearch() {
            return feedSearch;
        }

        public String getUrlRecommendedApps() {
            return urlRecommendedApps;
        }

        public String getNpsUrl() {
            return NpsUrl;
        }

        public String getBriefItemUrl() {
            return briefItemUrl;
        }

        public String getNewsItemId() {
            return newsItemId;
        }

        public String getUrlTerms() {
            return urlTerms;
        }

        public String getUrlPrivacy() {
            return urlPrivacy;
        }

        public String getRatingUrl() {
            return ratingUrl;
        }

        /**
         * Reads the FEED_COMMENT_COUNT value. getUrlAPICommentCount reads API_COMMENT_COUNT.
         */
        public String getCommentCount() {
            return commentCount;
        }

        public String getUrlAbout() {
            return urlAbout;
        }

        public String getPhotoStoryFeed() {
            return photoStoryFeed;
        }

        public String getPhotogallery() {
            return photogallery;
        }

        public String getDbItemId() {
            return dbItemId;
        }

        public String getUrlThumb() {
            return urlThumb;
        }

        public String getCacheFeedUurl() {
            return cacheFeedUurl;
        }

        public String getUrlPhoto() {
            return urlPhoto;
        }

        public String getFeedVideo() {
            return feedVideo;
        }

        /**
         * Returns the FEED_COMMENT_LIST value.
         */
        public String getCommentList() {
            return commentList;
        }

        public String getFeedMovieReview() {
            return feedMovieReview;
        }

        public String getPostComment() {
            return postComment;
        }

        public String getLsItemId() {
            return lsItemId;
        }

        public String getFeedMarketData() {
            return feedMarketData;
        }

        public String getGeoLocationUrl() {
            return geoLocationUrl;
        }

        public String getUrlHomeTopUrl() {
            return urlHomeTopUrl;
        }

        public String getUrlFeedPoll() {
            return urlFeedPoll;
        }

        public String getUrlSubmitPoll() {
            return urlSubmitPoll;
        }

        public String getUrlHomePage() {
            return urlHomePage;
        }

        public String getMovieRatingUrl() {
            return movieRatingUrl;
        }

        public String getUrlPersona() {
            return urlPersona;
        }

        public String getSectionAll() {
            return sectionAll;
        }

        public String getFeedDeep() {
            return feedDeep;
        }

        public String getOtherApps() {
            return otherApps;
        }


        public String getAppBrowserDataUrl() {
            return appBrowserDataUrl;
        }

        public String getUrlSecondSplash() {
            return urlSecondSplash;
        }

        public String getUrlSpecialsTicker() {
            return urlSpecialsTicker;
        }

        public String getUrlAPIUpVoteComment() {
            return urlAPIUpVoteComment;
        }

        public String getUrlAPIDownVoteComment() {
            return urlAPIDownVoteComment;
        }

        public String getUrlAPIFlagComment() {
            return urlAPIFlagComment;
        }

        public String getUrlAPICommentCount() {
            return urlAPICommentCount;
        }

        public String getUrlSearchNews() {
            return urlSearchNews;
        }

        public String getUrlSearchPhoto() {
            return urlSearchPhoto;
        }

        public String getUrlFeedCommentListNewest() {
            return urlFeedCommentListNewest;
        }

        public String getUrlFeedCommentListDiscussed() {
            return urlFeedCommentListDiscussed;
        }

        public String getUrlFeedCommentListOldest() {
            return urlFeedCommentListOldest;
        }

        public String getUrlFeedCommentListUpVoted() {
            return urlFeedCommentListUpVoted;
        }

        public String getUrlFeedCommentListDownVoted() {
            return urlFeedCommentListDownVoted;
        }

        public String getUrlFeedReplyListDiscussed() {
            return urlFeedReplyListDiscussed;
        }

        public String getUrlFeedRepliesListNewest() {
            return urlFeedRepliesListNewest;
        }

        public String getUrlFeedRepliesListOldest() {
            return urlFeedRepliesListOldest;
        }

        public String getUrlFeedRepliesListUpVoted() {
            return urlFeedRepliesListUpVoted;
        }

        public String getUrlFeedReplyListDownVoted() {
            return urlFeedReplyListDownVoted;
        }

        public String getUrlAPIPostComment() {
            return urlAPIPostComment;
        }

        public String getUrlAPIReplyComment() {
            return urlAPIReplyComment;
        }


        public String getCommentRateInfo() {
            return commentRateInfo;
        }

        public String getUserDataPostUrl() {
            return userDataPostUrl;
        }

        public String getUserConsentPostUrl() {
            return userConsentPostUrl;
        }

        public String getUserDataOtpPostUrl() {
            return userDataOtpPostUrl;
        }

        public String getUrlStickyNotifications() {
            return urlStickyNotifications;
        }

        public String getLivetvGeoURL() {
            return livetvGeoURL;
        }

        public String getGeoUrlCity() {
            return geoUrlCity;
        }

        public String getGeoUrlCountry() {
            return geoUrlCountry;
        }

        /**
         * Returns the "dfpadurl" value; the method name uses different casing from the field.
         */
        public String getDFPAdConfigURL() {
            return dfpAdConfigUrl;
        }

        /**
         * Uses the built-in address only when "tp_benefits_url" is missing or JSON null. An empty
         * string from the feed passes the null check and is returned as an empty URL.
         */
        public String getPrimeBenefitsAPI() {
            if (tpBenefitsAPI == null) {
                return "https://news-portal.example/prime_benefits.cms";
            } else {
                return tpBenefitsAPI;
            }
        }

        /**
         * No fallback here, unlike getPrimeBenefitsAPI; a missing key returns null.
         */
        public String getTpUserStatusAPI() {
            return tpUserStatusAPI;
        }
    }

    /**
     * Feature flags from the "switch" object. Every flag field is a primitive boolean, so a key
     * missing from the feed reads as false, and a feature stays off unless the feed sets it to
     * true. Several getters are named differently from their keys, and the key is what must match
     * the feed.
     */
    public class SwitchIems extends BusinessObject {

        private static final long serialVersionUID = 1L;

        @SerializedName("isSecondSplashEnabled")
        private boolean isSecondSplashEnabled;
        @SerializedName("isTriviaEnabled")
        private boolean isTriviaEnabled;
        @SerializedName("isFreecharegePromoEnabled")
        private boolean isFreecharegePromoEnabled;
        /**
         * Holds "isDFPAutoRefreshNonIndia"; isRefreshDfpOutsideIndia returns it.
         */
        @SerializedName("isDFPAutoRefreshNonIndia")
        private boolean isRefreshDfpOutsideIndia;
        /**
         * Holds "isDFPAutoRefreshIndia"; isRefreshDfpInIndia returns it.
         */
        @SerializedName("isDFPAutoRefreshIndia")
        private boolean isRefreshDfpInIndia;
        @SerializedName("isSpecialTickerEnabled")
        private boolean isSpecialTickerEnabled;
        @SerializedName("isRatePlugEnabled")
        private boolean isRatePlugEnabled;
        @SerializedName("isSaverEnabled")
        private boolean isSaverEnabled;
        /**
         * Returned by isNpsPlugEnabled, not by a method named after the field.
         */
        @SerializedName("isNPSEnabled")
        private boolean isNPSEnabled;
        @SerializedName("isSurveyEnabled")
        private boolean isSurveyEnabled;
        @SerializedName("isAdFreeEnabled")
        private boolean isAdFreeEnabled;
        /**
         * The key uses the z spelling "isPersonalizationEnabled", while the field and getter use
         * the s spelling.
         */
        @SerializedName("isPersonalizationEnabled")
        private boolean isPersonalisationEnabled;
        @SerializedName("isSendOffer")
        private boolean isSendOffer;
        @SerializedName("isDeleteDataEnabled")
        private boolean isDeleteDataEnabled;
        @SerializedName("isDownloadDataEnabled")
        private boolean isDownloadDataEnabled;
        /**
         * The key begins with a capital I ("IsColumbiaEnabled"), unlike its neighbours; a feed
         * sending "isColumbiaEnabled" leaves this false.
         */
        @SerializedName("IsColumbiaEnabled")
        private boolean isColumbiaEnabled;
        @SerializedName("isOutBrainEnabled")
        private boolean isOutBrainEnabled;
        @SerializedName("isColumbiaRecommendationEnabled")
        private boolean isColumbiaRecommendationEnabled;
        @SerializedName("isColumbiaAdEnabled")
        private boolean isColumbiaAdEnabled;
        @SerializedName("isLeadGenAdEnabled")
        private boolean isLeadGenAdEnabled;
        @SerializedName("isMultipleThemeEnabled")
        private boolean isMultipleThemeEnabled;
        @SerializedName("isMrecEnabled")
        private boolean isMrecEnabled;
        @SerializedName("isParallaxAdEnabled")
        private boolean isParallaxAdEnabled;
        @SerializedName("isATFBTFCTNbackfillEnabled")
        private boolean isATFBTFCTNbackfillEnabled;
        @SerializedName("isCTNVideoAdsEnabled")
        private boolean isCTNVideoAdsEnabled;
        @SerializedName("isCTNVideoAdAutoPlayEnabled")
        private boolean isCTNVideoAdAutoPlayEnabled;
        @SerializedName("isSeqDFPAdsEnabled")
        private boolean isSeqDFPAdsEnabled;
        @SerializedName("isCTNinlinebriefenabled")
        private boolean isCTNinlinebriefenabled;
        @SerializedName("isCTNinlinephotoshowenabled")
        private boolean isCTNinlinephotoshowenabled;
        @SerializedName("isCTNinlinearticleshowenabled")
        private boolean isCTNinlinearticleshowenabled;
        @SerializedName("isAppIndexingEnabled")
        private boolean isAppIndexingEnabled;
        @SerializedName("isCokeSDKEnabled")
        private boolean isCokeSDKEnabled;
        @SerializedName("isDFPVideoAdEnabled")
        private boolean isDFPVideoAdEnabled;
        @SerializedName("isDFPProductHooksEnabled")
        private boolean isDFPProductHooksEnabled;
        @SerializedName("isDFPFallbackEnabled")
        private boolean isDFPFallbackEnabled;
        @SerializedName("isPrimeEnabled")
        private boolean isPrimeEnabled;
        /**
         * Holds the "isAssistantEnabled" key under the name isEasyDoEnabled.
         */
        @SerializedName("isAssistantEnabled")
        private boolean isEasyDoEnabled;
        @SerializedName("isHomeTopWidgetEnabled")
        private boolean isHomeTopWidgetEnabled;
        @SerializedName("isElectionHomeWidgetEnabled")
        private boolean isElectionHomeWidgetEnabled;
        /**
         * Returned by isShowForceAd.
         */
        @SerializedName("showForceAd")
        private boolean showForceAd;
        @SerializedName("isAppUpdateNotificationEnabled")
        private boolean isAppUpdateNotificationEnabled;

        /**
         * Holds the "TOIplusadfreeplugBTF" value, returned by isAdFreeNudgeEnabled.
         */
        @SerializedName("TOIplusadfreeplugBTF")
        private boolean isAdFreeNudgeEnabled;

        public boolean isAppUpdateNotificationEnabled() {
            return isAppUpdateNotificationEnabled;
        }

        /**
         * Returns a field declared just below it.
         */
        public boolean isToLogInvalidResponse() {
            return isToLogInvalidResponse;
        }

        @SerializedName("isToLogInvalidResponse")
        private boolean isToLogInvalidResponse;

        public boolean isElectionHomeWidgetEnabled() {
            return isElectionHomeWidgetEnabled;
        }

        public boolean isSurveyEnabled() {
            return isSurveyEnabled;
        }
        public boolean isAdFreeEnabled() {
            return isAdFreeEnabled;
        }


        public boolean isPersonalisationEnabled() {
            return isPersonalisationEnabled;
        }

        public boolean isSendOffer() {
            return isSendOffer;
        }

        public boolean isDeleteDataEnabled() {
            return isDeleteDataEnabled;
        }

        public boolean isDownloadDataEnabled() {
            return isDownloadDataEnabled;
        }

        public boolean isColumbiaEnabled() {
            return isColumbiaEnabled;
        }

        public boolean isOutBrainEnabled() {
            return isOutBrainEnabled;
        }

        public boolean isColumbiaRecommendationEnabled() {
            return isColumbiaRecommendationEnabled;
        }

        public boolean isColumbiaAdEnabled() {
            return isColumbiaAdEnabled;
        }

        public boolean isLeadGenAdEnabled() {
            return isLeadGenAdEnabled;
        }

        public boolean isMultipleThemeEnabled() {
            return isMultipleThemeEnabled;
        }

        public boolean isMrecEnabled() {
            return isMrecEnabled;
        }

        public boolean isParallaxAdEnabled() {
            return isParallaxAdEnabled;
        }

        public boolean isATFBTFCTNbackfillEnabled() {
            return isATFBTFCTNbackfillEnabled;
        }

        public boolean isCTNVideoAdsEnabled() {
            return isCTNVideoAdsEnabled;
        }

        public boolean isCTNVideoAdAutoPlayEnabled() {
            return isCTNVideoAdAutoPlayEnabled;
        }

        public boolean isSeqDFPAdsEnabled() {
            return isSeqDFPAdsEnabled;
        }

        public boolean isCTNinlinebriefenabled() {
            return isCTNinlinebriefenabled;
        }

        public boolean isCTNinlinephotoshowenabled() {
            return isCTNinlinephotoshowenabled;
        }

        public boolean isCTNinlinearticleshowenabled() {
            return isCTNinlinearticleshowenabled;
        }

        public boolean isAppIndexingEnabled() {
            return isAppIndexingEnabled;
        }

        public boolean isCokeSDKEnabled() {
            return isCokeSDKEnabled;
        }

        public boolean isDFPVideoAdEnabled() {
            return isDFPVideoAdEnabled;
        }

        public boolean isDFPProductHooksEnabled() {
            return isDFPProductHooksEnabled;
        }

        public boolean isDFPFallbackEnabled() {
            return isDFPFallbackEnabled;
        }

        public boolean isPrimeEnabled() {
            return isPrimeEnabled;
        }

        /**
         * Returns the "isAssistantEnabled" flag.
         */
        public boolean isEasyDoEnabled() {
            return isEasyDoEnabled;
        }

        public boolean isShowForceAd() {
            return showForceAd;
        }

        /**
         * Returns the "isNPSEnabled" flag.
         */
        public boolean isNpsPlugEnabled() {
            return isNPSEnabled;
        }

        public boolean isSecondSplashEnabled() {
            return isSecondSplashEnabled;
        }

        public boolean isSpecialTickerEnabled() {
            return isSpecialTickerEnabled;
        }

        public boolean isRefreshDfpInIndia() {
            return isRefreshDfpInIndia;
        }

        public boolean isRefreshDfpOutsideIndia() {
            return isRefreshDfpOutsideIndia;
        }

        public boolean isRatePlugEnabled() {
            return isRatePlugEnabled;
        }

        public boolean isSaverEnabled() {
            return isSaverEnabled;
        }

        public boolean isFreecharegePromoEnabled() {
            return isFreecharegePromoEnabled;
        }

        public boolean isTriviaEnabled() {
            return isTriviaEnabled;
        }

        public boolean isHomeTopWidgetEnabled() {
            return isHomeTopWidgetEnabled;
        }

        /**
         * Returns the "TOIplusadfreeplugBTF" flag; false when the key is absent.
         */
        public boolean isAdFreeNudgeEnabled() {
            return isAdFreeNudgeEnabled;
        }
    }

    /**
     * Counts, limits, ad ordering strings and share tags from "info", held in mixed types. An int
     * field becomes 0 when its key is missing, the single Integer field becomes null, and many
     * counts stay Strings that callers must parse. getSectionWidgetItemsDisplay is the one
     * accessor here that parses a value itself.
     */
    public class InfoItems extends BusinessObject {

        private static final long serialVersionUID = 1L;

        /**
         * An int that reads as 0 when "DFPAutoRefreshDuration" is absent; no default is applied
         * here.
         */
        @SerializedName("DFPAutoRefreshDuration")
        private int refreshAdInterval;
        @SerializedName("DisplayAdsInIndia")
        private String adsPriorityIndia;
        /**
         * The field is spelled IntertsitialinIndia but its key is "InterstitialinIndia"; only the
         * key has to match the feed.
         */
        @SerializedName("InterstitialinIndia")
        private String IntertsitialinIndia;
        @SerializedName("InterstitialexIndia")
        private String IntertsitialexIndia;
        @SerializedName("PrerollAdsInIndia")
        private String PrerollAdsInIndia;
        @SerializedName("PrerollAdsExIndia")
        private String PrerollAdsExIndia;
        /**
         * Holds "DisplayAdsExIndia", the counterpart of adsPriorityIndia's "DisplayAdsInIndia".
         */
        @SerializedName("DisplayAdsExIndia")
        private String adsPriorityOutsideIndia;
        /**
         * Holds "cubeDisableCount" as text; setCubeDisableFreq can replace it after parsing.
         */
        @SerializedName("cubeDisableCount")
        private String cubeDisableFreq;
        @SerializedName("deepQnaCnt")
        private String needToKnowCount;
        @SerializedName("deepWesCnt")
        private String wesCount;
        @SerializedName("deepFctCnt")
        private String fullCoverageCount;
        @SerializedName("deepToeCnt")
        private String timeLineCount;
        /**
         * An int, so a missing "consentCount" gives 0.
         */
        @SerializedName("consentCount")
        private int consentCount;
        @SerializedName("dfpadupd")
        private String dfpUpdateTime;
        @SerializedName("deepFFCnt")
        private String funtFactsCount;
        @SerializedName("showPageCount")
        private String showPageCount;
        @SerializedName("geoLocation")
        private String geoLocation;
        /**
         * The only boxed Integer in this class, so it is null when "average_session_duration" is
         * missing. Unboxing the getSessionDuration result into an int then throws
         * NullPointerException.
         */
        @SerializedName("average_session_duration")
        private Integer sessionDuration;
        @SerializedName("src")
        private String shareIntentSource;
        /**
         * The "cmp" key maps to a nested object, not a string; Gson fills it as
         * ShareCampaignItems.
         */
        @SerializedName("cmp")
        private ShareCampaignItems shareIntentCampaign;
        /**
         * The "med" key maps to a nested ShareMediumItems object, and the field is null when the
         * key is missing.
         */
        @SerializedName("med")
        private ShareMediumItems shareIntentMedium;
        /**
         * Kept as a String and replaceable through setTopNewsCount.
         */
        @SerializedName("topNewsCount")
        private String topNewsCount;
        @SerializedName("ratePlugElegScreenCnt")
        private int ratePlugElegScreenCnt;
        @SerializedName("videoAdTimeout")
        private String videoAdTimeout;
        @SerializedName("ctnSlotId")
        private String ctnSlotId;
        @SerializedName("topnewsgeocities")
        private String topNewsGeoCities;
        @SerializedName("adFreeScreenCount")
        private int adFreeScreenCount;
        @SerializedName("ctnVideoSlotId")
        private String ctnVideoSlotId;
        @SerializedName("adBitRate")
        private int adBitRate;
        @SerializedName("home_section_array")
        private String homeSectionArray;
        @SerializedName("old_story_limit_hrs")
        private String oldStoryLimit;
        @SerializedName("feedurllistupd")
        private String feedUrlListUpdateTIme;
        /**
         * Parsed on read by getSectionWidgetItemsDisplay, which returns 5 when this is empty or
         * not a whole number.
         */
        @SerializedName("SEC_WIDGET_ITEMS_DISPLAY")
        private String sectionWidgetItemsDisplay;
        @SerializedName("interstitial_swipe_count")
        private String interstitialSwipeCount;
        @SerializedName("interstitial_time_interval")
        private String interstitialTimeInterval;
        /**
         * An int, so it is 0 when "paragraphCountForPrimeBlocker" is absent.
         */
        @SerializedName("paragraphCountForPrimeBlocker")
        private int paragraphCountForPrimeBlocker;
        /**
         * The FB and DFP interstitial counts and caps are four separate int keys, each 0 when
         * missing.
         */
        @SerializedName("FBInterstitialScreenCount")
        private int FBInterstitialScreenCount;
        @SerializedName("FBInterstitialPerUserCap")
        private int FBInterstitialPerUserCap;
        @SerializedName("DFPInterstitialScreenCount")
        private int DFPInterstitialScreenCount;
        @SerializedName("DFPInterstitialPerUserCap")
        private int DFPInterstitialPerUserCap;
        @SerializedName("youMayLikeSlotId")
        private String youMayLikeSlotId;
        /**
         * Returned as the raw string; no splitting is done here, despite the array in the key
         * name.
         */
        @SerializedName("oem_paths_array")
        private String oemPathsArray;

        public String getOemPathsArray() {
            return oemPathsArray;
        }

        public String getYouMayLikeSlotId() {
            return youMayLikeSlotId;
        }

        public int getDFPInterstitialPerUserCap() {
            return DFPInterstitialPerUserCap;
        }

        public int getDFPInterstitialScreenCount() {
            return DFPInterstitialScreenCount;
        }

        public int getFBInterstitialScreenCount() {
            return FBInterstitialScreenCount;
        }

        public int getFBInterstitialPerUserCap() {
            return FBInterstitialPerUserCap;
        }

        public int getParagraphCountForPrimeBlocker() {
            return paragraphCountForPrimeBlocker;
        }

        public String getHomeSectionArray() {
            return homeSectionArray;
        }

        /**
         * Overwrites the parsed "cubeDisableCount" text on the shared InfoItems object.
         */
        public void setCubeDisableFreq(String cubeDisableFreq) {
            this.cubeDisableFreq = cubeDisableFreq;
        }

        public String getInterstitialSwipeCount() {
            return interstitialSwipeCount;
        }

        public String getInterstitialTimeInterval() {
            return interstitialTimeInterval;
        }

        public String getNeedToKnowCount() {
            return needToKnowCount;
        }

        public String getWesCount() {
            return wesCount;
        }

        public String getFullCoverageCount() {
            return fullCoverageCount;
        }

        public String getTimeLineCount() {
            return timeLineCount;
        }

        public int getConsentCount() {
            return consentCount;
        }

        public String getDfpUpdateTime() {
            return dfpUpdateTime;
        }

        public String getFuntFactsCount() {
            return funtFactsCount;
        }

        /**
         * May return null; see sessionDuration.
         */
        public Integer getSessionDuration() {
            return sessionDuration;
        }

        public String getShowPageCount() {
            return showPageCount;
        }

        public String getGeoLocation() {
            return geoLocation;
        }

        public ShareMediumItems getShareIntentMedium() {
            return shareIntentMedium;
        }

        public ShareCampaignItems getShareIntentCampaign() {
            return shareIntentCampaign;
        }

        public String getShareIntentSource() {
            return shareIntentSource;
        }

        public String getAdsPriorityIndia() {
            return adsPriorityIndia;
        }

        public String getAdsPriorityOutsideIndia() {
            return adsPriorityOutsideIndia;
        }


        /**
         * Returns the "InterstitialinIndia" value.
         */
        public String getIntertsitialinIndia() {
            return IntertsitialinIndia;
        }

        /**
         * Returns the "InterstitialexIndia" value.
         */
        public String getIntertsitialexIndia() {
            return IntertsitialexIndia;
        }

        public String getPrerollAdsInIndia() {
            return PrerollAdsInIndia;
        }

        public String getPrerollAdsExIndia() {
            return PrerollAdsExIndia;
        }

        /**
         * Returns the raw int; 0 means the key was absent or the feed sent 0.
         */
        public int getRefreshAdInterval() {
            return refreshAdInterval;
        }

        public String getCubeDisableFreq() {
            return cubeDisableFreq;
        }

        /**
         * Reads "SEC_WIDGET_ITEMS_COUNT" as raw text. It is a different key from
         * SEC_WIDGET_ITEMS_DISPLAY, which getSectionWidgetItemsDisplay parses with a default.
         */
        public String getSectionWidgetItemCount() {
            return sectionWidgetItemCount;
        }

        @SerializedName("SEC_WIDGET_ITEMS_COUNT")
        private String sectionWidgetItemCount;


        public String getTopNewsCount() {
            return topNewsCount;
        }

        public int getRatePlugElegScreenCnt() {
            return ratePlugElegScreenCnt;
        }

        public String getVideoAdTimeout() {
            return videoAdTimeout;
        }

        public String getCtnSlotId() {
            return ctnSlotId;
        }

        public String getTopNewsGeoCities() {
            return topNewsGeoCities;
        }

        public int getAdFreeScreenCount() {
            return adFreeScreenCount;
        }

        public String getCtnVideoSlotId() {
            return ctnVideoSlotId;
        }

        public int getAdBitRate() {
            return adBitRate;
        }

        public String getOldStoryLimit() {
            return oldStoryLimit;
        }

        public String getFeedUrlListUpdateTIme() {
            return feedUrlListUpdateTIme;
        }

        /**
         * Replaces the parsed "topNewsCount" text for every reader of this feed object.
         */
        public void setTopNewsCount(String topNewsCount) {
            this.topNewsCount = topNewsCount;
        }

        /**
         * Gives the section widget's display count as an int, parsed from the
         * "SEC_WIDGET_ITEMS_DISPLAY" text on every call without caching.
         */
        public int getSectionWidgetItemsDisplay() {
            // falls back to 5 items when the value is missing or not a number
            if (TextUtils.isEmpty(sectionWidgetItemsDisplay)) {
                return 5;
            }
            try {
                // parseInt accepts only an optional sign and digits, and no range check follows.
                // "8" gives 8, "0" gives 0 and "-2" gives -2. " 8" with a space, "8.0", or a value
                // beyond Integer.MAX_VALUE throws NumberFormatException and lands in the catch.
                return Integer.parseInt(sectionWidgetItemsDisplay);
            } catch (NumberFormatException e) {
                // Uses the same 5 as the empty case, so missing and malformed values behave alike;
                // changing one default without the other makes them differ.
                return 5;
            }
        }

        /**
         * Per-channel share tags from the "med" object, one String per short key, each null when
         * missing. As an inner class of InfoItems, an instance built outside Gson needs an
         * existing InfoItems: info.new ShareMediumItems().
         */
        public class ShareMediumItems extends BusinessObject {

            private static final long serialVersionUID = 1L;

            @SerializedName("fb")
            private String shareMediumFaceBook;
            @SerializedName("twt")
            private String shareMediumTwitter;
            @SerializedName("gp")
            private String shareMediumGooglePlus;
            @SerializedName("lin")
            private String shareMediumLinkedIn;
            @SerializedName("em")
            private String shareMediumEmail;
            @SerializedName("sms")
            private String shareMediumSMS;
            @SerializedName("wa")
            private String shareMediumWhatsApp;
            @SerializedName("oth")
            private String shareMediumOthers;

            /**
             * Each getter here returns its key's raw value, with no fallback.
             */
            public String getShareMediumEmail() {
                return shareMediumEmail;
            }

            public String getShareMediumFaceBook() {
                return shareMediumFaceBook;
            }

            public String getShareMediumGooglePlus() {
                return shareMediumGooglePlus;
            }

            public String getShareMediumLinkedIn() {
                return shareMediumLinkedIn;
            }

            public String getShareMediumOthers() {
                return shareMediumOthers;
            }

            public String getShareMediumSMS() {
                return shareMediumSMS;
            }

            public String getShareMediumTwitter() {
                return shareMediumTwitter;
            }

            public String getShareMediumWhatsApp() {
                return shareMediumWhatsApp;
            }
        }

        /**
         * Two Strings from the "cmp" object under the keys "l" and "s"; like ShareMediumItems, it
         * needs an enclosing InfoItems to be constructed by hand.
         */
        public class ShareCampaignItems extends BusinessObject {

            private static final long serialVersionUID = 1L;

            /**
             * Holds the "l" value, returned by getShareListCampaign.
             */
            @SerializedName("l")
            private String shareCampaignList;
            /**
             * Holds the "s" value, returned by getShareCampaignShow.
             */
            @SerializedName("s")
            private String shareCampaignShow;

            public String getShareCampaignShow() {
                return shareCampaignShow;
            }

            /**
             * The getter name reverses the field name; it returns shareCampaignList, the "l"
             * value.
             */
            public String getShareListCampaign() {
                return shareCampaignList;
            }
        }
    }
}
