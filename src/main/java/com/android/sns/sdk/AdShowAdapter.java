package com.android.sns.sdk;

import android.content.Context;

/**
 * An adapter that can show the ad it has loaded.
 */
public interface AdShowAdapter {
    void show(Context context);
}
