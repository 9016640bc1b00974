/*
 * Runs one bidding attempt for a single ad platform. requestBid looks up the channel configured
 * for a request type, has the adapter factory build a loader for it, and turns the loader's result
 * into BiddingListener callbacks and progress reports. When no channel or adapter is available,
 * finishRequest ends the attempt at once: it notifies onBidFinished and counts down the caller's
 * latch. show later asks the factory for the display adapter under the same platform name. Set the
 * listener before calling requestBid, because the callbacks read the field only when they fire.
 */
package com.android.sns.sdk;

import android.app.Activity;
import android.content.Context;

import com.android.sns.sdk.ab.entry.BiddingPlatformEntry;
import com.android.sns.sdk.ab.entry.ChannelEntry;
import com.android.sns.sdk.base.net.ProgressReport;
import com.android.sns.sdk.base.util.StringUtil;
import com.android.sns.sdk.plugs.ad.ErrorCode;

import java.util.concurrent.CountDownLatch;

public class BiddingPlatformLoader {

    /**
     * Callbacks for one bid. onBidFinished comes only from the early exits where no load starts;
     * onBidSuccess and onBidFailed come from the adapter's load result.
     */
    public static interface BiddingListener {
        void onBidFinished();

        void onBidFailed();

        void onBidSuccess(LoadedAd loadedAd);
    }

    private BiddingListener listener;
    private CountDownLatch latch;
    private final BiddingPlatformEntry platformEntry;

    public BiddingPlatformLoader(BiddingPlatformEntry platformEntry) {
        this.platformEntry = platformEntry;
    }

    public void setListener(BiddingListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the display adapter by platform name instead of reusing the loaded instance, and
     * does nothing when the factory returns none.
     */
    public void show(Context context) {
        AdShowAdapter adAdapter = AdAdapterFactory.getInstance()
                .getPlatformAdapter(platformEntry.getPlatformName());
        if (adAdapter != null) {
            adAdapter.show(context);
        }
    }

    public void requestBid(
            final Activity context,
            final CountDownLatch countDownLatch,
            final int chId) {
        this.latch = countDownLatch;
        String requestMessage = "request bid custom ad ..." + platformEntry.getPlatformName() + " reqtype " + chId;
        if (platformEntry != null && platformEntry.getChannelEntryMap() != null) {
            // Channel map keys are strings, so the integer request type is converted first; for
            // example, 3 becomes "3".
            ChannelEntry channelEntry = platformEntry.getChannelEntryMap().get(chId + "");
            if (channelEntry != null) {
                AdAdapter adAdapter = AdAdapterFactory.getInstance().createAdapter(context,
                        platformEntry.getPlatformName(), 111, channelEntry);
                if (adAdapter != null) {
                    // On this path the latch is not counted down here; only the listener hears the
                    // outcome, once the adapter reports back.
                    adAdapter.setLoadCallback(new AdLoadCallback() {
                        @Override
                        public void onLoadSuccess(AdAdapter adAdapter, String msg, String extra) {
                            // A loaded adapter that does not implement LoadedAd produces neither a
                            // report nor a callback.
                            if (listener != null && adAdapter instanceof LoadedAd) {
                                reportAdEvent(context, adAdapter, "23");
                                listener.onBidSuccess((LoadedAd) adAdapter);
                            }
                        }

                        @Override
                        public void onLoadError(AdAdapter adAdapter, ErrorCode errorCode, String extra) {
                            // A failure is reported twice: once as ad event "22" and once as a
                            // custom event built from the error text.
                            reportAdEvent(context, adAdapter, "22");
                            reportCustomEvent(context, extra, adAdapter);
                            if (listener != null) {
                                listener.onBidFailed();
                            }
                        }
                    });
                    adAdapter.load(context);
                } else {
                    finishRequest(countDownLatch);
                }
            } else {
                finishRequest(countDownLatch);
            }
        } else {
            finishRequest(countDownLatch);
        }
    }

    /**
     * Ends an attempt that never started loading. The null check lets callers pass no latch.
     */
    private void finishRequest(CountDownLatch countDownLatch) {
        if (listener != null) {
            listener.onBidFinished();
        }
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    private void reportCustomEvent(Activity context, String errorText, AdAdapter adAdapter) {
        String pid = "";
        String adPlatformId = "";
        if (adAdapter.getChannelEntry() != null) {
            pid = adAdapter.getChannelEntry().getChannelPosID();
        }
        if (adAdapter.getChannelEntry() != null) {
            adPlatformId = adAdapter.getChannelEntry().getSNSPlacementID();
        }
        // The error text is split on a literal pipe, and only the first two pieces are kept, with
        // the placement and position IDs inserted between them. For "E1|timeout" the report is
        // "E1|<placement>|<pos>|timeout"; for "E1" it is "E1|<placement>|<pos>". Empty text
        // reports nothing.
        if (StringUtil.isNotEmptyString(errorText)) {
            String[] split = errorText.split("[|]");
            if (split != null) {
                String text = split.length > 1 ? String.format("%s|%s|%s|%s", split[0], adPlatformId, pid, split[1])
                        : String.format("%s|%s|%s", split[0], adPlatformId, pid);
                ProgressReport.reportCustomEvent(context, "ADSDK", text);
            }
        }
    }

    /**
     * If the adapter has no channel entry, the missing fields are sent as empty strings. Adapters
     * that expose an eCPM use the bid variant of the report with that value.
     */
    private void reportAdEvent(Activity context, AdAdapter adAdapter, String event) {
        String pid = "";
        String adPlatformId = "";
        String newAp = "";
        if (adAdapter.getChannelEntry() != null) {
            pid = adAdapter.getChannelEntry().getChannelPosID();
        }
        if (adAdapter.getChannelEntry() != null) {
            adPlatformId = adAdapter.getChannelEntry().getSNSPlacementID();
        }
        if (adAdapter.getChannelEntry() != null) {
            newAp = "" + adAdapter.getChannelEntry().getChannelNewAp();
        }
        if (adAdapter instanceof EcpmAdAdapter) {
            int ecpm = ((EcpmAdAdapter) adAdapter).getEcpm();
            ProgressReport.reportAdEventWithBid(context, pid, adPlatformId, newAp,
                    "0", event, ecpm);
        } else {
            ProgressReport.reportAdEvent(context, pid, adPlatformId, newAp, "0", event);
        }
    }
}
