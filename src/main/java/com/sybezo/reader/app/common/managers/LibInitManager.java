/*
 * Starts third-party SDKs in two phases through static calls. initSafeSDK sets up Google
 * Analytics, Twitter, Airship with the app's notification and link handlers, and AppsFlyer; once
 * Airship reports it is ready, the FCM token is fetched and a user profile event is sent.
 * initLibsAfterMasterFeed starts the video stream library and, depending on its flag, either
 * starts the analytics, crash, ad and social SDKs plus interstitials or only turns the DMP persona
 * off. onGoogleConsentAccepted switches the persona on or off.
 */
package com.sybezo.reader.app.common.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.SeldeLixUtil;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.ConsentUtil;
import com.sybezo.reader.app.common.utils.TOIFacebookUtil;
import com.sybezo.reader.app.common.utils.ToiTiLUtil;
import com.sybezo.reader.app.common.utils.TwitterUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.interstitial.InterstitialUtil;
import com.sybezo.reader.app.features.notification.CustomNotificationFactory;
import com.sybezo.reader.app.features.notification.actions.CustomDeepLinkAction;
import com.sybezo.reader.app.features.notification.actions.CustomUrlLinkAction;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.gartevo.UrbanConfig;
import com.gartevo.airship.AirshipHelper;

import in.slike.player.analytics.lite.StreamManager;

public class LibInitManager {
    private LibInitManager() {
    }

    /**
     * When isPermissionAvailable is true the tracking SDKs are not started here and the persona is
     * forced off; when false they start and the persona follows ConsentUtil's stored consent.
     */
    public static void initLibsAfterMasterFeed(boolean isPermissionAvailable) {
        // The video stream library, whose config the video screens read.
        StreamManager.getInstance().init(TOIApplication.getAppContext(), TOIApplication.getAppContext().getString(R.string.slike_api_key), false, false, null);
        if (!isPermissionAvailable) {
            ToiFireBaseUtils.startFirebaseAnalyticsTracking();
            GoogleAnalyticsManager.getInstance().enableGATracker();
            ToiCrashlyticsUtil.initCrashlytics();
            TOIColombiaAdManager.getInstance().initColombia();
            ToiTiLUtil.initTILSDK();
            TOIFacebookUtil.initFacebook();
            AirshipHelper.setLocationOptions();
            onGoogleConsentAccepted(ConsentUtil.isConsentAccepted());
            InterstitialUtil.init(TOIApplication.getAppContext());
        } else {
            onGoogleConsentAccepted(false);
        }
    }

    /**
     * The context and gateway are captured by the Airship callback and the token listener, so both
     * must stay usable until those run.
     */
    public static void initSafeSDK(final Context context, final SeldeLixGateway seldeLixGateway) {
        GoogleAnalyticsManager.initGA(context);
        TwitterUtil.init();
        UrbanConfig.Builder builder = new UrbanConfig
                .Builder(context, TOIApplication.getInstance(), UAirshipUtil.createAirshipConfigOptions(context));
        builder.notificationFactory(new CustomNotificationFactory(context));
        builder.deepLinkAction(new CustomDeepLinkAction());
        builder.urlAction(new CustomUrlLinkAction());
        AirshipHelper.initialize(builder.build(), new AirshipHelper.InitCallback() {
            @Override
            public void onUrbanAirshipInitialised() {
                fetchFcmToken(context, seldeLixGateway);
                // Posted to the main looper with a 100 ms delay, so the profile event is sent on
                // the main thread after this callback returns.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new SeldeLixUtil().sendUserProfileEvent();
                    }
                }, 100);
            }
        });

        // Called right after AirshipHelper.initialize returns, without waiting for the Airship
        // callback.
        ToiAppsFlyerUtils.init();
    }

    public static void initLibsOnEUConsentAccept() {
    }

    /**
     * Only a success listener is attached; if the token lookup fails nothing is updated and no
     * error is reported.
     */
    private static void fetchFcmToken(final Context context, final SeldeLixGateway seldeLixGateway) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        Log.v("TOI_FCM", "FCM Token1: " + newToken);
                        Utils.updateFcmToken(context, newToken, seldeLixGateway);
                    }
                });
    }

    /**
     * true enables the DMP persona and false disables it; callers in this class pass the stored
     * consent or false.
     */
    public static void onGoogleConsentAccepted(boolean isAccepted) {
        if (isAccepted) {
            DMPUtils.enablePersona();
        } else {
            DMPUtils.disablePersona();
        }
    }
}
