/*
 * Helpers shared by the payment screens, with no state of their own apart from reading the
 * merchant id that TPSDKUtil holds. showPaymentStatus opens the result screen, and the six methods
 * with the same signature after it only call it. generateRhash makes the HMAC signatures that
 * AuthUtils puts on its requests. The card-number helpers work as a set: needsFormatting decides
 * whether the typed text must be rebuilt, getDigits strips it to digits, and formatDigits groups
 * the digits again. The coupon checks tell the screens when an offer does not fit the chosen card
 * or wallet.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralatro.android.timesprimesdk.activities.FinalActivity;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.ValidateCouponResponseData;
import com.bralatro.android.timesprimesdk.views.CardsViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared helpers of the SDK's screens: the result screen, request signatures, card number
 * formatting, density folders.
 */
public class AppUtils {

    /**
     * Opens the final screen for a SUCCESS or PENDING status. The screen takes over the result of
     * the one that opens it, which finishes.
     */
    public static void showPaymentStatus(Activity activity, String statusType, String paymentMethod, TPUser user, boolean isFreeTrial, String orderId) {
        Intent intent = new Intent(activity, FinalActivity.class);
        intent.putExtra("STATUS_TYPE", statusType);
        intent.putExtra("PAYMENT_METHOD", paymentMethod);
        intent.putExtra("ORDER_ID", orderId);
        // TPUser goes in through putExtra, so it must be Parcelable or Serializable for this
        // overload to compile.
        intent.putExtra("TP_USER", user);
        intent.putExtra("IS_FREE_TRIAL", isFreeTrial);
        // Forwarding only works with a plain startActivity; Android rejects this flag when it is
        // combined with startActivityForResult.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        // Finishing the caller removes it from the back stack, so Back on the result screen does
        // not return to the payment form. The result is forwarded past it to the screen that
        // opened it.
        activity.finish();
    }

    /**
     * This and the five methods below take the same arguments and only delegate, so any change in
     * behaviour belongs in showPaymentStatus.
     */
    public static void sendPaymentStatus(Activity activity, String statusType, String paymentMethod, TPUser user, boolean isFreeTrial, String orderId) {
        showPaymentStatus(activity, statusType, paymentMethod, user, isFreeTrial, orderId);
    }

    public static void showPaymentResult(Activity activity, String statusType, String paymentMethod, TPUser user, boolean isFreeTrial, String orderId) {
        showPaymentStatus(activity, statusType, paymentMethod, user, isFreeTrial, orderId);
    }

    public static void k(Activity activity, String statusType, String paymentMethod, TPUser user, boolean isFreeTrial, String orderId) {
        showPaymentStatus(activity, statusType, paymentMethod, user, isFreeTrial, orderId);
    }

    public static void showSubscriptionResult(Activity activity, String statusType, String paymentMethod, TPUser user, boolean isFreeTrial, String orderId) {
        showPaymentStatus(activity, statusType, paymentMethod, user, isFreeTrial, orderId);
    }

    public static void sendResult(Activity activity, String statusType, String paymentMethod, TPUser user, boolean isFreeTrial, String orderId) {
        showPaymentStatus(activity, statusType, paymentMethod, user, isFreeTrial, orderId);
    }

    public static void handleSubscriptionStatus(Activity activity, String statusType, String paymentMethod, TPUser user, boolean isFreeTrial, String orderId) {
        showPaymentStatus(activity, statusType, paymentMethod, user, isFreeTrial, orderId);
    }

