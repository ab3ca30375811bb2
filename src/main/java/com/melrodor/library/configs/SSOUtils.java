/*
 * Small static helpers for checking strings and rewriting profile image URLs.
 */
package com.melrodor.library.configs;

import android.text.TextUtils;

import com.melrodor.library.models.User;

public class SSOUtils {

    /**
     * False for null, empty, or unknown, null or select in any letter case.
     */
    public static boolean isValidString(String value){
        boolean isValid = true;
        if(      TextUtils.isEmpty(value) ||
                value.equalsIgnoreCase("unknown")  ||
                value.equalsIgnoreCase("null") ||
                value.equalsIgnoreCase("select")){
            isValid = false;
        }
        return isValid;
    }

    public static String modifyPrimeProfile(User user, String image){
        try {
            if (image.contains("/ps-")) {
                String domain = image.substring(0, image.indexOf("/ps-"));
                String resolution = image.substring(image.indexOf("/ps-") + 4);
                String path = "";
                if (resolution.contains("/"))
                    path = resolution.substring(resolution.indexOf("/"));
                // Only the first /ps- segment is replaced.
                image = domain + "/ps-" + user.getPrimeProfile() + path;
            }
        }catch (Exception e){}
        return image;
    }
}
