package com.android.sns.sdk;

import android.app.Activity;

import com.android.sns.sdk.ab.entry.ChannelEntry;

/**
 * The SDK's plug-in for one ad platform. It holds the channel it loads for and the callback it
 * answers through; each platform's subclass loads its ad and reports the result to that callback.
 */
public abstract class AdAdapter {
    private final ChannelEntry channelEntry;
    protected AdLoadCallback loadCallback;

    protected AdAdapter(ChannelEntry channelEntry) {
        this.channelEntry = channelEntry;
    }

    public void setLoadCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public ChannelEntry getChannelEntry() {
        return channelEntry;
    }

    public abstract void load(Activity activity);
}
