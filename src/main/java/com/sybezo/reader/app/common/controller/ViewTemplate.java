/*
 * Holds the string keys that name view templates, plus placement words and the list of keys
 * counted as ad templates. fromValue maps a raw template value to a key, substituting "news" for
 * null. The two annotations have no members and, with source retention, are dropped at compile
 * time. Some constants share a value, so an equality check cannot tell them apart.
 */
package com.sybezo.reader.app.common.controller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Instances exist only inside fromValue; elsewhere the static strings are used directly.
 */
public class ViewTemplate {

	public static final String MOCKTAIL = "mt";
	public final static String TWT = "twt";
	public final static String BUNDLE_SEPARATOR = "separator";
	public final static String BUNDLED_NEWS_ITEM = "bundle";
	public static final String NEWS = "news";
	public static final String PRIME_MIXED_LIST = "prmixed";
	public static final String PHOTO = "photo";
	public static final String HOME_PHOTO = "home_photo";
	public static final String PHOTOLIST = "photolist";
	public final static String NET_PROMOTOR_SCORE = "nps";
	public static final String POLL = "poll";
	public static final String STORY = "story";
	public static final String PLAYSTORE = "store";
	public static final String DEEP = "deep";
	public static final String DEEPLINK = "deeplink";
	public static final String DEEPNOICON = "deep_no_icon";
	public static final String LIVETV = "livetv";
	/**
	 * DB_TEXT, TEXT_DISPLAY and FEATURED_BANNER_TXT all hold "txt", so equals on one matches all
	 * three, and a switch cannot list two of them as separate cases.
	 */
	public static final String DB_TEXT = "txt";
	public static final String DB_VIDEO = "db_video";
	public static final String LIVE_STREAM = "ls";
	public static final String HTMLVIEW = "htmlview";
	public static final String TEXT_DISPLAY = "txt";
	public static final String HTML = "html";
	public static final String ALL_STATE_PIE = "allstatepie";
	public static final String ALL_STATE_TABLE = "allstatetable";
	public static final String ONE_STATE_PIE = "onestatepie";
	public static final String ALL_STATE_PIE_EXIT_POLL = "allstatepieexitpoll";
	public static final String ONE_STATE_PIE_EXIT_POLL = "onestatepieexitpoll";
	public static final String LIVETV_ETNOW = "livetvetnow";
	public static final String LIVETV_TIMESNOW  = "livetvtimesnow"	;
	public static final String LIVETV_MAGICBRICKS  = "livetvmagicbricks"	;
	public static final String LIVETV_ZOOM  = "livetvzoom"	;
	public static final String LIVETV_LIST = "livetvlist";
	public static final String GALLERY = "gallery";
	/**
	 * The value contains a space, and MOVIE_REVIEW_STAR is this value plus " star", so a
	 * startsWith check on "movie reviews" matches both.
	 */
	public final static String MOVIE_REVIEW = "movie reviews";
	public final static String MOVIE_REVIEW_STAR = "movie reviews star";
	public final static String CRICKET_VIEW = "scorecardlist";
	public static final String CITIZEN_REPORTER = "crplug";
	public static final String HTML_BUNDLE = "html_bundle";
	public static final String SAVER_BANNER = "saver";
	public static final String DFPMRECAD = "dfpmrec";
	public static final String DFPSRECAD = "dfpsrec";
	public static final String MIXED_SLIDER = "mixedslider";
	public static final String MIXED_SLIDER_LARGE = "mixedsliderlarge";
	public static final String PR_MIXED_SLIDER = "primemixedslider";

	/**
	 * These slider and carousel keys are all lowercase and none shares its value with any other
	 * constant in the class.
	 */
	public static final String BANNER_CAROUSAL = "bannerslider";
	public static final String RELATED_NEWS_CAROUSAL = "relnewscarousal";
	public static final String TOP_NEWS_CAROUSAL = "topnewscarousal";
		public static final String TICKER_SLIDER = "tickerslider";
	public static final String MIXED_ETIMES_SLIDER = "mixedetimesslider";
	public static final String PR_LADDER_ITEMS_SLIDER = "itmslider";
	public static final String PR_LINEAR_ITEMS_SLIDER = "linearslider";

    public static final String TOP_NEWS_MIXED_WIDGET = "topnewsmixedwidget";
	public static final String PR_VIDEO_ROTARY = "rotaryslider";

	/**
	 * Six placement values, two of them hyphenated ("below-image", "above-image"); they are plain
	 * strings unrelated to the template keys.
	 */
	public static final String NEW_HEAD_OR_CAP_TOP = "top";
	public static final String NEW_HEAD_OR_CAP_BELOW_IMAGE = "below-image";
	public static final String NEW_HEAD_OR_CAP_LEFT = "left";
	public static final String NEW_HEAD_OR_CAP_RIGHT = "right";
	public static final String NEW_HEAD_OR_CAP_ABOVE_IMAGE = "above-image";
	public static final String NEW_HEAD_OR_CAP_BOTTOM = "bottom";

