/*
 * Routes the user into the citizen-reporter feature when the feature flag is on. It stores the
 * deeplink, asks SSO for the current user asynchronously, and picks the first screen from the
 * user's mobile and names. The welcome and user-data screens open the login activity with the
 * chosen fragment tag in the extras, and a complete profile opens the main activity, which
 * receives the stored deeplink. It also keeps the push opt-in preference and its matching tag in
 * step.
 */
package com.sybezo.reader.app.features.citizenreporter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.citizenreporter.login.CRLoginActivity;
import com.sybezo.reader.app.features.citizenreporter.main.CRMainActivity;
import com.gartevo.tags.TagManager;

public class CitizenReporterHelper {

    /**
     * Kept between openCitizenReporter and the later async launch of the main activity, and later
     * launches reuse the last stored value.
     */
    private static String deeplink;

    private CitizenReporterHelper() {

    }

    public static boolean getUserOptIn(Context context) {
        return TOISharedPreferenceUtil.getBoolPrefrences(context, CRUtil.CR_PUSH_OPT_IN, false);
    }

    public static boolean isCREnabled() {
        return FeatureManager.Feature.CITIZEN_REPORTER.isEnabled();
    }

    public static void openCitizenReporter(final Context context, String deeplink) {
        if (isCREnabled()) {
            CitizenReporterHelper.deeplink = deeplink;
            TOISSOUtils.checkCurrentUser(context.getApplicationContext(), new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User user) {
                    // Example: a user with a verified mobile and a first name but no last name
                    // gets the user-data screen. With both names the user gets the main screen,
                    // and with no available mobile, or a null user, the welcome screen.
                    String tag = CRConstants.FRAG_TAG_WELCOME;
                    if (user != null && user.isMobileAvailable()) {
                        if (!TextUtils.isEmpty(user.getMobile())) {
                            if (TextUtils.isEmpty(user.getFirstName()) || TextUtils.isEmpty(user.getLastName())) {
                                tag = CRConstants.FRAG_TAG_USERDATA;
                            } else {
                                tag = CRConstants.FRAG_TAG_CR;
                            }
                        } else if (!TextUtils.isEmpty(user.getUnVerifiedMobile())) {
                            // an unverified number still starts at the welcome screen
                        }
                    }

                    Bundle data = new Bundle();
                    data.putString(CRConstants.KEY_LAUNCH_FRAG_TYPE, tag);

                    switch (tag) {
                        case CRConstants.FRAG_TAG_WELCOME:
                        case CRConstants.FRAG_TAG_OTP:
                        case CRConstants.FRAG_TAG_USERDATA:
                            launchCRLoginActivity(context, data);
                            break;
                        case CRConstants.FRAG_TAG_CR:
                            // Passing false keeps the calling screen open.
                            launchCRMainActivity(context, false);
                            break;
                    }
                }

                @Override
                public void onFailure(SSOResponse ssoResponse) {
                    Bundle data = new Bundle();
                    // Any SSO failure starts from the welcome screen, the same as a user without a
                    // mobile.
                    data.putString(CRConstants.KEY_LAUNCH_FRAG_TYPE, CRConstants.FRAG_TAG_WELCOME);
                    launchCRLoginActivity(context, data);
                }
            });
        }
    }

    public static void launchCRLoginActivity(Context context, Bundle data) {
        Intent intent = new Intent(context, CRLoginActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    public static void launchCRMainActivity(Context context, boolean doFinish) {
        Intent intent = new Intent(context, CRMainActivity.class);
        // This is null when openCitizenReporter has not stored a deeplink yet.
        intent.putExtra("deeplink", deeplink);
        context.startActivity(intent);
        if (context instanceof Activity && doFinish) {
            ((Activity)context).finish();
        }
    }

    public static void setUserOptedIn(boolean optedIn) {
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), CRUtil.CR_PUSH_OPT_IN, optedIn);
        // The tag mirrors the stored preference so the two agree after each call.
        if (optedIn) {
            TagManager.addTags(CRUtil.CR_PUSH_OPT_IN);
        } else {
            TagManager.removeTags(CRUtil.CR_PUSH_OPT_IN);
        }
    }
}
