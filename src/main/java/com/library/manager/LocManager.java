/*
 * Caches a country code in shared preferences and refreshes it from the device's network location
 * when the stored value is missing, is a location-off marker, or is older than the caching window.
 * A refresh registers this listener for one network fix. On a worker thread it also reverse
 * geocodes the last known location through an HTTP geocoding request. Each lookup that yields a
 * country stores the code and a serialized timestamp, and callbacks are posted to the main looper.
 * The flags forceFetchLocation and isLocationRetrieinving are shared between the caller thread and
 * these workers and are cleared when a lookup ends.
 */
package com.library.manager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.library.utils.DeviceResourceManager;
import com.library.utils.HttpUtil;
import com.library.utils.Serializer;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Singleton class to manage location effectively with caching capability
 *
 */
public class LocManager implements LocationListener {
    /**
     * Shared-preference key holding either the cached country code or one of the
     * LOCATION_SERVICE_* markers.
     */
    private static final String PREF_COUNTRY_CODE = "PREF_COUNTRY_CODE";
    /**
     * Key holding the serialized Date of the last lookup that found a country; hasLocationExpired
     * measures the cache age from it.
     */
    private static final String PREF_LAST_RETRIEVAL_DATE = "PREF_LAST_RETRIEVAL_DATE";
    /**
     * retrieveAddress appends latitude and longitude after this prefix as "lat,lng".
     */
    private static final String HTTP_BASE_URL = "https://maps.googleapis.com/maps/api/geocode/json?latlng=";

    private static LocManager mLocManager;
    /**
     * Stored in place of a country code when neither the network nor the GPS provider is enabled;
     * both getCountryCode methods treat it as needing a refresh.
     */
    public static final String LOCATION_SERVICE_DISABLED = "LOCATION_SERVICE_DISABLED";
    /**
     * Stored in place of a country code when the network provider is off but GPS is on.
     */
    public static final String LOCATION_SERVICE_MOBILE_DISABLED = "LOCATION_SERVICE_MOBILE_DISABLED";

    /**
     * Cache lifetime in hours; it is static, so setCachingTime changes it for the single instance.
     */
    private static int cachingTime = 10;

    private Context mContext;
    private static LocationManager mLocationManager;
    /**
     * While true, hasLocationExpired reports expiry regardless of the stored date; each finished
     * lookup resets it, so it forces only one refresh.
     */
    private boolean forceFetchLocation = false;
    /**
     * Set on the worker thread while a lookup runs; both getCountryCode methods skip starting
     * another refresh while it is true.
     */
    private boolean isLocationRetrieinving = false;

    private static DeviceResourceManager mDeviceResourceManager;

    /**
     * Constructor for create object of this LocManager Class
     * @param context: Context parameter to access services.
     * @param forceFetchLocation: To retrieve location forcefully.
     */
    private LocManager(Context context, boolean forceFetchLocation) {
        mContext = context;
        this.forceFetchLocation = forceFetchLocation;
        mDeviceResourceManager = new DeviceResourceManager(context);
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Construction itself starts a refresh, with no callback, if the network provider is on
        // and the cache is stale.
        init(null);
    }

    /**
     * Get the country code from provided location and cache it.
     * @param loc: Provided location.
     * @param onCountryRetrieved: Call back.
     */
    private void getAddress(Location loc, OnCountryRetrieved onCountryRetrieved) {
        // retrieveAddress makes a blocking HTTP request, so this runs only on the worker threads
        // started by init or onLocationChanged.
        String country = retrieveAddress(loc);
        // On null, the previously cached code and date stay unchanged, but the callback below
        // still fires with null.
        if (country != null) {
            mDeviceResourceManager.clearSharedPref(PREF_COUNTRY_CODE);
            mDeviceResourceManager.addToSharedPrefAsync(PREF_COUNTRY_CODE, country);
            mDeviceResourceManager.clearSharedPref(PREF_LAST_RETRIEVAL_DATE);
            mDeviceResourceManager.addToSharedPrefAsync(PREF_LAST_RETRIEVAL_DATE,
                    Serializer.serialize(new Date()));
        }
        sendCallbackToUI(onCountryRetrieved, country);
    }

