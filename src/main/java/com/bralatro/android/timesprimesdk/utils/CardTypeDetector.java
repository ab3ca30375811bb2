/*
 * Maps a card number's leading digits to a four- or five-letter brand code, trying the patterns
 * top to bottom so the first match wins. Null, empty or unmatched input gives "".
 */
package com.bralatro.android.timesprimesdk.utils;

/**
 * The card brand a card number's leading digits tell.
 */
public class CardTypeDetector {

    public static String getCardType(String cardNumber) {
        if (cardNumber == null || cardNumber.isEmpty()) return "";
        if (cardNumber.startsWith("4")) return "VISA";
        if (cardNumber.matches("^(5[1-5]|2[2-7]).*")) return "MAST";
        if (cardNumber.matches("^3[47].*")) return "AMEX";
        if (cardNumber.matches("^(36|38|30[0-5]).*")) return "DINR";
        // Order matters here: "60" and "65" reach RUPAY before the broader MAES pattern can match
        // them, and "508" is RUPAY although "50" alone would be MAES.
        if (cardNumber.matches("^(60|65|81|82|508).*")) return "RUPAY";
        if (cardNumber.matches("^(50|5[6-9]|6[0-9]).*")) return "MAES";
        return "";
    }
}