	public static final String MOVIE_REVIEW_LIST = "mrlist";
	public static final String TRIVIA_BANNER = "trivia";
	public static final String STAR_CANDIDATES = "starCnt";

	public static final String FEATURED_NEWS = "featured";
	public static final String FEATURED_NEWS_BUNDLE = "featured_bundle";
	public static final String NEWS_BUNDLE = "news_bundle";
	/**
	 * The two grid keys differ only in the trailing "-2" or "-3", while GRID_WIDGET_ITEM uses an
	 * underscore instead.
	 */
	public final static String GRID_WIDGET2 = "gridWidget-2";
	public final static String GRID_WIDGET3 = "gridWidget-3";
	public final static String GRID_WIDGET_ITEM = "gridWidget_item";
	/**
	 * This value is upper case, as are QUOTE, SLIDER_ITEM_MORE and several ad keys, so a
	 * case-sensitive comparison against a lowercase form fails.
	 */
	public static final String NOTIFICATION_CENTER = "NOTIFICATION_CENTER";

	public static final String BRIEFS = "briefs";
	public static final String QUOTE = "QUOTE";
	public static final String FEATURED_BANNER_TXT = "txt";
	public static final String ELECTION_RESULT_WIDGET = "resultwidget";

	public static final String FEATURED_PHOTO_SLIDER = "featuredphotoslider";
	public static final String FEATURED_VIDEO_SLIDER = "featuredvideoslider";
	public static final String FEATURED_MIXED_SLIDER = "featuredmixedslider";

	public static final String FUEL_WIDGET = "fuelwidget";
	public static final String WEATHER_WIDGET ="weatherwidget";

	public static final String SAVED_STORIES = "savedstories";
	public static final String HEADER_TITLE = "header_title";

	public static final String AUDIO_VIDEO = "audio_video";
	public static final String PHOTOSTORY = "photostory";
	public static final String PHOTOSTORY_BUNDLE = "photostory_bundle";
	public static final String VIDEO = "video";
	public static final String VIDEO_BUNDLE = "video_bundle";
	public static final String VIDEO_LIST = "videolist";
	public static final String VIDEO_SLIDER = "videoslider";

	public static final String PRIME_LIST_BLOCKER = "plus_blocker";

	public static final String PHOTO_BUNDLE = "photo_bundle";

	public static final String NOTIFICATION = "notification";
	public static final String DISCLAIMER_ITEM = "disclaimer";
	public static final String DISCLAIMER_CLOSED_ITEM = "disclaimer-closed";

	public static final String COLOMBIA_MIXED_AD = "colombia_mixed_ad";
	public static final String COLOMBIA_VIDEO_AD = "colombia_video_ad";
	public static final String COLOMBIA_GOOGLE_AD = "colombia_google_ad";
	public static final String COLOMBIA_FB_AD = "colombia_fb_ad";
	/**
	 * Holds a space and capitals, unlike the keys around it.
	 */
	public static final String MORE_APPS = "More Apps";
	public static final String NOVIEW = "noview";
	public static final String BRIEF_CONTENT_CONSUMED = "contentconsumed";
	public static final String DATAHUB = "datahub";
	public static final String DATAHUB_LIST = "datahublist";
	public static final String HOME_MORE_APP = "home_more_app";
	public static final String PHOTO_SLIDER = "photoslider";
	public static final String BRIEF_RATING = "ratethisapp";
	public static final String BRIEF_LIST_INLINE_AD = "brieflistInline";
	public static final String BRIEF_SET_AS_HOME = "setashome";
	public static final String MIXED_WIDGET =  "mixedwidget";
	public static final String MARKETS =  "markets";
	public static final String POINTS_SPORTS_TABLE =  "sportstable";
	public static final String POINTS_SPORTS_TABLE_HEADER = "sportstableheader";
	public static final String POINTS_LIST_SPORTS_TABLE = "listsportstable";
	public static final String MIXED_WIDGET_SLIDER =  "mixedwidgetslider";
	public static final String LOCATION = "location";
	public static final String SLIDER_ITEM_MORE = "SLIDER_ITEM_MORE";
	public static final String MIXED_AD = "mixedAd";
	public static final String TILED_HEADLINE_LIST = "tiledhlmixed";
	public static final String TILED_LIST = "tiledmixed";
	public static final String MIXED = "mixed";
	/**
	 * Equals BRIEFS followed by MOVIE_REVIEW: "briefs" + "movie reviews" gives "briefsmovie
	 * reviews".
	 */
	public static final String BRIEF_MOVIE = "briefsmovie reviews";
	public static final String MIXED_LIST = "mixedlist";
	public static final String PR_NUDGE = "primeNudge";
	public static final String BROWSER = "browser";
	public static final String SHORTCUT_TO_HOME = "shortcutHome";

