/*
 * Shared string keys for Intent extras, declared as interface fields and so implicitly public
 * static final. A sender and a receiver agree on an extra only by using the same constant, so each
 * literal must be kept exactly as stored; retyping a key string elsewhere risks a silent mismatch.
 * EXTRA_VIDEOFEEDURL is the only key qualified with a package-style prefix.
 */
package com.sybezo.reader.app.common.intents;

/**
 * Silences unused-declaration warnings for constants that may have no reader in this module.
 */
@SuppressWarnings("UnusedDeclaration")
public interface TOIIntentExtras {

    // Keys
    String EXTRA_URL = "url";
    String EXTRA_TITLE = "title";

    String EXTRA_NEWS_ITEM = "NewsItem";
    String EXTRA_COMING_TYPE = "ComingType";
    String EXTRA_TEMPLATE = "Template";
    String EXTRA_COMING_FROM = "CoomingFrom";
    String EXTRA_SCHEME = "scheme";
    String EXTRA_DOMAIN_ITEM = "DomainItem";
    String EXTRA_PAGER_POSITION = "PagerPosition";
    String EXTRA_LAUNCH_DETAIL_AFTER = "launchDetailAfter";

    // Keys
    String EXTRA_KEY_FROM = "from";
    String EXTRA_KEY_SOURCE = "sourse";

    String EXTRA_MODEL = "business_object";  // Intent Extra
    String EXTRA_YOUTUBE_VIDEO_ID = "youtubevideoid";
    String EXTRA_REVIEW_DETAIL = "reviewDetailItem";
    String EXTRA_SECTION_NAME = "sectionName";
    String EXTRA_ANALYTICS_TEXT = "analyticsText";
    String EXTRA_COMMENT_DISABLED_FLAG = "commentDisabled";
    String EXTRA_NEWS_ITEMS = "newsitems";

    String EXTRA_MOVIE_HEADLINE = "movieHeadline";
    String EXTRA_VIDEOFEEDURL = "com.sybezo.reader.widget.newsVideoUrl";
    /**
     * Holds the same literal as EXTRA_SLIDE_SHOW_LINKS, so putting or reading an extra through
     * either constant addresses one and the same slot in the Bundle.
     */
    String EXTRA_SHOWCASE_LINKS = "slideShowLinks";
    String EXTRA_RATING_VALUE = "ratingValue";
    String EXTRA_LISTING_REPLIES = "listingreplies";
    String EXTRA_SLIDE_SHOW_LINKS = "slideShowLinks";
    String EXTRA_SKIP_TRANSITION = "skip_transition";

    String EXTRA_ONBACKPRESS = "onbackpress";
    String EXTRA_ACTION_BAR_NAME = "ActionBarName";
    String EXTRA_IS_TOI_EXCLUSIVE = "EXTRA_IS_TOI_EXCLUSIVE";
    String EXTRA_DISABLE_SHARE = "disableShare";
    String AFTER_LOGIN_FROM_NUDGE = "After_Login_From_Nudge";
    String EXTRA_SHOW_COMMENT_COUNT = "key_extra_show_comment_count";

    String EXTRA_NEWS_DETAIL_OBJECT = "newsDetailExtraObject";

    String EXTRA_SET_TOOLBAR = "SetToolbar";
    String EXTRA_NEWS_HEADLINE = "NewsHeadline";
    String EXTRA_BOOKMARK_VISIBLE = "isBookmarkVisible";
    String EXTRA_SHARE_VISIBLE = "isShareVisible";
    String EXTRA_IS_BACK_TO_HOME = "isBackToHome";
    String EXTRA_PRIME_SOURCE = "primeSource";
    String SHOW_WELCOME_DIALOG = "Extra_Welcome_Dialog";
    String EXTRA_AUTO_PLAY_DISABLED = "extra_auto_play_disabled";
    String IS_FROM_RECOMMENDED = "isFromRecommended";
    String EXTRA_IS_CHECKED = "EXTRA_IS_CHECKED";
    String EXTRA_IS_COMING_FROM_ARTICLE = "EXTRA_IS_COMING_FROM_ARTICLE";
    String EXTRA_PHOTO_COUNT_VISIBLE = "isPhotoCountVisible";
    String EXTRA_SINGLETON_HASH = "singleton_hash";
    String IS_FROM_DEEPLINK = "isFromDeepLink";
    String EXTRA_DEEP_LINK_SOURCE = "EXTRA_DEEP_LINK_SOURCE";
    String EXTRA_POSITION = "position";
    String EXTRA_SCREEN_FLAG = "screenFlag";
}
