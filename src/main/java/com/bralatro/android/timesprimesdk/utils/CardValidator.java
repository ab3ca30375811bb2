/*
 * Luhn check. Only all-digit strings of at least 12 characters can pass, so spaces or dashes make
 * it fail.
 */
package com.bralatro.android.timesprimesdk.utils;

/**
 * Luhn check of a card number.
 */
public class CardValidator {

    public static boolean isValid(String cardNumber) {
        if (cardNumber == null || cardNumber.length() < 12 || !cardNumber.matches("\\d+")) return false;
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            // Every second digit from the right is doubled. A doubled 7 becomes 14, then 14 - 9 =
            // 5, which equals the sum of its digits.
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
