/*
 * Turns an article or item event into two key-value maps for analytics: one for Firebase and one
 * for SeldeLix. Subclasses supply each field through the abstract getters, and a matching builder
 * declares one setter per field. Each map builder starts from the parent's map and adds the item
 * fields, passing every value through getValue first. The two maps use different key names and
 * carry different subsets of the fields.
 */
package com.sybezo.reader.analytics.events.baseEvents

import com.sybezo.reader.analytics.AnalyticsData

abstract class BaseItemEvent : AnalyticsData() {
    /**
     * Each constant is a key in the Firebase map only; SeldeLix keys are written inline.
     */
    private val KEY_SCREEN_SOURCE = "screenSource"
    private val KEY_AGENCY = "agency"
    private val KEY_MSID = "MSID"
    private val KEY_PUBLICATION_NAME = "publicationName"
    private val KEY_STORY_TITLE = "storyTitle"
    private val KEY_STORY_URL = "storyURL"
    private val KEY_TEMPLATE = "template"
    private val KEY_SECTION = "section"
    private val KEY_CS_VALUE = "CSvalue"
    private val KEY_SCREEN_NAME = "screen_name"


    /**
     * Getters may return null; getValue turns each one into the value stored, which must be a
     * non-null String for the Firebase map.
     */
    abstract fun getMsid(): String?
    abstract fun getAgency(): String?
    abstract fun getStoryTitle(): String?
    abstract fun getScreenName(): String?
    abstract fun getFeedUrl(): String?
    abstract fun getStoryPos(): String?
    abstract fun getWebUrl(): String?

    abstract fun getScreenSource(): String?
    abstract fun getIsPrimeStory(): String?
    abstract fun getPublicationName(): String?
    abstract fun getStoryUrl(): String?
    abstract fun getScreenType(): String?
    abstract fun getTemplate(): String?
    abstract fun getSection(): String?
    abstract fun getSubSection(): String?
    abstract fun getPublicationLang(): String?
    abstract fun getCsValue(): String?
    abstract fun getSourceWidget(): String?

    abstract class BaseItemEventBuilder<T> : AnalyticsDataBuilder<T>() {
        abstract fun setMsid(msid: String?): T

        abstract fun setStoryTitle(title: String?): T

        abstract fun setAgency(agency: String?): T

        abstract fun setScreenName(screenUri: String?): T

        abstract fun setFeedUrl(feedUrl: String?): T

        abstract fun setStoryPos(storyPos: String?): T

        abstract fun setScreenSource(screenSource: String?): T

        abstract fun setIsPrimeStory(isPrimeStory: String?): T

        abstract fun setPublicationName(pubName: String?): T

        abstract fun setStoryUrl(url: String?): T

        abstract fun setScreenType(screenType: String?): T

        abstract fun setTemplate(template: String?): T

        abstract fun setSection(section: String?): T

        abstract fun setSubSection(subSection: String?): T

        abstract fun setPublicationLang(langName: String?): T

        abstract fun setCsValue(csValue: String?): T

        abstract fun setSourceWidget(sourceWidget: String?): T

        abstract fun setWebUrl(webUrl: String?): T
    }

    override fun generateFirebaseDataMap(): Map<String, String> {
        // The cast needs the parent to return a HashMap, or it throws ClassCastException; a key
        // added here replaces any parent entry with the same name.
        val map = super.generateFirebaseDataMap() as HashMap<String, String>
        map[KEY_SCREEN_SOURCE] = getValue(getScreenSource())
        map[KEY_AGENCY] = getValue(getAgency())
        map[KEY_MSID] = getValue(getMsid())
        map[KEY_PUBLICATION_NAME] = getValue(getPublicationName())
        map[KEY_STORY_TITLE] = getValue(getStoryTitle())
        map[KEY_STORY_URL] = getValue(getStoryUrl())
        map[KEY_TEMPLATE] = getValue(getTemplate())
        map[KEY_SECTION] = getValue(getSection())
        map[KEY_CS_VALUE] = getValue(getCsValue())
        // Screen name is the only field passed to checkCompulsoryDebug, and the check runs before
        // its value is stored.
        checkCompulsoryDebug(KEY_SCREEN_NAME, getScreenName())
        map[KEY_SCREEN_NAME] = getValue(getScreenName())
        return map
    }

    /**
     * The SeldeLix map uses its own lower-case keys, apart from the Firebase KEY_ constants, so
     * renaming a constant changes only the Firebase payload.
     */
    override fun generateSeldeLixMap(): HashMap<String, Any?> {
        // Same HashMap precondition as above, but values here are typed Any?.
        val map = super.generateSeldeLixMap() as HashMap<String, Any?>
        map["agency"] = getValue(getAgency())
        map["msid"] = getValue(getMsid())
        map["screenTitle"] = getValue(getStoryTitle())
        // SeldeLix reports the web URL under "url", while the Firebase map uses the story URL, so
        // the two maps can carry different links for one event.
        map["url"] = getValue(getWebUrl())
        map["feedUrl"] = getValue(getFeedUrl())
        // The screen name goes under "screenUri" here, while Firebase stores the same value under
        // "screen_name".
        map["screenUri"] = getValue(getScreenName())
        map["position"] = getValue(getStoryPos())
        return map
    }
}
