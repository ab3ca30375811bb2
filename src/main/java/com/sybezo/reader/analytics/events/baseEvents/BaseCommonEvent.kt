/*
 * Adds a category, action and label to the maps built by BaseItemEvent. Subclasses supply the
 * three values, and their builders declare the setters. The Firebase map and the SeldeLix map
 * store the same values under different key names.
 */
package com.sybezo.reader.analytics.events.baseEvents

abstract class BaseCommonEvent : BaseItemEvent() {
    private val KEY_EVENT_CATEGORY = "eventCategory"
    private val KEY_EVENT_ACTION = "eventAction"
    private val KEY_EVENT_LABEL = "eventLabel"

    abstract fun getEventCategory(): String?
    abstract fun getEventAction(): String?
    abstract fun getEventLabel(): String?

    override fun generateFirebaseDataMap(): Map<String, String> {
        // This cast requires the parent's map to be a HashMap. Any other Map type throws
        // ClassCastException here.
        val map = super.generateFirebaseDataMap() as HashMap<String, String>
        // All three values pass through checkCompulsoryDebug before any of them is written to the
        // map.
        checkCompulsoryDebug(KEY_EVENT_CATEGORY,getEventCategory())
        checkCompulsoryDebug(KEY_EVENT_ACTION,getEventAction())
        checkCompulsoryDebug(KEY_EVENT_LABEL,getEventLabel())

        // Each getter is called a second time here, so the stored value comes from a separate call
        // than the checked one.
        map.put(KEY_EVENT_CATEGORY, getValue(getEventCategory()))
        map.put(KEY_EVENT_ACTION, getValue(getEventAction()))
        map.put(KEY_EVENT_LABEL, getValue(getEventLabel()))

        return map
    }

    override fun generateSeldeLixMap(): HashMap<String, Any?> {
        val rxChannelMap = super.generateSeldeLixMap()
        // The SeldeLix map uses the short keys "category", "action" and "label" rather than the
        // Firebase key names.
        rxChannelMap.put("category", getValue(getEventCategory()))
        rxChannelMap.put("action", getValue(getEventAction()))
        rxChannelMap.put("label", getValue(getEventLabel()))

        return rxChannelMap
    }
    abstract class BaseCommonEventBuilder<T> : BaseItemEventBuilder<T>() {
        /**
         * The category setter is protected, while the action and label setters are public.
         */
        protected abstract fun setEventCategory(category: String): T
        abstract fun setEventAction(action: String): T
        abstract fun setEventLabel(label: String): T
    }
}
