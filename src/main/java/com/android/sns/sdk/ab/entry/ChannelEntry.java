package com.android.sns.sdk.ab.entry;

/**
 * One ad channel of a platform: its position ID, the platform's placement ID and its ap number.
 */
public class ChannelEntry {
    private String channelPosID;
    private String snsPlacementID;
    private int channelNewAp;

    public String getChannelPosID() {
        return channelPosID;
    }

    public void setChannelPosID(String channelPosID) {
        this.channelPosID = channelPosID;
    }

    public String getSNSPlacementID() {
        return snsPlacementID;
    }

    public void setSNSPlacementID(String snsPlacementID) {
        this.snsPlacementID = snsPlacementID;
    }

    public int getChannelNewAp() {
        return channelNewAp;
    }

    public void setChannelNewAp(int channelNewAp) {
        this.channelNewAp = channelNewAp;
    }
}
