/*
 * A session is the current day: the keys that SystemUtil counts under end with today's date, so
 * the counters start afresh each day, and a time belongs to the current session when it falls on
 * today.
 */
package com.android.sns.sdk;

import com.android.sns.sdk.base.util.StringUtil;

public class AppSessionUtil {

    public static String getKeySuffix() {
        return StringUtil.formatDate();
    }

    public static boolean isCurrentSession(long time) {
        return StringUtil.formatDate(time).equals(getKeySuffix());
    }
}
