package com.sybelix.utils;

/**
 * Another name of {@link com.sybelix.text.StringSplitUtils}.
 */
public class StringSplitUtils extends com.sybelix.text.StringSplitUtils {
}