    private List<Address> getAdress(Location location) {

        Geocoder geocoder = new Geocoder(mContext, Locale.ENGLISH);
        List<Address> addresses = null;
        StringBuilder sb = new StringBuilder("");
        try {
            // Asks the platform Geocoder for at most one result; the joined address lines are only
            // logged, and the list is returned as given, or null if the lookup throws IOException.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addresses != null && addresses.size() > 0) {
                Address address = (Address) addresses.get(0);

                for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                    sb.append(address.getAddressLine(i));
                    sb.append("\n");
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Resets both flags the same way retrieveAddress does, so this also ends a forced
            // refresh.
            forceFetchLocation = false;
            isLocationRetrieinving = false;

        }
        Log.i("Test", "Address is: " + sb.toString());
        return addresses;

    }

    /**
     * Static Method to get the object .
     * @param context: Context parameter to access services.
     * @return: Object Of LocManager Class.
     */
    public static LocManager getInstance(Context context) {
        // Only the first call constructs the instance; later calls swap in the given context but
        // never run the constructor again.
        if (mLocManager == null) {
            mLocManager = new LocManager(context, false);
        }
        mLocManager.mContext = context;
        return mLocManager;
    }

    /**
     * Static Method to get the object .
     * @param context: Context parameter to access services.
     * @param forceFetchLocation: To retrieve location forecully.
     * @return: Object Of LocManager Class.
     */
    public static LocManager getInstance(Context context, boolean forceFetchLocation) {
        // forceFetchLocation takes effect only when this call creates the instance; afterwards use
        // setForceFetchLocation.
        if (mLocManager == null) {
            mLocManager = new LocManager(context, forceFetchLocation);
        }
        mLocManager.mContext = context;
        return mLocManager;
    }

    /**
     * Method to check whether location has expired or not
     * @return: true if the location has expired or location hasnt been retrieved before else false.
     */
    private boolean hasLocationExpired() {
        if (forceFetchLocation)
            return true;
        Date date = (Date) Serializer.deserialize(mDeviceResourceManager
                .getDataFromSharedPref(PREF_LAST_RETRIEVAL_DATE));
        // A missing date, as on first run or after init stored a disabled marker, counts as
        // expired.
        if (date == null)
            return true;
        long timeStampLong = date.getTime();
        date = new Date();
        // Example with cachingTime 10: the limit is 10*60*60 = 36000 seconds, and a date stored 11
        // hours ago gives 39600 seconds, which exceeds it, so the cache is expired; exactly 36000
        // is not.
        long currentTimeStampLong = date.getTime();
        // cachingTime is in hours
        if ((int) ((currentTimeStampLong - timeStampLong) / 1000) > (cachingTime * 60 * 60))
            return true;
        return false;
    }

