/*
 * Wraps a Context to read the screen width and to store and read single String or Boolean values
 * in SharedPreferences, where each key gets its own private preference file named after that key
 * and holding one entry under the same key. The public add methods choose between a blocking
 * commit and an asynchronous apply through the private overloads. Every preference method
 * reassigns mPref, and the writing ones also mEditor, so these fields only hold whatever the last
 * call touched.
 */
package com.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.WindowManager;

public class DeviceResourceManager {
    private Context mContext = null;
    private SharedPreferences mPref = null;
    private SharedPreferences.Editor mEditor = null;

    public DeviceResourceManager(Context context) {
        this.mContext = context;
    }
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }
    /**
     * Stores the data with key and value to shared preference  with
     * filename as key
     *
     * @param key
     * @param value
     */
    public void addToSharedPref(String key, String value) {
        this.addToSharedPref(key, value, false);
    }

    /**
     * Commits asynchronously the data stored with filename as key,value to
     * shared preference
     *
     * @param key
     * @param value
     */
    public void addToSharedPrefAsync(String key, String value) {
        this.addToSharedPref(key, value, true);
    }

    /**
     * Uses commit, so the removal is written before returning and a read right after gives null or
     * the default.
     */
    @SuppressLint("ApplySharedPref")
	public void clearSharedPref(String key) {
        // Removes the key from its file but leaves the file itself.
        mPref = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        mEditor = mPref.edit();
        mEditor.remove(key);
        mEditor.commit();
    }

    public Boolean getBooleanFromSharedPref(String key,Boolean defValue) {
        mPref = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns defValue when nothing is stored for the key; a String stored under the same key
        // makes getBoolean throw ClassCastException.
        Boolean value = mPref.getBoolean(key, defValue);
        return value;
    }

    public String getDataFromSharedPref(String key) {
        mPref = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Null means no value has been stored for this key.
        String value = mPref.getString(key, null);
        return value;
    }

    private void addToSharedPref(String key, String value, boolean async) {

        mPref = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        mEditor = mPref.edit();
        mEditor.putString(key, value);

        // apply returns at once and writes in the background, while commit blocks until the write
        // finishes.
        if (async)
            mEditor.apply();
        else
            mEditor.commit();
    }

    public void addToSharedPrefAsync(String key, Boolean value) {
        this.addToSharedPref(key, value, true);
    }


    private void addToSharedPref(String key, Boolean value, boolean async) {

        mPref = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        mEditor = mPref.edit();
        mEditor.putBoolean(key, value);

        if (async)
            mEditor.apply();
        else
            mEditor.commit();
    }

    public void addToSharedPref(String key, Boolean value) {
        this.addToSharedPref(key, value, false);
    }


}
