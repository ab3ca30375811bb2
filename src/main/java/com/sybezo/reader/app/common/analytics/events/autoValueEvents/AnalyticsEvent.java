/*
 * An immutable analytics event, built with AutoValue on top of BaseCommonEvent. Each public static
 * factory returns a Builder pre-filled with a fixed event name, SeldeLix event name and event
 * category. Every factory funnels into the two-argument builder, which creates the generated
 * AutoValue_AnalyticsEvent.Builder and applies setEventsNameCategory; the one-argument form just
 * repeats its string. Callers then add further fields through the inherited BaseCommonEventBuilder
 * setters and call build(). The Firebase and SeldeLix map overrides only delegate to
 * BaseCommonEvent, so the map contents are decided there.
 */
package com.sybezo.reader.app.common.analytics.events.autoValueEvents;

import com.google.auto.value.AutoValue;
import com.sybezo.reader.analytics.events.baseEvents.BaseCommonEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * AutoValue generates the AutoValue_AnalyticsEvent class and its Builder from these declarations,
 * including the body of the abstract build().
 */
@AutoValue
public abstract class AnalyticsEvent extends BaseCommonEvent {

    public static String ACTION_PREROLL = "Preroll";
    public static String ACTION_POSTROLL = "Postroll";

    public static Builder appDrawerBuilder() {
        // Example: event name, SeldeLix name and category all become "AppDrawer" through the
        // one-argument overload.
        return builder("AppDrawer");
    }

    public static Builder appFeedBackBuilder() {
        return builder("App_Feedback", "App Feedback");
    }

    public static Builder appOverflowIconBuilder() {
        return builder("App_Overflow_Icon", "App Overflow Icon");
    }

    public static Builder bookmarkBuilder() {
        return builder("Bookmark");
    }

    public static Builder briefActionBuilder() {
        return builder("BriefAction");
    }

    public static Builder browserSessionBuilder() {
        return builder("Browser_session");
    }

    /**
     * Single-name shortcut: the same string serves as event name, SeldeLix name and category.
     */
    private static Builder builder(String eventAction) {
        return builder(eventAction, eventAction);
    }

    public static Builder changeLanguageClickBuilder() {
        return builder("Change_Language", "Change Language");
    }

    public static Builder commentsBuilder() {
        return builder("Comments");
    }

    public static Builder ctnFallBackBuilder() {
        // Both arguments are the same, so this gives the same result as the one-argument form.
        return builder("CTNFPNB", "CTNFPNB");
    }

    public static Builder dfpAdErrorBuilder() {
        return builder("DfpAdError");
    }

    public static Builder dfpAdRequestBuilder() {
        return builder("DfpAdRequest");
    }

    public static Builder dfpAdResponseBuilder() {
        return builder("DfpAdResponse");
    }

    public static Builder dfpInterstitialDisplayedBuilder() {
        // The displayed and requested events share "DFP Interstitial" as SeldeLix name and
        // category, so they differ only in event name.
        return builder("DFP_Interstitial_Displayed", "DFP Interstitial");
    }

    public static Builder dfpInterstitialRequestedBuilder() {
        return builder("DFP_Interstitial_Requested", "DFP Interstitial");
    }

    public static Builder displayWidgetBuilder() {
        return builder("Display_Widget", "Display Widget");
    }

    public static Builder feed404Builder() {
        // Event name, SeldeLix name and category are all the string "404".
        return builder("404");
    }

    public static Builder gesturesBuilder() {
        return builder("Gestures");
    }

    public static Builder homeTopWidgetBuilder() {
        return builder("Home_Top_Widget", "Home Top Widget");
    }

    public static Builder languageSelectionViewBuilder() {
        return builder("Language_Selection_View", "Language Selection View");
    }

    public static Builder loginBuilder() {
        return builder("Login");
    }

    public static Builder manageHome() {
        return builder("Manage_Home", "Manage Home");
    }

    public static Builder myFeedCoachMarkBuilder() {
        return builder("MyFeed_CoachMark");
    }

    public static Builder notificationsManagedBuilder() {
        return builder("Notifications_Managed", "Notifications Managed");
    }

    public static Builder plugsBuilder() {
        return builder("Plugs");
    }

    public static Builder preRollAdCodeAvailableuilder() {
        return builder("AdCodeAvailable");
    }

    public static Builder preRollAdCompleteBuilder() {
        return builder("AdComplete");
    }

