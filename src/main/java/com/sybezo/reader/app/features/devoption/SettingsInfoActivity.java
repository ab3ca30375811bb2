/*
 * A read-only info screen listing device identifiers, plugin sizes and versions, and Firebase
 * flags as label/value rows in a vertical list. onCreate injects the gateway, sets the theme and
 * layout, reports the screen to analytics, then builds the list once through InitUI.
 * prepareAdapterParams fills the shared row list section by section: device, then plugins, then
 * Firebase. Most missing device values are shown as "NA". The Location Info row is added from a
 * country-code callback, so where it lands in the list depends on when that callback runs relative
 * to the later sections.
 */
package com.sybezo.reader.app.features.devoption;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mum.reader.R;
import com.obbenor.recyclerview.CustomRecyclerView;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.devoption.itemviews.InfoItemView;
import com.sybezo.reader.app.features.devoption.itemviews.SwitchItemView;
import com.sybezo.reader.app.features.devoption.itemviews.TitleItemView;
import com.sybezo.reader.app.features.devoption.model.InfoItem;
import com.sybezo.reader.app.features.devoption.model.TitleItem;
import com.sybezo.reader.gateway.analytics.SeldeLixGateway;
import com.gartevo.utils.UAirshipUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class SettingsInfoActivity extends ToolBarActivity {

    private CustomRecyclerView customRecyclerView;
    /**
     * Assigned in onCreate just before InitUI; the preference reads during list building need it.
     */
    private Context mContext;
    private ArrayList<AdapterParams> recycleAdapterParams = new ArrayList<>();
    private FilterableAdapter adapter;

    private TitleItemView titleItemView;
    private InfoItemView infoItemView;
    private SwitchItemView switchItemView;
    protected static int mTheme;

    /**
     * Set by the application injector in onCreate and read in prepareDeviceParams.
     */
    @Inject
    SeldeLixGateway mSeldeLixGateway;

    /**
     * The item views must be created before prepareAdapterParams because every row references one,
     * and the list must be filled before it is handed to the adapter.
     */
    private void InitUI() {
        customRecyclerView = (CustomRecyclerView) findViewById(R.id.rv_info);
        customRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        titleItemView = new TitleItemView(mContext);
        infoItemView = new InfoItemView(mContext);
        switchItemView = new SwitchItemView(mContext);
        adapter = new FilterableAdapter();
        prepareAdapterParams();
        adapter.setAdapterParams(recycleAdapterParams);
        customRecyclerView.setAdapter(adapter);
    }

    private void prepareAdapterParams() {
        prepareDeviceParams();
        preparePluginParams();
        prepareFireBaseParams();
    }

    private void prepareDeviceParams() {
        //1st section device info prepration starts

        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_device), titleItemView));

        // Falls back to "NA" when the channel id is null or empty.
        String uaChannel = "NA";
        if (!TextUtils.isEmpty(UAirshipUtil.getChannelId())) {
            uaChannel = UAirshipUtil.getChannelId();
        }
        recycleAdapterParams.add(new AdapterParams(new InfoItem("UA Channel", uaChannel), infoItemView));

        String cokeUserId = "";
        // A failure while fetching the id is logged and treated like an empty id, so the row shows
        // "NA".
        try {
            cokeUserId = TOICokeUtil.getCokeId();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(cokeUserId)){
            cokeUserId= "NA";
        }
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Coke UID", cokeUserId), infoItemView));
        String seldeLixUserId= mSeldeLixGateway.getSeldeLixUserId();
        recycleAdapterParams.add(new AdapterParams(new InfoItem("SeldeLix UID", TextUtils.isEmpty(seldeLixUserId)?"NA":seldeLixUserId), infoItemView));

        // An empty or missing referral preference is displayed as "Google playstore".
        String acquistionSource = TOISharedPreferenceUtil.getStringPrefrences(mContext, "REFERAL_PARAMETER");
        if (TextUtils.isEmpty(acquistionSource)) {
            acquistionSource = "Google playstore";
        }
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Acquisition Source", acquistionSource), infoItemView));

        // Joins the tags with ", ", so tags a, b, c become "a, b, c"; with no tags the row is
        // empty rather than "NA".
        String uaTag = "";
        for (String tag : UAirshipUtil.getTags()) {
            if (TextUtils.isEmpty(uaTag)) {
                uaTag = tag;
            } else {
                uaTag = uaTag + ", " + tag;
            }
        }
        recycleAdapterParams.add(new AdapterParams(new InfoItem("UA Tags", uaTag), infoItemView));

        String time = "";
        // The preference holds epoch milliseconds as a string; a missing or non-numeric value
        // throws inside Long.valueOf, which is caught, so the row shows an empty time. The pattern
        // pairs 24-hour HH with an am/pm marker, and the replacements turn "14.05 pm GMT+05:30"
        // into "14.05 PM IST".
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy HH.mm a zzz", Locale.getDefault());
            Date date = new Date(Long.valueOf(TOISharedPreferenceUtil.getStringPrefrences(mContext, "MASTER_FEED_UPDATE_TIME")));
            time = simpleDateFormat.format(date)
                    .replace("pm", "PM")
                    .replace("am", "AM")
                    .replace("GMT+05:30", "IST");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Masterfeed Last Updated", time), infoItemView));

        String navFeedUpdateTime = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy HH.mm a zzz", Locale.getDefault());
            // Same parsing and formatting as the master feed time, read from the
            // "FEED_URL_AFTER_SUCCESS" preference.
            Date date = new Date(Long.valueOf(TOISharedPreferenceUtil.getStringPrefrences(mContext, "FEED_URL_AFTER_SUCCESS")));
            navFeedUpdateTime = simpleDateFormat.format(date)
                    .replace("pm", "PM")
                    .replace("am", "AM")
                    .replace("GMT+05:30", "IST");
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Navfeed Last updated", navFeedUpdateTime), infoItemView));

        String cityCode = GeoLocationDataManager.getInstance().getCityCode();
        String loc = "NA";
        if (!TextUtils.isEmpty(cityCode)) {
            loc = cityCode;
        }
        // The anonymous listener can capture only effectively final locals, and loc is reassigned
        // above, so a final copy is taken.
        final String finalCityCode = loc;

        // The row is appended whenever the listener fires, after any rows already in the list at
        // that time.
        GeoLocationDataManager.getInstance().getCountryCode(new GeoLocationDataManager.Listener() {
            @Override
            public void onDataLoaded(String ccode) {
                String countryCode = "NA";
                if (!TextUtils.isEmpty(ccode)) {
                    countryCode = ccode;
                }
                String location = "Country - " + countryCode + ", City - " + finalCityCode;
                recycleAdapterParams.add(new AdapterParams(new InfoItem("Location Info", location), infoItemView));
            }
        });

    }

    private void prepareFireBaseParams() {
        //3rd section firebase prepration starts
        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_firebase), titleItemView));
        // Shows the negation of isStack, so a stacking setting of false displays "true".
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Do_Not_Stack", Boolean.toString(!ToiFireBaseUtils.isStack())), infoItemView));
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Displays the inverse of the remote flag; an unset boolean key reads as false, so it
        // shows "true".
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Push Notification Enabled", Boolean.toString(!remoteConfig.getBoolean("isPushNotificationDisabled"))), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Disable Push For Next Minutes", String.valueOf(ToiFireBaseUtils.getPullNotificationMasterInterval())), infoItemView));
    }

    private void preparePluginParams() {
        // Each plugin row pairs a label with two strings taken from string resources.
        recycleAdapterParams.add(new AdapterParams(new TitleItem(R.string.lbl_plugins), titleItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Coke", getString(R.string.COKE_VERSION),
                getString(R.string.COKE_VERSION)), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Colombia", getString(R.string.COLOMBIA_SIZE),
                getString(R.string.COLOMBIA_VERSION)), infoItemView));

        recycleAdapterParams.add(new AdapterParams(new InfoItem("Crashlytics", getString(R.string.CRASHLYTICS_SIZE),
                getString(R.string.CRASHLYTICS_VERSION)), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("DFP IMA", getString(R.string.IMA_SIZE),
                getString(R.string.IMA_VERSION)), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Exoplayer", getString(R.string.EXO_SIZE),
                getString(R.string.EXO_VERSION)), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Facebook", getString(R.string.FACEBOOK_SIZE),
                getString(R.string.FACEBOOK_VERSION)), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Google Analytics", getString(R.string.GA_SIZE),
                getString(R.string.GA_VERSION)), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("Google Play Services", getString(R.string.GPS_SIZE),
                getString(R.string.GPS_VERSION)), infoItemView));

        recycleAdapterParams.add(new AdapterParams(new InfoItem("Twitter", getString(R.string.TWITTER_SIZE),
                getString(R.string.TWITTER_VERSION)), infoItemView));

        recycleAdapterParams.add(new AdapterParams(new InfoItem("TILSDK-DMP", getString(R.string.TILSDK_CORE_SIZE),
                getString(R.string.TILSDK_CORE_VERSION)), infoItemView));
        recycleAdapterParams.add(new AdapterParams(new InfoItem("TILSDK-SSO", getString(R.string.TILSDK_SSO_SIZE),
                getString(R.string.TILSDK_SSO_VERSION)), infoItemView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede InitUI, which reads mSeldeLixGateway.
        TOIApplication.getInstance().applicationInjector().inject(this);
        ThemeChanger.onActivityCreateSetTheme(this);

        setWrapperContentView(R.layout.activity_info_settings);

        // Runs on every creation, including recreation after a configuration change.
        AnalyticsManager.getInstance().updateAnalytics("/Info", true);

        mContext = this;
        InitUI();
        setToolbarTitle("Info");
    }

    @Override
    public void setWrapperContentView(int layout) {
        super.setWrapperContentView(layout);
    }

}