    /** HMAC-SHA256 of data under key, in lower-case hex; "" without a key. */
    public static String generateRhash(String key, String data) {
        // A null or empty key returns "" before SecretKeySpec is built, because SecretKeySpec
        // throws IllegalArgumentException on empty key bytes.
        if (TextUtils.isEmpty(key)) return "";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            // A null data throws inside the try and so also produces "".
            byte[] digest = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Each signed byte becomes two hex digits: -1 gives "ff" and 10 gives "0a". A 32-byte
            // SHA-256 digest therefore becomes 64 characters.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // Any failure gives "" instead of an exception, so the request goes out with an empty
            // signature.
            return "";
        }
    }

    public static String formatDate(long millis, String pattern) {
        // A new formatter is made on every call, so threads share no formatter state.
        // Locale.ENGLISH keeps month and day names in English whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The density folder of the SDK's images on its static server. */
    public static String getImageFolder(Context context) {
        // The checks run from the highest density down and the first match wins. A 420 dpi screen
        // is at least 320 but below 480, so it gets "xhdpi". Anything below 240 gets "mdpi".
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi >= DisplayMetrics.DENSITY_XXXHIGH) return "xxxhdpi";
        if (dpi >= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        if (dpi >= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi >= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        return "mdpi";
    }

    /** The folder of the merchant's offer images: the merchant id set with setParams. */
    public static String getAppKey(Context context) {
        String merchantId = com.bralatro.android.timesprimesdk.activities.TPSDKUtil.mId;
        // When setParams has not supplied an id, whether it is null or empty, the app's package
        // name is used as the folder instead.
        return TextUtils.isEmpty(merchantId) ? context.getPackageName() : merchantId;
    }

    /** Puts a payment option section below the current one in the parent layout. */
    public static void attachSection(Activity activity, View section, View below, ViewGroup parent, boolean visible) {
        // A fresh id is needed because the next section's BELOW rule points at this id. Without it
        // getId is NO_ID and the next section cannot anchor to this one.
        section.setId(View.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null below puts the section at the top. The rule only takes effect when parent is a
        // RelativeLayout, since these are RelativeLayout params.
        if (below != null) params.addRule(RelativeLayout.BELOW, below.getId());
        section.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(section, params);
    }

    /** True when the coupon names payment modes, banks, BINs or card types and the card is none of them. */
    public static boolean isCouponInvalidForCard(ValidateCouponResponseData coupon, String cardMode, String cardBin, String issuingBank, String cardType) {
        if (coupon == null) return false;
        // The checks apply only to the coupon fields that are non-empty, and the first mismatch
        // returns true. A null card value set against a non-empty coupon field counts as a
        // mismatch, because equalsIgnoreCase(null) is false.
        if (!TextUtils.isEmpty(coupon.getCardMode()) && !coupon.getCardMode().equalsIgnoreCase(cardMode)) return true;
        // The BIN is matched as a substring. With the coupon BIN "411111,522222", the card BIN
        // "522222" passes and "400000" fails. An empty cardBin is a substring of any text, so it
        // passes.
        if (!TextUtils.isEmpty(coupon.getCardBin()) && (cardBin == null || !coupon.getCardBin().contains(cardBin))) return true;
        if (!TextUtils.isEmpty(coupon.getIssuingBank()) && !coupon.getIssuingBank().equalsIgnoreCase(issuingBank)) return true;
        return !TextUtils.isEmpty(coupon.getCardType()) && !coupon.getCardType().equalsIgnoreCase(cardType);
    }

    /** True when the coupon names payment modes and this wallet is none of them (the coupon does not apply to it). */
    public static boolean isWalletEligible(ValidateCouponResponseData coupon, String wallet) {
        // No coupon, or a coupon with no modes, never excludes a wallet.
        if (coupon == null || coupon.getPaymentModes() == null || coupon.getPaymentModes().isEmpty()) return false;
        for (String mode : coupon.getPaymentModes()) {
            // The match ignores case. A null wallet throws a NullPointerException once the coupon
            // has modes.
            if (wallet.equalsIgnoreCase(mode)) return false;
        }
        return true;
    }

    public static void setCardTypeImage(Activity activity, ImageView imageView, String cardBrand, boolean small) {
        // Only visibility and the content description change here. The image shown is whatever the
        // view already holds.
        if (TextUtils.isEmpty(cardBrand)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setContentDescription(cardBrand);
    }

    public static void showNextPage(CardsViewPager pager) {
        // The move is one page from the current page with a smooth scroll, and the pager handles
        // the bounds.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }

    public static void showPreviousPage(CardsViewPager pager) {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    /** True when the text is longer than maxLength or is not digits with the divider at every groupSize-th place. */
    public static boolean needsFormatting(Editable editable, int maxLength, int groupSize, char divider) {
        // Text longer than maxLength always needs rebuilding. Empty text never does.
        if (editable.length() > maxLength) return true;
        for (int i = 0; i < editable.length(); i++) {
            // groupSize counts the divider. With groupSize 5 and ' ', indexes 4, 9 and 14 must be
            // spaces and every other index a digit, so "1234 5678" passes.
            boolean dividerPlace = (i + 1) % groupSize == 0;
            char c = editable.charAt(i);
            if (dividerPlace ? c != divider : !Character.isDigit(c)) return true;
        }
        return false;
    }

    public static String getDigits(Editable editable, int maxDigits) {
        StringBuilder digits = new StringBuilder();
        // Non-digits are skipped, and digits after the first maxDigits are dropped. "4111 1111
        // 1111 11112" with maxDigits 16 gives "4111111111111111".
        for (int i = 0; i < editable.length() && digits.length() < maxDigits; i++) {
            if (Character.isDigit(editable.charAt(i))) digits.append(editable.charAt(i));
        }
        return digits.toString();
    }

    public static String formatDigits(String digits, int groupLength, char divider) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A divider goes before each group except the first, and none trails. groupLength
            // counts digits only, so formatDigits("41111111", 4, ' ') gives "4111 1111", which
            // needsFormatting accepts with groupSize 5.
            if (i > 0 && i % groupLength == 0) formatted.append(divider);
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }
}
