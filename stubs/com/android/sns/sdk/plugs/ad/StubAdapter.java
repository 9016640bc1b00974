/*
 * Stand-in for one ad platform, the platform named "stub", found by AdAdapterFactory's name rule.
 * A placement with no ID can't be filled and fails with "E1|no fill"; any other fills at once, with
 * an eCPM derived from the placement ID. show records that the ad was shown.
 */
package com.android.sns.sdk.plugs.ad;

import android.app.Activity;
import android.content.Context;

import com.android.sns.sdk.AdAdapter;
import com.android.sns.sdk.AdShowAdapter;
import com.android.sns.sdk.EcpmAdAdapter;
import com.android.sns.sdk.LoadedAd;
import com.android.sns.sdk.ab.entry.ChannelEntry;
import com.android.sns.sdk.base.util.StringUtil;

public class StubAdapter extends AdAdapter implements LoadedAd, EcpmAdAdapter, AdShowAdapter {
    private int shownCount;

    public StubAdapter(ChannelEntry channelEntry) {
        super(channelEntry);
    }

    @Override
    public void load(Activity activity) {
        String placementID = getChannelEntry().getSNSPlacementID();
        if (!StringUtil.isNotEmptyString(placementID)) {
            loadCallback.onLoadError(this, new ErrorCode(1), "E1|no fill");
        } else {
            loadCallback.onLoadSuccess(this, "loaded", placementID);
        }
    }

    @Override
    public int getEcpm() {
        return 100 + Math.floorMod(getChannelEntry().getSNSPlacementID().hashCode(), 900);
    }

    @Override
    public void show(Context context) {
        shownCount++;
    }

    public int getShownCount() {
        return shownCount;
    }
}