    public static Builder preRollAdErrorBuilder() {
        // Unlike most pre-roll factories, which use one camel-case name, this one and
        // preRollAdLoadSkipBuilder set an underscored event name and a spaced category.
        return builder("Ad_Error", "Ad Error");
    }

    public static Builder preRollAdLoadSkipBuilder() {
        return builder("Ad_Load_Skip", "Ad Load Skip");
    }

    public static Builder preRollAdRequestBuilder() {
        return builder("AdRequest");
    }

    public static Builder preRollAdResponseBuilder() {
        return builder("AdResponse");
    }

    public static Builder preRollAdSkipBuilder() {
        return builder("AdSkip");
    }

    public static Builder preRollAdViewBuilder() {
        return builder("AdView");
    }

    public static Builder pullRefreshEventBuilder() {
        return builder("Refresh");
    }

    public static Builder rateBuilder() {
        return builder("Rate");
    }

    public static Builder recommendedArticleClickBuilder() {
        return builder("Recommended_Article_Click", "Recommended Article Click");
    }

    public static Builder scrollDepthBuilder() {
        return builder("ScrollDepth");
    }

    public static Builder scrollDepthListingBuilder() {
        // Case is kept as given: event name "Scrolldepth_listing" and category "Scrolldepth
        // listing", distinct from scrollDepthBuilder's "ScrollDepth".
        return builder("Scrolldepth_listing", "Scrolldepth listing");
    }

    public static Builder searchBuilder() {
        return builder("Search");
    }

    public static Builder secondSplashBuilder() {
        return builder("Second_Splash", "Second Splash");
    }

    public static Builder sectionwidgetOptions() {
        return builder("SectionWidget_Options", "SectionWidget Options");
    }

    public static Builder shareBuilder() {
        return builder("Share");
    }

    public static Builder signupBuilder() {
        return builder("Signup");
    }

    public static Builder textToSpeechBuilder() {
        return builder("Text_to_speech", "Text to speech");
    }

    public static Builder toiPlusBuilder() {
        return builder("Sample_Plus", "Sample Plus");
    }

    public static Builder topTabNavigationBuilder() {
        // The second form has no spaces, so category and SeldeLix name are "TopTabNavigation"
        // while the event name keeps its underscores; the readable form is not always the event
        // name with underscores replaced.
        return builder("Top_Tab_Navigation", "TopTabNavigation");
    }

    public static Builder userReviewsBuilder() {
        return builder("User_reviews", "User reviews");
    }

    public static Builder videoCompleteBuilder() {
        return builder("VideoComplete");
    }

    public static Builder videoErrorBuilder() {
        return builder("VideoError");
    }

    public static Builder videoRequestBuilder() {
        return builder("VideoRequest");
    }

    public static Builder videoViewBuilder() {
        return builder("VideoView");
    }

    public static Builder webViewContentDisplayBuilder() {
        return builder("Webview");
    }

    /**
     * The first name goes to the event name; the second goes to both the SeldeLix event name and
     * the event category, so the category follows the readable form, e.g. "App Feedback" for
     * "App_Feedback".
     */
    private static Builder builder(String googleAction, String fireBaseAction) {
        // Each call creates a fresh generated builder, so the factories never share state between
        // events.
        return new AutoValue_AnalyticsEvent.Builder()
                .setEventsNameCategory(googleAction,fireBaseAction);
    }

    @Override
    public Map<String, String> generateFirebaseDataMap() {
        // Returns the base class map unchanged, so Firebase parameters must be changed in
        // BaseCommonEvent.
        return super.generateFirebaseDataMap();
    }

    @Override
    public  HashMap<String, Object> generateSeldeLixMap() {
        // Likewise delegates to the base SeldeLix map, whose values are Objects rather than
        // Strings.
        return super.generateSeldeLixMap();
    }

    @AutoValue.Builder
    public static abstract class Builder extends BaseCommonEvent.BaseCommonEventBuilder<AnalyticsEvent.Builder> {

        protected Builder setEventsNameCategory(String googleAction, String fireBaseAction) {
            // The second name is written to both the SeldeLix event name and the category. Being
            // protected, the method is not reachable from outside the package except in
            // subclasses, so other callers go through the static factories.
            return setEventName(googleAction).setSeldeLixEventName(fireBaseAction).setEventCategory(fireBaseAction);
        }


        /**
         * Implemented by the generated builder; returns the finished immutable event.
         */
        abstract public AnalyticsEvent build();
    }
}
