/*
 * Runs a JDK HttpServer on a loopback port and points the SDK at it, so the SDK's network calls in
 * tests are answered locally. Handler threads and test code share the answer queues and the
 * request log under the instance lock. Tests queue bodies with answer, then read back what was
 * sent with count and request. waitFor drives Robolectric's main looper between polls so
 * main-thread callbacks can run.
 */
package com.evvavo.sdk.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A local ad server for one test: it answers each path with the bodies the test gives, in turn
 * (the last one from then on), records every request, and is set with Ads.init.
 */
public class TestAdServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, List<String>> answers = new HashMap<>();
    private final List<String[]> requests = new ArrayList<>();

    public TestAdServer() throws IOException {
        // Port 0 lets the system pick a free port so servers never clash on a fixed number; url
        // reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer;
            // Handler threads run alongside test code calling answer, count and request, which
            // lock the same object.
            synchronized (this) {
                // Unconfigured paths get a plain OK body; that List.of list is immutable, but with
                // one element it is only ever read.
                List<String> list = answers.getOrDefault(path, List.of("{\"responseStatus\":\"OK\"}"));
                // With bodies A and B queued, the first request gets A and every later one gets B,
                // because the last element is never removed.
                answer = (list.size() > 1 ? list.remove(0) : list.get(0)).getBytes(StandardCharsets.UTF_8);
                requests.add(new String[]{path, body});
            }
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Sets the SDK's base address, so every test that opens a server reroutes the SDK's calls
        // to it.
        Ads.init(url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Replaces any earlier queue for the path; the bodies go into an ArrayList because the handler
     * removes from it.
     */
    public synchronized TestAdServer answer(String path, String... bodies) {
        answers.put(path, new ArrayList<>(List.of(bodies)));
        return this;
    }

    public synchronized int count(String path) {
        return (int) requests.stream().filter(r -> r[0].equals(path)).count();
    }

    /** The n-th request (from 1) to path, waited for. */
    public JSONObject request(String path, int n) throws Exception {
        waitFor(() -> count(path) >= n);
        synchronized (this) {
            // n counts from 1, so skip(n - 1) lands on the n-th match; the body must be a JSON
            // object or parsing throws.
            return new JSONObject(requests.stream().filter(r -> r[0].equals(path)).skip(n - 1).findFirst().get()[1]);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 polls with a 20 ms sleep each give the roughly 10-second limit.
        for (int i = 0; i < 500; i++) {
            // Runs queued main-thread tasks, such as the SDK's callbacks, before each check;
            // without this a condition fed by those callbacks would never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    @Override
    public void close() {
        // A zero delay stops at once. The SDK still holds this address afterwards, so later calls
        // fail to connect, which AsyncCallTest relies on.
        server.stop(0);
    }
}
