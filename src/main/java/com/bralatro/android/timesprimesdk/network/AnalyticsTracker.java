/*
 * Sends Google Analytics events for the SDK through one lazily built Tracker. getInstance creates
 * the single object from the first Context it receives. getTracker builds the Tracker only when
 * the first event is sent, filling in app name, package id and version name. sendLabelEvent packs
 * device, partner and campaign data, plus an optional SSO id and message, into a JSON string and
 * sends it as the label of an ordinary event through sendEventWithLabel.
 */
package com.bralatro.android.timesprimesdk.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.activities.TPSDKUtil;
import com.bralatro.android.timesprimesdk.models.GALabelRequest;
import com.bralatro.android.timesprimesdk.utils.DeviceUtils;

public class AnalyticsTracker {
    private GoogleAnalytics analytics;
    private String trackingId;
    private Tracker tracker;
    private Context context;
    private static AnalyticsTracker instance;

    /**
     * analytics is null on a new object, so this block runs on every construction. The tracking id
     * comes from the ga_id string resource, and the passed Context is kept for the later lookups
     * in getTracker and sendLabelEvent.
     */
    private AnalyticsTracker(Context context) {
        if(analytics==null) {
            analytics = GoogleAnalytics.getInstance(context);
            this.context=context;
            trackingId = context.getResources().getString(R.string.ga_id);
        }
    }

    /**
     * Creates the Tracker once and returns the same object afterwards; synchronized so two threads
     * sending the first event do not each create one. If the package lookup throws
     * NameNotFoundException, the trace is printed and the tracker is kept without an app version.
     */
    private synchronized Tracker getTracker(){

        if(tracker==null){
            tracker = analytics.newTracker(trackingId);
            tracker.setAppName(context.getApplicationContext().
                    getApplicationInfo().loadLabel(context.getPackageManager()).toString());
            tracker.setAppId(context.getPackageName());
            PackageInfo pInfo = null;
            String version;
            try {
                pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;
                tracker.setAppVersion(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
        return tracker;
    }

    /**
     * Not synchronized; every later event uses the Context from the first call, and Contexts
     * passed later are ignored.
     */
    public static AnalyticsTracker getInstance(Context context){
        if(instance==null){
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    public void sendEvent(String category, String action){
        tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    public void sendEventWithLabel(String category, String action, String label){
        tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * The label is a JSON string, not plain text. Partner and campaign fields come from
     * TPSDKUtil's static state, read at send time under the four gaCampaign keys.
     */
    public void sendLabelEvent(String category, String action, String message, String ssoId){
        GALabelRequest galRequest = new GALabelRequest();
        galRequest.setDeviceId(DeviceUtils.getDeviceId(context));
        galRequest.setPartnerName(TPSDKUtil.mId);
        galRequest.setGaCampaignId(TPSDKUtil.cMap.get("gaCampaignId"));
        galRequest.setGaCampaignMedium(TPSDKUtil.cMap.get("gaCampaignMedium"));
        galRequest.setGaCampaignSource(TPSDKUtil.cMap.get("gaCampaignSource"));
        galRequest.setGaICampaignName(TPSDKUtil.cMap.get("gaICampaignName"));
        // A null or empty ssoId or message leaves that field unset instead of storing an empty
        // string.
        if(!TextUtils.isEmpty(ssoId)) {
            galRequest.setSsoId(ssoId);
        }
        if(!TextUtils.isEmpty(message)) {
            galRequest.setValue(message);
        }
        String label=new Gson().toJson(galRequest, GALabelRequest.class);
        sendEventWithLabel(category,action,label);
    }
}
