/*
 * Receives app-event broadcasts, reads the event code and optional Serializable payload from the
 * intent, and routes each known code to a private handler. A master-feed refresh asks
 * GeoLocationDataManager to fetch geo data if required. Country and city changes put the new value
 * into an AirshipHelper tag group, and a country change also passes its code to ToiFireBaseUtils.
 * A saved sign-in passes the stored user's mobile number to TOICokeUtil.
 */
package com.sybezo.reader.app.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.model.GeoCityCountry;
import com.gartevo.airship.AirshipHelper;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/***
 * Receiver for the events across components in TOI System
 */
public class TOIAppEventsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is compared ignoring case, and a null intent is skipped.
        if (null != intent && TOIAppEvents.INTENT_ACTION_APP_EVENT.equalsIgnoreCase(intent.getAction())) {
            // A missing event extra reads as -1, which the check below skips; because the int is
            // boxed, eventName is never null here.
            Integer eventName = intent.getIntExtra(TOIAppEvents.KEY_INTENT_EXTRA_EVENT_NAME, -1);
            Serializable dataObject = intent.getSerializableExtra(TOIAppEvents.KEY_INTENT_EXTRA_OBJECT);

            if (null != eventName && eventName != -1) {
                // Codes without a case, such as the section-feed refresh, fall through the switch
                // with no action.
                switch (eventName) {
                    case TOIAppEvents.KEY_MASTER_FEED_REFRESHED:
                        onMasterFeedRefreshed();
                        break;
                    case TOIAppEvents.KEY_GEO_LOCATION_COUNTRY_CHANGED:
                        onCountryChanged(dataObject);
                        break;

                    case TOIAppEvents.KEY_GEO_LOCATION_CITY_CHANGED:
                        onCityChanged(dataObject);
                        break;

                    // SSO account sign-in saved
                    case 65537:
                        onSSOUserSaved();
                        break;
                }
            }
        }

    }

    private void onMasterFeedRefreshed() {
        GeoLocationDataManager.getInstance().fetchGeoDataIfRequired();
    }

    private void onCountryChanged(Serializable dataObject) {
        // A null or non-GeoCityCountry payload is ignored. The country code reaches
        // ToiFireBaseUtils even when empty, but the tag group is set only for a non-empty value.
        if (null != dataObject && dataObject instanceof GeoCityCountry) {
            GeoCityCountry countryObj = (GeoCityCountry) dataObject;
            ToiFireBaseUtils.setCountryCode(countryObj.getValue());
            Set<String> countries = new HashSet<>();
            if (!TextUtils.isEmpty(countryObj.getValue())) {
                countries.add(countryObj.getValue());
            }

            if (!countries.isEmpty()) {
                AirshipHelper.setTagGroup("Auto-detected location", countries);
            }
        }
    }

    private void onCityChanged(Serializable dataObject) {
        if (null != dataObject && dataObject instanceof GeoCityCountry) {
            GeoCityCountry cityObj = (GeoCityCountry) dataObject;
            Set<String> cities = new HashSet<>();
            if (!TextUtils.isEmpty(cityObj.getValue())) {
                cities.add(cityObj.getValue());
            }

            if (!cities.isEmpty()) {
                // City and country both write to the same tag group name, each time with a
                // one-element set.
                AirshipHelper.setTagGroup("Auto-detected location", cities);
            }
        }
    }

    private void onSSOUserSaved() {
        // When no user is stored, nothing is passed on.
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user != null) {
            TOICokeUtil.setMobile(user.getMobile());
        }
    }
}
