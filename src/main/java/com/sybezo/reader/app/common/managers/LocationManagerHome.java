/*
 * Keeps the device's state and city names in shared preferences and refreshes them from the
 * network location provider when they are missing, marked as errors or older than cachingTime
 * hours. A single instance also acts as the LocationListener. init checks the provider, the expiry
 * and the permissions, registers for updates and reads the last known location on a worker thread.
 * getAddress turns a location into state and city through two blocking geocoding requests, then
 * stores both with the retrieval date. Callers use getCountryCode or getCountryCityCode, which
 * answer from storage or start init. The isLocationRetrieinving and forceFetchLocation flags are
 * shared between the caller and worker threads.
 */
package com.sybezo.reader.app.common.managers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.library.utils.DeviceResourceManager;
import com.library.utils.HttpUtil;
import com.library.utils.Serializer;
import com.sybezo.reader.TOIApplication;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationManagerHome implements LocationListener {

    /**
     * Created by the first getInstance call, and creating it also starts a fetch through
     * init(null).
     */
    private static LocationManagerHome mLocationManagerHome;
    private static final String PREF_STATE_CODE = "PREF_STATE_CODE_HOME";
    private static final String PREF_CITY_CODE = "PREF_CITY_CODE_HOME";
    private static final String PREF_LAST_RETRIEVAL_DATE = "PREF_LAST_RETRIEVAL_DATE_HOME";
    public static final String LOCATION_SERVICE_DISABLED = "LOCATION_SERVICE_DISABLED_HOME";
    public static final String LOCATION_SERVICE_MOBILE_DISABLED = "LOCATION_SERVICE_MOBILE_DISABLED_HOME";
    /**
     * Hours a stored retrieval stays fresh; hasLocationExpired converts it to seconds before
     * comparing.
     */
    private static int cachingTime = 10;
    private DeviceResourceManager mDeviceResourceManager;
    private LocationManager mLocationManager;
    /**
     * Set on the worker thread just before retrieveLocation and cleared by the geocode methods'
     * finally blocks, or when no cached fix exists; while it is set, both getters answer from
     * storage instead of calling init again.
     */
    private boolean isLocationRetrieinving = false;
    /**
     * While true, hasLocationExpired always reports expiry; each finished geocode request resets
     * it to false.
     */
    private boolean forceFetchLocation = false;


    /**
     * Receives a state name, a city name, an error marker or null, depending on which getter and
     * which path produced it.
     */
    public interface OnCountryRetrieved{
        void onCountryRetrieved(String countrycode);
    }

    private LocationManagerHome(boolean forceFetchLocation){
        this.forceFetchLocation = forceFetchLocation;
        mDeviceResourceManager = new DeviceResourceManager(TOIApplication.getAppContext());
        mLocationManager = (LocationManager) TOIApplication.getAppContext()
                .getSystemService(Context.LOCATION_SERVICE);

        // With a null callback this first fetch only fills the shared preferences.
        init(null);

    }

    private LocationManagerHome() {
    }

    public static LocationManagerHome getInstance() {
        if (mLocationManagerHome == null) {
            mLocationManagerHome = new LocationManagerHome(false);
        }
        return mLocationManagerHome;
    }

    /**
     * The flag only counts when this call creates the instance; if one already exists, it is
     * returned unchanged and the flag is ignored.
     */
    public static LocationManagerHome getInstance(boolean forceFetchLocation) {
        if (mLocationManagerHome == null) {
            mLocationManagerHome = new LocationManagerHome(forceFetchLocation);
        }
        return mLocationManagerHome;
    }

    /**
     * Reports expiry when a refresh is forced, when no retrieval date is stored, or when more than
     * cachingTime hours have passed since the stored date.
     */
    private boolean hasLocationExpired(){
        if(forceFetchLocation)
            return true;
        Date retrievalDate = (Date) Serializer.deserialize(mDeviceResourceManager.getDataFromSharedPref(PREF_LAST_RETRIEVAL_DATE));
        if(retrievalDate == null)
            return true;
        long retrievalTime = retrievalDate.getTime();
        // Elapsed whole seconds, for example a fix stored 11 hours ago gives 39600, which is above
        // 10 * 3600 = 36000, so it has expired.
        int expiryTime = (int) ((new Date().getTime() - retrievalTime) / 1000);
        //caching time in hours, converted to secs
        if (expiryTime > (cachingTime * 60 * 60)) {
            return true;
        }
        return false;
    }

    /**
     * When the network provider is on and the cache is still fresh, nothing is fetched and the
     * callback gets null at once.
     */
    private void init(final OnCountryRetrieved onCountryRetrieved) {

        //check if Network provider is on
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            //request location updates
            //if location has not been fetched or expired, fetch a new one
            if (hasLocationExpired()) {
                // Either permission is enough; with neither, nothing is registered and the
                // callback gets null right away.
                if (ContextCompat.checkSelfPermission(TOIApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(TOIApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (onCountryRetrieved != null)
                        onCountryRetrieved.onCountryRetrieved(null);
                    return;
                }
                try {
                    // Zero minimum time and distance let the next network fix reach
                    // onLocationChanged, which geocodes it and unregisters. An exception here is
                    // swallowed, so the cached-location path below still runs.
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                } catch (Exception e) {
                }

                // Geocoding blocks on HTTP, so it runs off the calling thread. The flag is only
                // set once that thread starts, so a getter called right after init may still see
                // it false.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        isLocationRetrieinving = true;
                        retrieveLocation(onCountryRetrieved);
                    }
                };
                Thread retrieveThread = new Thread(runnable);
                retrieveThread.start();
            } else if (onCountryRetrieved != null) {
                onCountryRetrieved.onCountryRetrieved(null);
            }
        } else {
            // With the network provider off, the stored state becomes a marker chosen by whether
            // GPS is on. The getters treat either marker as a reason to call init again, and
            // clearing the date makes hasLocationExpired report expiry.
            String error = LOCATION_SERVICE_DISABLED;
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                error = LOCATION_SERVICE_MOBILE_DISABLED;
            mDeviceResourceManager.clearSharedPref(PREF_STATE_CODE);
            mDeviceResourceManager.clearSharedPref(PREF_LAST_RETRIEVAL_DATE);
            mDeviceResourceManager.addToSharedPrefAsync(PREF_STATE_CODE, error);
            if (onCountryRetrieved != null)
                onCountryRetrieved.onCountryRetrieved(error);
        }
    }

    /**
     * Uses only the cached last known network location; when there is none the retrieval flag is
     * cleared, the callback gets null, and any later fix arrives through onLocationChanged.
     */
    private void retrieveLocation(OnCountryRetrieved onCountryRetrieved) {
        if (ContextCompat.checkSelfPermission(TOIApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(TOIApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onCountryRetrieved.onCountryRetrieved(null);
            return;
        }
        // Only the cached fix is read here; a fresh one arrives later through onLocationChanged.
        Location cahcedLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (cahcedLocation != null) {
            getAddress(cahcedLocation, onCountryRetrieved);
        } else {
            isLocationRetrieinving = false;
            sendCallbackToUI(onCountryRetrieved, null);
        }
    }

    /**
     * Makes two geocode requests for the same location, one for the state and one for the city.
     * The state, city and date are written only when stateCode is not empty, so a failed geocode
     * (an empty state) is asked again on the next call.
     */
    private void getAddress(Location location, OnCountryRetrieved onCountryRetrieved) {
        // Both calls block and are made from worker threads started by init or onLocationChanged.
        String stateCode = retrieveAddress(location);
        String cityCode = retrieveCityAddress(location);
        if (!TextUtils.isEmpty(stateCode)) {
            mDeviceResourceManager.clearSharedPref(PREF_STATE_CODE);
            mDeviceResourceManager.addToSharedPrefAsync(PREF_STATE_CODE,
                    stateCode);

            mDeviceResourceManager.clearSharedPref(PREF_CITY_CODE);
            mDeviceResourceManager.addToSharedPrefAsync(PREF_CITY_CODE, cityCode);

            mDeviceResourceManager.clearSharedPref(PREF_LAST_RETRIEVAL_DATE);
            mDeviceResourceManager.addToSharedPrefAsync(PREF_LAST_RETRIEVAL_DATE, Serializer.serialize(new Date()));
        }
        // The callback gets the state code; getCountryCityCode's callback answers with the city
        // stored above instead.
        sendCallbackToUI(onCountryRetrieved, stateCode);
    }

    /**
     * Posts to the main looper, so the callback runs on the UI thread even when it is called from
     * a worker thread; a null callback is simply skipped there.
     */
    private void sendCallbackToUI(final OnCountryRetrieved onCountryRetrieved, final String countryCode) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                if (onCountryRetrieved != null)
                    onCountryRetrieved.onCountryRetrieved(countryCode);
            }
        });
    }

    /**
     * Calls init when no fetch is running and the stored state is empty, an error marker or
     * expired. Otherwise it answers at once on the calling thread, which during a fetch can mean
     * an empty value or a marker.
     */
    public void getCountryCode(final OnCountryRetrieved onCountryRetrieved){
        String stateCode = mDeviceResourceManager.getDataFromSharedPref(PREF_STATE_CODE);
        if (!isLocationRetrieinving && (TextUtils.isEmpty(stateCode)
                || stateCode.equals(LOCATION_SERVICE_DISABLED)
                || stateCode.equals(LOCATION_SERVICE_MOBILE_DISABLED)
                || hasLocationExpired())) {
            init(onCountryRetrieved);
        } else {
            onCountryRetrieved.onCountryRetrieved(stateCode);
        }
        Log.d("Test", "country code " + stateCode);
    }

    /**
     * Same rules as getCountryCode, applied to the stored city value. When init runs and a state
     * is found, the callback receives the city stored with it; otherwise it receives what init
     * gives: an error marker, an empty string or null.
     */
    public void getCountryCityCode(final OnCountryRetrieved onCountryRetrieved){
        String cityCode = mDeviceResourceManager.getDataFromSharedPref(PREF_CITY_CODE);
        if (!isLocationRetrieinving && (TextUtils.isEmpty(cityCode)
                || cityCode.equals(LOCATION_SERVICE_DISABLED)
                || cityCode.equals(LOCATION_SERVICE_MOBILE_DISABLED)
                || hasLocationExpired())) {
            init(new OnCountryRetrieved() {
                @Override
                public void onCountryRetrieved(String countrycode) {
                    boolean stateFound = !TextUtils.isEmpty(countrycode)
                            && !countrycode.equals(LOCATION_SERVICE_DISABLED)
                            && !countrycode.equals(LOCATION_SERVICE_MOBILE_DISABLED);
                    onCountryRetrieved.onCountryRetrieved(stateFound ? mDeviceResourceManager.getDataFromSharedPref(PREF_CITY_CODE) : countrycode);
                }
            });
        } else {
            onCountryRetrieved.onCountryRetrieved(cityCode);
        }
        Log.d("Test", "CITY code " + cityCode);

    }


    /**
     * Reads only the first result, and the first entry of each component's types decides its kind;
     * the long_name of an administrative_area_level_1 component becomes the state, and the last
     * such component wins. Any status other than OK, or any exception such as a network failure or
     * an empty results array, leaves the result as "".
     */
    private String retrieveAddress(Location loc){
        String state = "";

        try {
            String stringUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + loc.getLatitude()
                    + "," + loc.getLongitude() + "&sensor=true";

            Log.d("Test", "Url is " + stringUrl);

            // Blocking network call, so it has to stay off the main thread.
            JSONObject json = HttpUtil.getJSONfromURL(stringUrl, TOIApplication.getInstance().getApplicationContext());

            String Status = json.getString("status");

            if(Status.equalsIgnoreCase("OK")){
                JSONArray Results = json.getJSONArray("results");
                JSONObject firstResult = Results.getJSONObject(0);
                JSONArray address_components = firstResult.getJSONArray("address_components");
                String addressText = "";

                for(int i=0;i<address_components.length();i++){
                    JSONObject addressComponent = address_components.getJSONObject(i);
                    String long_name = addressComponent.getString("long_name");
                    JSONArray mtypes = addressComponent.getJSONArray("types");
                    String Type = mtypes.getString(0);
                    if(!TextUtils.isEmpty(long_name) || long_name.length() > 0){
                        if (Type.equalsIgnoreCase("street_number")) {
                            addressText = long_name + " ";
                        } else if (Type.equalsIgnoreCase("route")) {
                            addressText += long_name;
                        } else if (Type.equalsIgnoreCase("sublocality")) {

                        } else if (Type.equalsIgnoreCase("locality")) {

                        } else if (Type.equalsIgnoreCase("administrative_area_level_2")) {

                        } else if (Type.equalsIgnoreCase("administrative_area_level_1")) {
                            state = long_name;
                        } else if (Type.equalsIgnoreCase("country")) {
                            addressComponent.getString("short_name");
                        } else if (Type.equalsIgnoreCase("postal_code")) {

                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after both success and failure, so a forced refresh is used only once and an
            // error cannot leave the retrieving flag set.
            forceFetchLocation = false;
            isLocationRetrieinving = false;
        }

        return state;
    }


    /**
     * Parses the response in the same way as retrieveAddress but keeps the locality component's
     * long_name; it also returns "" on any failure and resets both flags.
     */
    private String retrieveCityAddress(Location loc){
        String cityCode = "";

        try {
            String stringUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + loc.getLatitude()
                    + "," + loc.getLongitude() + "&sensor=true";

            Log.d("Test", "Url is " + stringUrl);

            JSONObject json = HttpUtil.getJSONfromURL(stringUrl, TOIApplication.getInstance().getApplicationContext());

            String Status = json.getString("status");

            if(Status.equalsIgnoreCase("OK")){
                JSONArray Results = json.getJSONArray("results");
                JSONObject firstResult = Results.getJSONObject(0);
                JSONArray address_components = firstResult.getJSONArray("address_components");
                String addressText = "";

                for(int i=0;i<address_components.length();i++){
                    JSONObject addressComponent = address_components.getJSONObject(i);
                    String long_name = addressComponent.getString("long_name");
                    JSONArray mtypes = addressComponent.getJSONArray("types");
                    String Type = mtypes.getString(0);
                    if(!TextUtils.isEmpty(long_name) || long_name.length() > 0){
                        if (Type.equalsIgnoreCase("street_number")) {
                            addressText = long_name + " ";
                        } else if (Type.equalsIgnoreCase("route")) {
                            addressText += long_name;
                        } else if (Type.equalsIgnoreCase("sublocality")) {

                        } else if (Type.equalsIgnoreCase("locality")) {
                            cityCode = long_name;
                        } else if (Type.equalsIgnoreCase("administrative_area_level_2")) {

                        } else if (Type.equalsIgnoreCase("administrative_area_level_1")) {

                        } else if (Type.equalsIgnoreCase("country")) {
                            addressComponent.getString("short_name");
                        } else if (Type.equalsIgnoreCase("postal_code")) {

                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            forceFetchLocation = false;
            isLocationRetrieinving = false;
        }

        return cityCode;
    }


    /**
     * Each new fix is geocoded on a new thread with no callback, so it only refreshes the stored
     * state, city and date.
     */
    @Override
    public void onLocationChanged(final Location cahcedLocation) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getAddress(cahcedLocation, null);
            }
        };
        Thread retrieveThread = new Thread(runnable);
        retrieveThread.start();
        if (ContextCompat.checkSelfPermission(TOIApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(TOIApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Unregistering after the first fix makes the listener deliver one update for each
        // requestLocationUpdates call; without either permission it stays registered.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
