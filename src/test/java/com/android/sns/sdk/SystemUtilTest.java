/*
 * Checks SystemUtil's daily launch counter and its foreground time total, and AppSessionUtil's
 * test for the current day. The SystemUtil singleton is shared by the tests, so each test ends by
 * calling onBackground to close any foreground stretch it left open.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SystemUtil systemUtil = SystemUtil.getInstance();

    @After
    public void endStretch() {
        systemUtil.onBackground(app);
    }

    @Test
    public void launchCountStartsAtOneAndIncrements() {
        // With nothing stored the count reads 1, and reading it does not raise it. The raised
        // value is stored in the "system" file under a key that ends in today's date.
        assertEquals(1, systemUtil.getLaunchCount(app));
        assertEquals(1, systemUtil.getLaunchCount(app));
        systemUtil.incrementLaunchCount(app);
        assertEquals(2, systemUtil.getLaunchCount(app));
        assertEquals(2, SharedPrefs.getInt2(app, "system", "system_launch_count_" + AppSessionUtil.getKeySuffix(), 0));
    }

    @Test
    public void foregroundTimeAddsUpInForegroundOnly() throws Exception {
        systemUtil.markForegroundStart();
        Thread.sleep(30);
        systemUtil.onBackground(app);
        long first = systemUtil.getForegroundDuration(app, false);
        assertTrue(first >= 30);

        systemUtil.markForegroundStart();
        Thread.sleep(30);
        systemUtil.onBackground(app);
        long second = systemUtil.getForegroundDuration(app, false);
        assertTrue(second >= first + 30);

        // The app's own process, with pid 1 and no packages, is now reported as cached.
        // ForegroundChecker then answers false, so this stretch is expected to add nothing.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[0]);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        systemUtil.markForegroundStart();
        Thread.sleep(30);
        systemUtil.onBackground(app);
        assertEquals(second, systemUtil.getForegroundDuration(app, false));
    }

    @Test
    public void sessionIsToday() {
        assertTrue(AppSessionUtil.isCurrentSession(System.currentTimeMillis()));
        // A time 24 hours back formats to a different date from now, so it lies outside the
        // session.
        assertFalse(AppSessionUtil.isCurrentSession(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
    }
}
