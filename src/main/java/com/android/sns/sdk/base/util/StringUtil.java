package com.android.sns.sdk.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small string helpers: emptiness checks and the day as text.
 */
public class StringUtil {

    public static boolean isNotEmptyString(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Today's date as text, for example "2026-12-16".
     */
    public static String formatDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
