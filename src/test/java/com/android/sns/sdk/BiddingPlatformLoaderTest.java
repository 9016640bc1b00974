/*
 * Runs BiddingPlatformLoader against the stub platform and checks, for each bid outcome, which
 * listener call is heard, which reports a local ReportServer receives and what the latch count is.
 * Listener calls are asserted straight after requestBid because the stub answers inside load.
 * Reports are awaited through server.next because they are sent on a background thread.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.sns.sdk.ab.entry.BiddingPlatformEntry;
import com.android.sns.sdk.ab.entry.ChannelEntry;
import com.android.sns.sdk.base.net.ProgressReport;
import com.android.sns.sdk.base.net.ReportServer;
import com.android.sns.sdk.plugs.ad.StubAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class BiddingPlatformLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    private final CountDownLatch latch = new CountDownLatch(1);
    private ReportServer server;
    private LoadedAd loadedAd;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() then gives the real one.
        server = new ReportServer(0);
        SharedPrefs.putGspString(activity, ProgressReport.REPORT_URL_KEY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private BiddingPlatformLoader loader(String platformName, String placementID) {
        ChannelEntry channel = new ChannelEntry();
        channel.setChannelPosID("pos1");
        channel.setSNSPlacementID(placementID);
        channel.setChannelNewAp(5);
        BiddingPlatformEntry platform = new BiddingPlatformEntry();
        platform.setPlatformName(platformName);
        // The channel sits under key "3", so only request type 3 finds it.
        platform.setChannelEntryMap(Collections.singletonMap("3", channel));
        BiddingPlatformLoader loader = new BiddingPlatformLoader(platform);
        loader.setListener(new BiddingPlatformLoader.BiddingListener() {
            public void onBidFinished() {
                heard.add("finished");
            }

            public void onBidFailed() {
                heard.add("failed");
            }

            public void onBidSuccess(LoadedAd ad) {
                heard.add("success");
                loadedAd = ad;
            }
        });
        return loader;
    }

    @Test
    public void filledBidReportsItsEcpm() throws Exception {
        // Placement "plc1" fills, so the report has event 23 and the stub's eCPM, which lies
        // between 100 and 999; a success leaves the latch at 1.
        loader("stub", "plc1").requestBid(activity, latch, 3);

        assertEquals(Collections.singletonList("success"), heard);
        assertEquals("/ad {pid=pos1, adPlatformId=plc1, newAp=5, status=0, event=23, ecpm="
                + ((EcpmAdAdapter) loadedAd).getEcpm() + "}", server.next());
        assertEquals(1, latch.getCount());
    }

    @Test
    public void failedBidReportsEventAndErrorText() throws Exception {
        // An empty placement makes the stub fail with "E1|no fill". The bid report arrives before
        // the custom error report, which is the order the single sender thread keeps.
        loader("stub", "").requestBid(activity, latch, 3);

        assertEquals(Collections.singletonList("failed"), heard);
        assertTrue(server.next().startsWith("/ad {pid=pos1, adPlatformId=, newAp=5, status=0, event=22, ecpm="));
        assertEquals("/custom {category=ADSDK, text=E1||pos1|no fill}", server.next());
    }

    @Test
    public void bidWithoutChannelOrAdapterFinishesAtOnce() {
        // Type 4 has no channel and "nowhere" has no adapter class, so both bids end in
        // onBidFinished. The latch starts at 1, so reaching 0 shows only that at least one bid
        // counted it down.
        loader("stub", "plc1").requestBid(activity, latch, 4);
        loader("nowhere", "plc1").requestBid(activity, latch, 3);

        assertEquals(Arrays.asList("finished", "finished"), heard);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void showAfterBidShowsThePlatformAdapter() {
        BiddingPlatformLoader loader = loader("stub", "plc1");
        loader.requestBid(activity, latch, 3);
        // The factory kept the adapter this bid created under "stub", so show reaches the same
        // object the listener got.
        loader.show(activity);

        assertEquals(1, ((StubAdapter) loadedAd).getShownCount());
    }

    @Test
    public void nothingIsSentWithoutServerAddress() throws Exception {
        // With the address empty, the success report is never queued. The address is read at each
        // call, so once it is restored, the failing bid's event 22 report is the first to arrive.
        SharedPrefs.putGspString(activity, ProgressReport.REPORT_URL_KEY, "");
        loader("stub", "plc1").requestBid(activity, latch, 3);
        SharedPrefs.putGspString(activity, ProgressReport.REPORT_URL_KEY, server.url());
        loader("stub", "").requestBid(activity, latch, 3);

        assertTrue(server.next().contains("event=22"));
    }
}
