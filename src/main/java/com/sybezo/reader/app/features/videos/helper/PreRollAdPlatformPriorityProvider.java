package com.sybezo.reader.app.features.videos.helper;

import android.text.TextUtils;

import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lazily created singleton holding the pre-roll ad platform order chosen by whether the user is in
 * India.
 */
public class PreRollAdPlatformPriorityProvider {

    private static PreRollAdPlatformPriorityProvider object;
    private static final String DELIMITER = "\\|";

    private ArrayList<String> list;

    private PreRollAdPlatformPriorityProvider() {
        list = new ArrayList<>();
    }

    public static PreRollAdPlatformPriorityProvider getInstance() {
        if (object == null) {
            object = new PreRollAdPlatformPriorityProvider();
        }
        return object;
    }

    /**
     * The list is a shared field and is rebuilt on every call, so repeated calls return the
     * same entries, for example "a|b" twice gives [a, b].
     */
    public ArrayList<String> getPreRollAdSequence() {

        list = new ArrayList<>();
        String text = "";

        if (GeoLocationDataManager.getInstance().isIndia())
            text = MasterFeedConstants.PRE_ROLL_PRIORITY_INDIA;
        else
            text = MasterFeedConstants.PRE_ROLL_PRIORITY_EX_INDIA;

        if (!TextUtils.isEmpty(text)) {
            // The delimiter is a regex, so the pipe is escaped; an empty priority string adds
            // nothing.
            list.addAll(Arrays.asList(text.split(DELIMITER)));
        }

        return list;
    }
}
