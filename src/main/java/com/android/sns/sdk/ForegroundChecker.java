/*
 * A single stateless check: the process list is read afresh on each call, and nothing is kept
 * between calls.
 */
package com.android.sns.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * Tells whether this app's process is in the foreground, from ActivityManager's running app
 * processes.
 */
public class ForegroundChecker {

    public static boolean isForeground(Application app) {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is read as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the entry whose process name equals the package name counts, so a separately
            // named process of the app is skipped.
            if (app.getPackageName().equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
