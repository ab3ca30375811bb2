/*
 * Reads screen size, density, theme attributes and device identity from the Android framework, and
 * shows or hides the soft keyboard. The height helpers derive a box height from the display width
 * at a fixed aspect ratio. The device id goes from the ANDROID_ID setting through
 * getDeviceIdWithModelName into getEncryptedDeviceId, which RSA-encrypts it with an embedded
 * public key and hex-encodes the result. Several methods cast the Context to Activity and so need
 * an Activity context.
 */
package com.sybezo.reader.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class DeviceUtil {

    public static int get16x9Height(Context context) {
        // Integer arithmetic truncates: a width of 1080 gives 1080 * 9 / 16 = 607.
        return context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }

    public static int get4x3Height(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
    }

    public static int get9x5Height(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels * 5 / 9;
    }

    /**
     * Resolves the theme's actionBarSize to pixels, falling back to 50 dp when the attribute is
     * missing or resolves to zero.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight;
        final TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else
            actionBarHeight = 0;
        if (actionBarHeight == 0) {
            actionBarHeight = Utils.convertDPToPixels(50, context);
        }
        return actionBarHeight;
    }

    /**
     * Each check is a lower bound, taken from the highest down, so a density of 2.625 falls into
     * xhdpi.
     */
    public static String getDensityName() {
        double density = TOIApplication.getAppContext().getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }

    /**
     * Returns null instead of throwing if the settings lookup fails.
     */
    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Joins the model and the id with an underscore; a null id appears as the text null.
     */
    public static String getDeviceIdWithModelName(Context context) {
        return Build.MODEL + "_" + getDeviceId(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static int getDeviceOS() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Emits two lowercase hex digits per byte: adding 0x100 forces a leading 1, which substring
     * drops, so 0x05 becomes 105 and then 05, and -1 becomes 1ff and then ff.
     */
    private static String getEncodedHexString(byte[] byteArray) {
        StringBuilder hexString = new StringBuilder();
        for (byte aByteArray : byteArray) {
            hexString.append(Integer.toString((aByteArray & 0xff) + 0x100, 16).substring(
                    1));
        }
        return hexString.toString().toLowerCase();
    }

    /**
     * Encrypts the model-plus-id bytes with PKCS#1 v1.5 padding under the embedded key. Because
     * this padding is randomized, repeated calls give different output for the same device. Any
     * exception in key building, cipher setup or encryption returns an empty string.
     */
    public static String getEncryptedDeviceId(Context context) {
        String deviceId = getDeviceIdWithModelName(context);
        Log.d("SplashScreenActivity", "Device id is: " + deviceId);
        try {
            byte[] custmer_info = deviceId.getBytes();
            KeyFactory fact = KeyFactory.getInstance("RSA");
            final String modulus = "98934414844637753265523060404905914897364188981397020156787059139491561977644707854217953723399628056245147242783145399191825066862405032912850067799741009565571204625193735194032719020574252370061308430724643920598928163285475046425273527905192455461381916818133569129208969945626625522173997634375727595463";
            final String exponent = "65537";
            PublicKey publicKey = getPublicKey(new BigInteger(modulus), new BigInteger(exponent));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            deviceId = getEncodedHexString(cipher.doFinal(custmer_info));
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }

        return deviceId;
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Logs the error and returns null, instead of throwing, when the spec or the RSA algorithm is
     * rejected.
     */
    private static PublicKey getPublicKey(BigInteger modulus, BigInteger exponent) {
        PublicKey publicKey = null;
        try {
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulus, exponent);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(publicKeySpec);
        } catch (InvalidKeySpecException e) {
            Log.d("SplashScreenActivity", "Invalid Key Specification Exception ");
        } catch (NoSuchAlgorithmException e) {
            Log.d("SplashScreenActivity", "Invalid Key Specification Exception ");
        }
        return publicKey;
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Falls back to 10 when the package lookup fails.
     */
    public static String getVersionCode() {
        String versionCode = "10";
        try {
            versionCode = Integer.toString(TOIApplication.getAppContext().getPackageManager().getPackageInfo(TOIApplication.getAppContext().getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Ignores a null view; any framework exception goes to crash logging rather than to the
     * caller.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
            }
        }
    }

    /**
     * Scales only the width, to 80% when vertical and 60% otherwise, so 1080 becomes 864 or 648;
     * the height stays the full display height. A null WindowManager leaves both values at 0.
     */
    public static Point scaleLayoutWidthAndHeight(Context context, boolean isScaleVertical) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();

        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        }
        if (isScaleVertical) {
            if (size.x > 0) {
                size.x = (int) (size.x * 0.8);
            }
        } else {
            if (size.x > 0) {
                size.x = (int) (size.x * 0.6);
            }
        }
        return size;
    }

    /**
     * Returns the diagonal screen size in inches from the physical pixel counts; a 1080 by 2220
     * panel at 420 dpi gives the square root of 2.571² + 5.286², about 5.88.
     */
    private static double setRealDeviceSizeInPixels(Context context) {

        double x = 0;
        double y = 0;

        Activity activity = ((Activity) context);
        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getMetrics(realDisplayMetrics);

        int mWidthPixels = realDisplayMetrics.widthPixels;
        int mHeightPixels = realDisplayMetrics.heightPixels;

        // Calls getRealSize by reflection to include system bars; if that fails, the getMetrics
        // sizes stay in use.
        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            mWidthPixels = realSize.x;
            mHeightPixels = realSize.y;
        } catch (Exception e) {
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        x = Math.pow(mWidthPixels / dm.xdpi, 2);
        y = Math.pow(mHeightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        Log.d("debug", "Screen inches : " + screenInches);
        return screenInches;
    }

    /**
     * Returns the diagonal size in inches computed by setRealDeviceSizeInPixels.
     */
    public static double setScreenHeightIninch(Context context) {
        return setRealDeviceSizeInPixels(context);
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returns the resolved attribute's raw data word, following references, or defaultValue if the
     * theme does not resolve the attribute.
     */
    public static int themeAttributeToColor(int themeAttributeId, Context context, int defaultValue) {
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        boolean wasResolved =
                theme.resolveAttribute(
                        themeAttributeId, outValue, true);
        if (wasResolved) {
            return outValue.data;
        } else {
            return defaultValue;
        }
    }


    /**
     * With no focused view there is no window token to hide from, so the window's soft input mode
     * is set to hidden instead.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }

        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }
}