	/**
	 * Each of these 19 keys appears in AD_TEMPLATES, as do DFPMRECAD, DFPSRECAD,
	 * BRIEF_LIST_INLINE_AD, MIXED_AD and the four COLOMBIA_ keys.
	 */
	public static final String BRIEF_AD="brieflistAd";
	public static final String NEWSLIST_AD="newslistdAd";
	public static final String NEWSLIST_AD_TOP="newslistdAdTop";
	public static final String LIST_CTN_MREC_AD="listctnmrec";
	public static final String CTN_HEADER_FOOTER_AD_BANNER="CTN_HEADER_FOOTER_AD_BANNER";
	public static final String CTN_HEADER_FOOTER_AD_GOOGLE="CTN_HEADER_FOOTER_AD_GOOGLE";
	public static final String CTN_HEADER_FOOTER_AD_FACEBOOK="CTN_HEADER_FOOTER_AD_FACEBOOK";
	public static final String CTN_HEADER_FOOTER_AD_MIXED="CTN_HEADER_FOOTER_AD_MIXED";
	public static final String DB_AD= "dbshowAd";
	public static final String CTN_INLINE_ARTICLE_SHOW="articleshowfullscreen";
	public static final String CTN_INLINE_PHOTO_SHOW="photosfullscreen";
	public static final String CTN_INLINE_BRIEF_LISTING="brieffullscreen";
	public static final String CTN_MREC_GOOGLE_AD="CTN_MREC_GOOGLE_AD";
	public static final String CTN_MREC_BANNER_AD="CTN_MREC_BANNER_AD";
	public static final String CTN_MREC_VIDEO_AD="CTN_MREC_VIDEO_AD";
	public static final String CTN_MREC_CAROUSEL_AD="CTN_MREC_CAROUSEL_AD";
	public static final String CTN_MREC_FB_AD="CTN_MREC_FB_AD";
	public static final String CTN_MREC_MIXED_AD="CTN_MREC_MIXED_AD";
	public static final String CTN_MREC_PARALLAX_AD="CTN_MREC_PARALLAX_AD";

	public static final String KEY_FACTS_SLIDER = "key_facts_slider";
	public static final String KEY_FACTS = "keyFacts";
	public static final String KEY_FACTS_ITEM = "keyFactsItem";

	public static final String STAR_CANDIDATE_ITEM = "star_candidate_item";

	/**
	 * Gathers the 27 ad template keys defined above; the array is public and not final, and a new
	 * ad key counts as an ad only once it is listed here.
	 */
	public static String [] AD_TEMPLATES = {DFPMRECAD, DFPSRECAD, NEWSLIST_AD, NEWSLIST_AD_TOP,LIST_CTN_MREC_AD, COLOMBIA_MIXED_AD, COLOMBIA_VIDEO_AD,
			COLOMBIA_GOOGLE_AD,COLOMBIA_FB_AD, MIXED_AD, BRIEF_AD, BRIEF_LIST_INLINE_AD, CTN_HEADER_FOOTER_AD_BANNER, CTN_HEADER_FOOTER_AD_GOOGLE, CTN_HEADER_FOOTER_AD_FACEBOOK, CTN_HEADER_FOOTER_AD_MIXED,
			DB_AD, CTN_INLINE_ARTICLE_SHOW, CTN_INLINE_PHOTO_SHOW, CTN_INLINE_BRIEF_LISTING, CTN_MREC_GOOGLE_AD, CTN_MREC_BANNER_AD, CTN_MREC_VIDEO_AD ,CTN_MREC_CAROUSEL_AD, CTN_MREC_FB_AD, CTN_MREC_MIXED_AD, CTN_MREC_PARALLAX_AD};

	/**
	 * Source retention leaves no trace of this marker in compiled classes; it has no members and
	 * package-private visibility.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface MViewTemplate{}

	/**
	 * Private, so fromValue is the only place an instance is built.
	 */
	private ViewTemplate(String template) {
		super();
		this.currentTemplate = template;
	}

	/**
	 * Returns any non-null value unchanged, even one matching no constant: "photo" gives "photo"
	 * and "abc" gives "abc". Only null is replaced, by NEWS ("news").
	 */
	public static String fromValue(String value) {
		if (value != null)
			return new ViewTemplate(value).toString();
		else
			return NEWS;
	}

	/**
	 * Set once by the constructor and returned by toString.
	 */
	private String currentTemplate;

	@Override
	public String toString() {
		return currentTemplate;
	}


	/**
	 * A public marker with no members, also dropped at compile time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface NewsTemplatePosition {}

}
