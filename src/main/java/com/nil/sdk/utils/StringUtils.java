/*
 * Treats null or whitespace-only strings as empty; getValue then falls back to a default, and
 * getAdPosID trims, mapping null to empty.
 */
package com.nil.sdk.utils;

public class StringUtils {
    public static boolean isNullStr(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String getValue(String value, String def) {
        return isNullStr(value) ? def : value;
    }

    public static String getAdPosID(String field) {
        return field == null ? "" : field.trim();
    }
}
