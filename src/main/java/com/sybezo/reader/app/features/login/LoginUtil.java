/*
 * Stateless input checks for login and signup forms: email shape, ten-digit mobile numbers,
 * digit-only OTPs, a suffix test, and password rules that return a message for the user.
 */
package com.sybezo.reader.app.features.login;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginUtil {

    private LoginUtil() {
    }

    private static final int DAYS_DISPLAY_CROSSAPP_DEFAULT = 7;
    private static final int DAYS_DISPLAY_CROSSAPP_ON_LOGOUT = 30;

    public static boolean eMailValidation(String emailstring) {


        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring.trim());
        return emailMatcher.matches();
    }

    public static boolean isValidMobile(String string) {

        if (!TextUtils.isEmpty(string)) {

            // The number must be digits only and exactly 10 characters long: "0123456789" passes,
            // while "+910123456789" fails.
            return TextUtils.isDigitsOnly(string) && string.length() == 10;

        } else return false;

    }

    public static boolean isValidOTP(String string) {

        if (!TextUtils.isEmpty(string)) {

            // Digit strings of any length pass.
            return TextUtils.isDigitsOnly(string);

        } else return false;

    }


    public static boolean isvalidText(String text, String dataToCheck) {
        boolean isValid = false;
        if (text != null && text.length() != 0) {
            // Returns true only for non-empty text that does not end with dataToCheck; for
            // example, ("abc", "c") gives false.
            if (!text.endsWith(dataToCheck)) {
                isValid = true;
            } else {
                isValid = false;
            }
        } else {
            isValid = false;
        }

        return isValid;
    }

    public static String validatePassword(String password) {
        // The checks run in order and the first failure's message is returned, so callers must
        // compare the result with "OK". Uppercase letters are not required: "abc12!" returns "OK".
        if (TextUtils.isEmpty(password)) {
            return "Password should not be Empty";
        } else if (password.length() < 6
                || password.length() > 14) {
            return "Password should be 6-14 characters long";
        } else if (!password.matches(".*[a-z]+.*")) {
            return "Password should contain atleast one lower case letter";
        } else if (!password.matches(".*[!@#$%^&*()]+.*")) {
            return "Password should contain atleast one special character[!@#$%^&*()]";
        } else if (!password.matches(".*[0-9]+.*")) {
            return "Password should contain atleast one number";
        } else
            return "OK";

    }
}
