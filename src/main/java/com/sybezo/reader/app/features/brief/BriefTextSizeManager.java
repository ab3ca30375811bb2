/*
 * Caches four text layout values (body and title text size, body and title max lines) in one
 * lazily created instance. They are loaded from shared preferences once at construction, and each
 * setter writes its value back; zero means a value is not set yet. Listeners wait for the body
 * text size: setContentTextSize notifies every registered listener once and then clears the list,
 * so a listener must register again to hear a later change. The other setters notify no one.
 */
package com.sybezo.reader.app.features.brief;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import java.util.ArrayList;

public class BriefTextSizeManager {
    /**
     * Suffix on all four keys; changing it leaves earlier stored values unread, so every value
     * starts again at its zero default.
     */
    private static final String PREF_VERSION = "v2";
    private static String KEY_TEXT_SIZE_DESCRIPTION_PREF = "text_size_pref_desc_" + PREF_VERSION;
    private static String KEY_MAX_LINES_DESCRIPTION_PREF = "text_max_lines_pref_desc_" + PREF_VERSION;
    private static String KEY_TEXT_SIZE_TITLE_PREF = "text_size_title_pref_" + PREF_VERSION;
    private static String KEY_MAX_LINES_TITLE_PREF = "text_max_lines_title_pref_" + PREF_VERSION;

    private static BriefTextSizeManager instance;

    private float contentTextSize;
    private float titleTextSize;
    private int maxTextContentLines;
    private int maxTextTitleLines;

    private ArrayList<Listener> listenerArrayList;

    /**
     * Uses the application context, so the instance can be created without the caller passing a
     * context.
     */
    private BriefTextSizeManager() {
        contentTextSize = TOISharedPreferenceUtil.getFloatPreferences(TOIApplication.getAppContext(),
                KEY_TEXT_SIZE_DESCRIPTION_PREF, 0f);
        maxTextContentLines = TOISharedPreferenceUtil.getIntPrefrences(TOIApplication.getAppContext(),
                KEY_MAX_LINES_DESCRIPTION_PREF, 0);

        titleTextSize = TOISharedPreferenceUtil.getFloatPreferences(TOIApplication.getAppContext(),
                KEY_TEXT_SIZE_TITLE_PREF, 0f);
        maxTextTitleLines = TOISharedPreferenceUtil.getIntPrefrences(TOIApplication.getAppContext(),
                KEY_MAX_LINES_TITLE_PREF, 0);
    }

    public static BriefTextSizeManager getInstance() {
        if (instance == null) {
            instance = new BriefTextSizeManager();
        }
        return instance;
    }

    /**
     * Every listener receives the body text size, never the title size, and the list is emptied
     * afterwards, which makes each registration one-shot.
     */
    private void notifyAndCleanUpListeners() {
        if (listenerArrayList != null) {
            for (Listener listener : listenerArrayList) {
                if (listener != null) {
                    listener.onTextSizeCalculated(contentTextSize);
                }
            }
            listenerArrayList.clear();
        }
    }

    /**
     * The list is created on the first add; null listeners and ones already present by equals are
     * ignored.
     */
    public void addListener(Listener listener) {
        if (listener != null) {
            if (listenerArrayList == null) {
                listenerArrayList = new ArrayList<>();
            }
            if (!listenerArrayList.contains(listener)) {
                listenerArrayList.add(listener);
            }
        }
    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    public int getMaxTextContentLines() {
        return maxTextContentLines;
    }

    public int getMaxTextTitleLines() {
        return maxTextTitleLines;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * The 0f preference default marks a size never measured; any other value counts as set.
     */
    public boolean hasContentSizeSet() {
        return getContentTextSize() != 0.0f;
    }

    public boolean hasMaxLinesSet() {
        return getMaxTextContentLines() != 0;
    }

    /**
     * A listener already removed by a notification, or never added, leaves the list unchanged.
     */
    public void removeListener(Listener listener) {
        if (listenerArrayList != null) {
            listenerArrayList.remove(listener);
        }
    }

    /**
     * The field is set before listeners are notified, so a listener that calls getContentTextSize
     * sees the new value.
     */
    public void setContentTextSize(float textSize) {
        this.contentTextSize = textSize;
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), KEY_TEXT_SIZE_DESCRIPTION_PREF, textSize);
        notifyAndCleanUpListeners();
    }

    public void setMaxTextContentLines(int maxTextLines) {
        this.maxTextContentLines = maxTextLines;
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), KEY_MAX_LINES_DESCRIPTION_PREF, maxTextLines);
    }

    public void setMaxTextTitleLines(int maxTextLines) {
        this.maxTextTitleLines = maxTextLines;
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), KEY_MAX_LINES_TITLE_PREF, maxTextLines);
    }

    public void setTitleTextSize(float textSize) {
        this.titleTextSize = textSize;
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), KEY_TEXT_SIZE_TITLE_PREF, textSize);
    }

    public interface Listener {
        void onTextSizeCalculated(float textSize);
    }
}
