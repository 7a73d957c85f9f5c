package com.nil.sdk.utils;

public class StringUtils {
    public static boolean isNullStr(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * The value, or def when the value is empty.
     */
    public static String getValue(String value, String def) {
        return isNullStr(value) ? def : value;
    }

    /**
     * An ad id field as the ad SDK takes it: trimmed, "" for none.
     */
    public static String getAdPosID(String field) {
        return field == null ? "" : field.trim();
    }
}
