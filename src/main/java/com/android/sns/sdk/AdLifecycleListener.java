package com.android.sns.sdk;

import android.app.Activity;

/**
 * Takes an Activity to act on and signals completion through a one-method Callback.
 */
public interface AdLifecycleListener {
    void onActivity(Activity activity);

    void setCallback(Callback callback);

    public static interface Callback {
        public void onDone();
    }
}
