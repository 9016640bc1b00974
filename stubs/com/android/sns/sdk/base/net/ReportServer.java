/*
 * Stand-in for the SDK's report server: a small HTTP server on a loopback port that takes
 * ProgressReport's form-encoded POSTs, keeps each report that arrived and prints it as
 * "<path> {name=value, ...}". Run it on its own with
 * `java stubs/com/android/sns/sdk/base/net/ReportServer.java 8099`; tests start it in process.
 */
package com.android.sns.sdk.base.net;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ReportServer {
    private final HttpServer server;
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();

    public ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
            String report = exchange.getRequestURI().getPath() + " " + form;
            reports.add(report);
            System.out.println(report);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** The address to store under ProgressReport.REPORT_URL_KEY. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next report that arrived, waiting up to 5 seconds; null when none came. */
    public String next() throws InterruptedException {
        return reports.poll(5, TimeUnit.SECONDS);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ReportServer reportServer = new ReportServer(Integer.parseInt(args.length > 0 ? args[0] : "8099"));
        System.out.println("report server at " + reportServer.url());
    }
}
