/*
 * Sends the SDK's reports to its report server. The server's address, such as
 * "http://127.0.0.1:8099", is read from the "gsp" preferences under REPORT_URL_KEY; with none set,
 * nothing is sent. Each report is one form-encoded POST, to /ad for ad events and /custom for custom
 * events, sent on a single background thread so that reports leave in the order of the calls.
 */
package com.android.sns.sdk.base.net;

import android.content.Context;

import com.android.sns.sdk.SharedPrefs;
import com.android.sns.sdk.base.util.StringUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProgressReport {
    public static final String REPORT_URL_KEY = "report_url";
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();

    public static void reportAdEvent(Context context, String pid, String adPlatformId, String newAp,
                                     String status, String event) {
        send(context, "/ad", "pid", pid, "adPlatformId", adPlatformId, "newAp", newAp,
                "status", status, "event", event);
    }

    public static void reportAdEventWithBid(Context context, String pid, String adPlatformId,
                                            String newAp, String status, String event, int ecpm) {
        send(context, "/ad", "pid", pid, "adPlatformId", adPlatformId, "newAp", newAp,
                "status", status, "event", event, "ecpm", "" + ecpm);
    }

    public static void reportCustomEvent(Context context, String category, String text) {
        send(context, "/custom", "category", category, "text", text);
    }

    /**
     * Takes the form's names and values in turn.
     */
    private static void send(Context context, final String path, final String... namesAndValues) {
        final String server = SharedPrefs.getGspString(context, REPORT_URL_KEY);
        if (!StringUtil.isNotEmptyString(server)) {
            return;
        }
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (int i = 0; i < namesAndValues.length; i += 2) {
                        String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
                        form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                                .append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    // A report that cannot be sent is dropped.
                }
            }
        });
    }
}
