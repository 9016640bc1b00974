/*
 * Thin static wrappers over Android SharedPreferences, where every call names the preferences file
 * and key explicitly. Every write goes through an editor with commit, so it is applied
 * synchronously before the method returns. Mode 0 is Context.MODE_PRIVATE. The "gsp" file holds
 * general strings, such as the last load date under "ld". The add methods pair a read with a write
 * to accumulate counters and string sets.
 */
package com.android.sns.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.sns.sdk.base.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefs {

    /**
     * A missing key counts as 0. For example, a stored 4 plus i = 3 commits 7.
     */
    public static void addInt(Context context, String name, String key, int i) {
        int previous = getInt2(context, name, key, 0);
        commitInt(context, name, key, previous + i);
    }

    public static int getInt2(Context context, String name, String key, int defValue) {
        return context.getSharedPreferences(name, 0).getInt(key, defValue);
    }

    public static void commitInt(Context context, String name, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        edit.putInt(str, i);
        edit.commit();
    }

    public static void putGspString(Context context, String key, String value) {
        putString(context, "gsp", key, value);
    }

    public static Set<String> getStringSet2(Context context, String str, String str2) {
        // Returns null rather than an empty set when the key is absent; addToStringSet handles
        // that case.
        return context.getSharedPreferences(str, 0).getStringSet(str2, null);
    }

    public static String getString2(Context context, String name, String key, String defValue) {
        return context.getSharedPreferences(name, 0).getString(key, defValue);
    }

    public static boolean getBoolean2(Context context, String name, String key) {
        return context.getSharedPreferences(name, 0).getBoolean(key, false);
    }

    public static void putString(Context context, String name, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        edit.putString(key, value);
        edit.commit();
    }


    public static void putInt(Context context, String str, String str2, int i) {
        commitInt(context, str, str2, i);
    }

    public static void putLong(Context context, String str, String str2, long j) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
        edit.putLong(str2, j);
        edit.commit();
    }

    public static long getLong2(Context context, String name, String key, long defValue) {
        return context.getSharedPreferences(name, 0).getLong(key, defValue);
    }

    /**
     * Stores the date string from StringUtil.formatDate and overwrites the previous value.
     * getLoadDate returns "" until this has run once.
     */
    public static void setLoadDate(Context context) {
        putGspString(context, "ld", StringUtil.formatDate());
    }

    public static int readInt(Context context, String str, String str2, int i) {
        return getInt2(context, str, str2, i);
    }

    public static void putStringSet(Context context, String name, String key, Set<String> set) {
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        edit.putStringSet(key, set);
        edit.commit();
    }

    public static void addToStringSet(Context context, String str, String str2, String str3) {
        Set<String> stringSet2 = getStringSet2(context, str, str2);
        if (stringSet2 == null) {
            stringSet2 = new HashSet<>();
        } else {
            // The set returned by SharedPreferences must not be modified in place
            stringSet2 = new HashSet<>(stringSet2);
        }
        // Adding a value that is already present leaves the set unchanged, but it is still
        // committed.
        stringSet2.add(str3);
        putStringSet(context, str, str2, stringSet2);
    }

    public static void putBoolean(Context context, String name, String key, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences(name, 0).edit();
        edit.putBoolean(key, z);
        edit.commit();
    }

    public static String getGspString(Context context, String key) {
        return getString2(context, "gsp", key, "");
    }

    public static String getLoadDate(Context context) {
        return getGspString(context, "ld");
    }

    /**
     * Removes every key in the named file, not only the keys written through this class.
     */
    public static void clearPrefs(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
        edit.clear();
        edit.commit();
    }

    /**
     * A null or empty list clears nothing. Files are cleared one after another, each with its own
     * commit.
     */
    public static void clearPrefsAll(Context context, String... strArr) {
        if (strArr != null && strArr.length > 0) {
            for (int i2 = 0; i2 < strArr.length; i2++) {
                clearPrefs(context, strArr[i2]);
            }
        }
    }
}
