/*
 * Builds the adapter of an ad platform by name. A platform's adapter is the class
 * com.android.sns.sdk.plugs.ad.<Name>Adapter, where <Name> is the platform name with its first
 * letter in upper case, and it has a constructor that takes the ChannelEntry. The factory keeps the
 * adapter it last created for each platform name, so that the ad can be shown later.
 */
package com.android.sns.sdk;

import android.content.Context;

import com.android.sns.sdk.ab.entry.ChannelEntry;
import com.android.sns.sdk.base.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AdAdapterFactory {
    private static final AdAdapterFactory INSTANCE = new AdAdapterFactory();
    private final Map<String, AdAdapter> adapters = new HashMap<>();

    public static AdAdapterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Gives null when the platform has no adapter class.
     */
    public synchronized AdAdapter createAdapter(Context context, String platformName, int type,
                                                ChannelEntry channelEntry) {
        if (!StringUtil.isNotEmptyString(platformName)) {
            return null;
        }
        String className = "com.android.sns.sdk.plugs.ad."
                + Character.toUpperCase(platformName.charAt(0)) + platformName.substring(1) + "Adapter";
        try {
            AdAdapter adapter = Class.forName(className).asSubclass(AdAdapter.class)
                    .getConstructor(ChannelEntry.class).newInstance(channelEntry);
            adapters.put(platformName, adapter);
            return adapter;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Gives the adapter created for the platform when it can show, else null.
     */
    public synchronized AdShowAdapter getPlatformAdapter(String platformName) {
        AdAdapter adapter = adapters.get(platformName);
        return adapter instanceof AdShowAdapter ? (AdShowAdapter) adapter : null;
    }
}
