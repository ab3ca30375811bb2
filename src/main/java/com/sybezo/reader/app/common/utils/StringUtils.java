/*
 * Converts space-separated text to title case by lowercasing each word and uppercasing its first
 * character.
 */
package com.sybezo.reader.app.common.utils;

import android.text.TextUtils;

public class StringUtils {
    private static final String WORD_SEPARATOR = " ";

    /**
     * Splits on single spaces, skips pieces that are empty after trim (these come from repeated
     * spaces) and rejoins the words with one space, so "hELLO  wORLD" becomes "Hello World". Null,
     * empty or all-space input is returned unchanged.
     */
    public static String convertToTitleCase(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] words = value.split(WORD_SEPARATOR);
            if (words.length > 0) {
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < words.length; i++) {
                    if (words[i] != null && !TextUtils.isEmpty(words[i].trim())) {
                        String word = words[i].trim().toLowerCase();
                        if (word.length() == 1) {
                            sb.append(word.substring(0, 1).toUpperCase());
                        } else {
                            sb.append(word.substring(0, 1).toUpperCase() + word.substring(1));
                        }
                        sb.append(WORD_SEPARATOR);
                    }
                }

                // trim drops the separator appended after the last word.
                String convertedWord = sb.toString().trim();
                if (!TextUtils.isEmpty(convertedWord)) {
                    value = convertedWord;
                }
            }
        }

        return value;
    }
}
