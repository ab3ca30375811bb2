/*
 * Tracks citizen-reporter progress as tags held by TagManager. One check reports whether any flow
 * tag is set, and an update replaces them.
 */
package com.sybezo.reader.app.features.citizenreporter;

import com.gartevo.tags.TagManager;

import java.util.Iterator;

public class CRUtil {

    public static final String CR_PUSH_OPT_IN       = "CR_PushOptIn";
    public static final String CR_HOME              = "CR_Home";
    public static final String CR_DROP_GET_STARTED  = "CR_Drop_GetStarted";
    public static final String CR_DROP_OTP_VERIFY   = "CR_Drop_OTPVerify";
    public static final String CR_DROP_USER_DETAILS = "CR_Drop_UserDetails";
    public static final String CR_ENABLED           = "CR_Enabled";

    /**
     * Returns true on the first tag from TagManager that matches any of the five flow tags.
     * CR_PushOptIn is not in the list, so an opted-in user with no flow tag gives false.
     */
    public static boolean isCRTagAvailable() {
        boolean isTagAvailable = false;
        String tags[] = new String[] {
                CR_HOME,
                CR_DROP_GET_STARTED,
                CR_DROP_OTP_VERIFY,
                CR_DROP_USER_DETAILS,
                CR_ENABLED
        };
        Iterator<String> tagsItr = TagManager.getTags().iterator();
        while (tagsItr.hasNext()){
            String rTag = tagsItr.next();
            for (String tag: tags) {
                if (rTag.equals(tag)) {
                    isTagAvailable = true;
                    break;
                }
            }

            if (isTagAvailable) {
                break;
            }
        }

        return isTagAvailable;
    }

    public static void updateCRTags(String ... tags) {
        // All five flow tags are removed before adding, so the given tags replace the current
        // state, while the push opt-in tag is left as it is.
        TagManager.removeTags(CR_DROP_GET_STARTED, CR_DROP_OTP_VERIFY, CR_DROP_USER_DETAILS, CR_HOME, CR_ENABLED);
        TagManager.addTags(tags);
    }
}
