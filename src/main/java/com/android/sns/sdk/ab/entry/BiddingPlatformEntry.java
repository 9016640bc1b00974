package com.android.sns.sdk.ab.entry;

import java.util.Map;

/**
 * One ad platform that takes part in bidding, with its channels keyed by request type as text
 * ("3" for request type 3).
 */
public class BiddingPlatformEntry {
    private String platformName;
    private Map<String, ChannelEntry> channelEntryMap;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public Map<String, ChannelEntry> getChannelEntryMap() {
        return channelEntryMap;
    }

    public void setChannelEntryMap(Map<String, ChannelEntry> channelEntryMap) {
        this.channelEntryMap = channelEntryMap;
    }
}
