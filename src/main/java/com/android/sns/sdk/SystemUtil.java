/*
 * Tracks app usage per key suffix from AppSessionUtil, keeping a launch counter and an accumulated
 * foreground time in the "system" preferences file. The singleton holds the in-memory start of the
 * current foreground stretch. markForegroundStart sets that start, and getForegroundDuration adds
 * elapsed time to the stored total. onBackground saves the total and clears the start, so the next
 * markForegroundStart begins a new stretch.
 */
package com.android.sns.sdk;

import android.app.Application;
import android.content.Context;

/**
 * 获取系统信息的工具类
 */
public class SystemUtil {
    // 本次前台时间开始, 进入后台则更新一次
    private long foregroundStartTime = 0;

    //单例
    public static class SingletonHolder {
        private static final SystemUtil INSTANCE = new SystemUtil();

        private SingletonHolder() {
        }

        public static SystemUtil getHolderInstance() {
            return INSTANCE;
        }
    }

    public static SystemUtil getInstance() {
        return SystemUtil.SingletonHolder.getHolderInstance();
    }

    private SystemUtil() {
    }

    private String foregroundDurationKey() {
        return "system_Foreground_duration_" + AppSessionUtil.getKeySuffix();
    }

    private String launchCountKey() {
        return "system_launch_count_" + AppSessionUtil.getKeySuffix();
    }

    public void markForegroundStart() {
        // Zero means no stretch is running. A nonzero start is left alone, so repeated calls do
        // not restart timing.
        if (foregroundStartTime == 0) {
            foregroundStartTime = System.currentTimeMillis();
        }
    }

    /**
     * 累加获取启动次数
     */
    public void incrementLaunchCount(Context context) {
        String key = launchCountKey();
        int previousLaunchCount = SharedPrefs.getInt2(context, "system", key, 0);
        int newLaunchCount = previousLaunchCount + 1;
        SharedPrefs.commitInt(context, "system", key, newLaunchCount);
    }

    public void onBackground(Context context) {
        // Passes endSession as true so the stretch is saved whatever its length; the start is
        // cleared afterwards.
        getForegroundDuration(context, true);
        foregroundStartTime = 0;
    }

    /**
     * 获取启动次数
     */
    public int getLaunchCount(Context context) {
        String key = launchCountKey();
        int launchCount = SharedPrefs.getInt2(context, "system", key, 0);
        // A missing count is treated as the first launch: the method returns 1 and stores 1 so
        // later reads agree.
        if (launchCount == 0) {
            launchCount = 1;
            incrementLaunchCount(context);
        }
        return launchCount;
    }


    /**
     * 获得 毫秒数的前台活跃时长
     *
     * @param endSession 退出前台
     */
    public long getForegroundDuration(Context context, boolean endSession) {
        String key = foregroundDurationKey();
        long previousDuration = SharedPrefs.getLong2(context, "system", key, 0);
        long currentSessionDuration = 0;
        long newDuration = previousDuration;
        long currentForegroundStartTime = foregroundStartTime;

        Application app = (Application) context.getApplicationContext();
        // Nothing is added unless the app is in the foreground and a start time is set. Elapsed
        // time counts only when that start belongs to the current session.
        if (ForegroundChecker.isForeground(app) && currentForegroundStartTime > 0) {
            if (AppSessionUtil.isCurrentSession(currentForegroundStartTime)) {
                currentSessionDuration = System.currentTimeMillis() - currentForegroundStartTime;
            }
            newDuration += currentSessionDuration;
            // 大于10秒储存一次
            if (System.currentTimeMillis() - currentForegroundStartTime > 10 * 1000 || endSession) {
                if (!endSession) {
                    foregroundStartTime = System.currentTimeMillis();
                }
                SharedPrefs.putLong(context, "system", foregroundDurationKey(), newDuration);
            }
        }
        return newDuration;
    }
}