    /**
     * Method to setup location
     * 
     * @param onCountryRetrieved
     *            - callback to alert UI
     */
    private void init(final OnCountryRetrieved onCountryRetrieved) {

        // Fixes come only from the network provider, so a device with GPS alone takes the else
        // branch and is reported as LOCATION_SERVICE_MOBILE_DISABLED.
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            if (hasLocationExpired()) { // Fetch location if the cached one has expired.
                try {
                    // A minimum time and distance of 0 deliver the next fix as soon as possible,
                    // and onLocationChanged then unregisters; a SecurityException from a missing
                    // permission is ignored and the worker thread below still runs.
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
                            this);
                } catch (SecurityException e) {
                }
                // The worker uses the last known location at once, separately from the fix
                // requested above, so a later fix may overwrite its cached result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        isLocationRetrieinving = true;
                        retrieveLocation(onCountryRetrieved);
                    }
                }).start();
            }
        } else {
            String countryCode = LOCATION_SERVICE_DISABLED;
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                countryCode = LOCATION_SERVICE_MOBILE_DISABLED;
            }

            // Removing the date makes hasLocationExpired report expiry on the next call, so the
            // next getCountryCode retries.
            mDeviceResourceManager.clearSharedPref(PREF_COUNTRY_CODE);
            mDeviceResourceManager.clearSharedPref(PREF_LAST_RETRIEVAL_DATE);

            mDeviceResourceManager.addToSharedPrefAsync(PREF_COUNTRY_CODE, countryCode);

            // In this branch the callback runs synchronously on the caller's thread rather than
            // through sendCallbackToUI.
            if (onCountryRetrieved != null) {
                onCountryRetrieved.onCountryRetrieved(countryCode);
            }
        }
    }

    /**
     * Method to retrieve the country code from location.
     * @param location: Provided location.
     * @return: Country code of the location, or null.
     */
    private String retrieveAddress(Location location) {
        String adr = null;
        String streetNo = "";
        String locality = "";
        String subLocality = "";
        String state = "";
        String countryName = "";
        String postalCode = "";
        try {
            // Example: latitude 48.1 and longitude 11.5 yield the prefix followed by
            // "48.1,11.5&sensor=true".
            String urlString = HTTP_BASE_URL + location.getLatitude() + "," + location.getLongitude()
                    + "&sensor=true";
            Log.d("Test", "Url is " + urlString);
            JSONObject response = HttpUtil.getJSONfromURL(urlString, mContext);

            // Only the first result is read, and each address component is classified by the first
            // entry of its types array.
            if (response.getString("status").equalsIgnoreCase("OK")) {
                JSONArray results = response.getJSONArray("results");

                JSONObject firstResult = results.getJSONObject(0);
                JSONArray addressComp = firstResult.getJSONArray("address_components");
                for (int i = 0; i < addressComp.length(); i++) {

                    JSONObject obj = addressComp.getJSONObject(i);
                    String longName = obj.getString("long_name");
                    JSONArray typeArr = obj.getJSONArray("types");
                    String type = typeArr.getString(0);

                    if (TextUtils.isEmpty(longName) && longName.equals(null) && longName.length() <= 0
                            && longName == "") {
                    } else {
                        // A street_number followed by a route gives, for example, "12 Main St";
                        // the fields other than the country only feed fullAddress.
                        if (type.equalsIgnoreCase("street_number")) {
                            streetNo = longName + " ";
                        } else if (type.equalsIgnoreCase("route")) {
                            streetNo = streetNo + longName;
                        } else if (type.equalsIgnoreCase("sublocality")) {
                            subLocality = longName;
                        } else if (type.equalsIgnoreCase("locality")) {
                            locality = longName;
                        } else if (type.equalsIgnoreCase("administrative_area_level_2")) {
                            // not used
                        } else if (type.equalsIgnoreCase("administrative_area_level_1")) {
                            state = longName;
                        } else if (type.equalsIgnoreCase("country")) {
                            // The return value is the country's short_name: a component with
                            // long_name "Germany", short_name "DE" and types ["country", ...]
                            // makes the method return "DE".
                            adr = obj.getString("short_name");
                            countryName = longName;
                        } else if (type.equalsIgnoreCase("postal_code")) {
                            postalCode = longName;
                        }
                    }
                    String fullAddress = streetNo + "," + subLocality + "," + locality + "," + state + ","
                            + countryName + "," + postalCode;

                }
            }

        } catch (Exception e) {
            // Any failure, such as a network error, a non-JSON response or a missing key, is
            // caught here, and whatever code was found so far (usually null) is returned.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so the in-progress flag is released and a forced
            // refresh is spent either way.
            forceFetchLocation = false;
            isLocationRetrieinving = false;
        }
        return adr;
    }

    /**
     * Method to fetch location
     * 
     * @param onCountryRetrieved
     *            - callback to alert UI
     */
    private void retrieveLocation(OnCountryRetrieved onCountryRetrieved) {
        Location lastKnownLoc = null;
        try {
            // A SecurityException from a missing permission leaves lastKnownLoc null, which sends
            // a null callback.
            lastKnownLoc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
        }

        if (lastKnownLoc != null) {
            getAddress(lastKnownLoc, onCountryRetrieved);
        } else {
            // Cleared here because retrieveAddress, which otherwise resets it, is never reached on
            // this path.
            isLocationRetrieinving = false;
            sendCallbackToUI(onCountryRetrieved, null);
        }
    }

    /**
     * Method to alert Ui
     * 
     * @param onCountryRetrieved
     *            - callback to alert UI
     * @param countryCode
     *            - country code fetched via location
     */
    private void sendCallbackToUI(final OnCountryRetrieved onCountryRetrieved,
            final String countryCode) {
        // Posting to the main looper lets a callback triggered on a worker thread safely touch the
        // UI.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onCountryRetrieved != null) {
                    onCountryRetrieved.onCountryRetrieved(countryCode);
                }
            }
        });
    }

    /**
     * Set the time for caching the location .
     * @param cacheTimeInHours for how long caching should be done
     */
    public static void setCachingTime(int cacheTimeInHours) {
        // Takes effect on the next expiry check; the stored date is not changed.
        cachingTime = cacheTimeInHours;
    }

    /**
     * Get the cached country code, refreshing it in the background when needed
     * 
     * @return country code
     */
    public String getCountryCode() {
        // Returns the cached value immediately, which may be null, empty or a marker; a refresh
        // started below shows up only in later calls.
        String countryCode = mDeviceResourceManager.getDataFromSharedPref(PREF_COUNTRY_CODE);

        if (!isLocationRetrieinving
                && (TextUtils.isEmpty(countryCode)
                        || countryCode.equals(LOCATION_SERVICE_DISABLED)
                        || countryCode.equals(LOCATION_SERVICE_MOBILE_DISABLED) || hasLocationExpired())) {
            // The refresh runs in the background with no callback.
            init(null);
        }
        Log.d("Test", "country code " + countryCode);
        return countryCode;
    }

    /**
     * Get the country code asynchronously
     * 
     * @param onCountryRetrieved: Call back.
     */
    public void getCountryCode(OnCountryRetrieved onCountryRetrieved) {
        String countryCode = mDeviceResourceManager.getDataFromSharedPref(PREF_COUNTRY_CODE);
        if (!isLocationRetrieinving
                && (TextUtils.isEmpty(countryCode)
                        || countryCode.equals(LOCATION_SERVICE_DISABLED)
                        || countryCode.equals(LOCATION_SERVICE_MOBILE_DISABLED) || hasLocationExpired())) {
            // With a stale or missing code, the callback arrives after the lookup, possibly with
            // null; otherwise it is invoked at once on the caller's thread with the cached value.
            init(onCountryRetrieved);
        } else
            onCountryRetrieved.onCountryRetrieved(countryCode);
        Log.d("Test", "country code " + countryCode);
    }

    /**
     * Interface for callback
     */
    public interface OnCountryRetrieved {
        /**
         * Receives a country short code, null when the lookup failed, or one of the
         * LOCATION_SERVICE_* markers.
         */
        public void onCountryRetrieved(String countryCode);
    }

    @Override
    public void onLocationChanged(final Location location) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // getAddress blocks on HTTP, so it runs on a new thread; the null callback means
                // this fix only updates the cache.
                getAddress(location, null);
            }
        }).start();
        // Unregistering after the first fix means each init call yields at most one update.
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Needed on an existing instance because getInstance ignores the flag after creation; it takes
     * effect on the next expiry check.
     */
    public void setForceFetchLocation(boolean forceFetchLocation) {
        this.forceFetchLocation = forceFetchLocation;
    }

}
