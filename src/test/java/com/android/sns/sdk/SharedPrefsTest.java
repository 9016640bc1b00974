/*
 * Exercises SharedPrefs under Robolectric, which gives each test a fresh application and so empty
 * preferences. The tests cover typed puts and reads by file and key, defaults for missing keys,
 * adds that accumulate, the load date and clearing by file.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.sns.sdk.base.util.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storesAndReadsEachTypeByFileAndKey() {
        SharedPrefs.putInt(app, "a", "int", 4);
        SharedPrefs.putLong(app, "a", "long", 5L);
        SharedPrefs.putString(app, "a", "string", "text");
        SharedPrefs.putBoolean(app, "a", "boolean", true);
        SharedPrefs.putStringSet(app, "a", "set", Collections.singleton("x"));

        assertEquals(4, SharedPrefs.readInt(app, "a", "int", 0));
        assertEquals(5L, SharedPrefs.getLong2(app, "a", "long", 0));
        assertEquals("text", SharedPrefs.getString2(app, "a", "string", ""));
        assertTrue(SharedPrefs.getBoolean2(app, "a", "boolean"));
        assertEquals(Collections.singleton("x"), SharedPrefs.getStringSet2(app, "a", "set"));
        // A missing key yields the default passed in, and a missing string set yields null.
        assertEquals(9, SharedPrefs.getInt2(app, "b", "int", 9));
        assertNull(SharedPrefs.getStringSet2(app, "b", "set"));
    }

    @Test
    public void addsAccumulateFromMissingKey() {
        SharedPrefs.addInt(app, "a", "count", 4);
        SharedPrefs.addInt(app, "a", "count", 3);
        SharedPrefs.addToStringSet(app, "a", "names", "x");
        SharedPrefs.addToStringSet(app, "a", "names", "y");
        SharedPrefs.addToStringSet(app, "a", "names", "x");

        // addInt treats a missing key as 0, so 4 then 3 gives 7, and the set keeps "x" only once.
        assertEquals(7, SharedPrefs.getInt2(app, "a", "count", 0));
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), SharedPrefs.getStringSet2(app, "a", "names"));
    }

    @Test
    public void loadDateIsEmptyUntilSetThenToday() {
        // Before setLoadDate the load date reads as the empty string; afterwards it is today's
        // date in formatDate's form.
        assertEquals("", SharedPrefs.getLoadDate(app));
        SharedPrefs.setLoadDate(app);
        assertEquals(StringUtil.formatDate(), SharedPrefs.getLoadDate(app));
    }

    @Test
    public void clearRemovesEveryKeyOfTheNamedFilesOnly() {
        SharedPrefs.putInt(app, "a", "int", 1);
        // The load date is expected to live under key "ld" in the "gsp" file, so writing "day"
        // there shows up through getLoadDate.
        SharedPrefs.putGspString(app, "ld", "day");
        SharedPrefs.putBoolean(app, "b", "boolean", true);
        SharedPrefs.putInt(app, "c", "int", 3);

        SharedPrefs.clearPrefs(app, "a");
        assertEquals(0, SharedPrefs.getInt2(app, "a", "int", 0));
        assertEquals("day", SharedPrefs.getLoadDate(app));

        // File "c" survives both calls, so neither the call that names no files nor the one naming
        // "gsp" and "b" touches it.
        SharedPrefs.clearPrefsAll(app);
        SharedPrefs.clearPrefsAll(app, "gsp", "b");
        assertEquals("", SharedPrefs.getLoadDate(app));
        // A missing boolean reads as false.
        assertFalse(SharedPrefs.getBoolean2(app, "b", "boolean"));
        assertEquals(3, SharedPrefs.getInt2(app, "c", "int", 0));
    }
}
