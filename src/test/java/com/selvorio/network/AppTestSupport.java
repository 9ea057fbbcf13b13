/*
 * Shared base for the screen tests. Before each test a fresh ApiServer starts, and its URL is
 * written to the api.base.url property, which ApiClient reads on every getClient call and rebuilds
 * from when it changes. Tests drive real screens with click, type, open and next, then wait with
 * await. await keeps idling the main looper, because Retrofit answers come from OkHttp threads as
 * posted main-thread work. The api and points helpers read the server's state over plain HTTP, so
 * a test can check what a screen actually sent.
 */
package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.retrofit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import videoservice.ApiServer;

/**
 * Runs the app's own screens under Robolectric against the API stand-in, started for each test on
 * 127.0.0.1 from stubs/videoservice/sample-data.json (or a test's own data).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Replaced by each startApi call, and stopApi stops whichever one is current.
     */
    protected ApiServer server;

    @Before
    public void startApi() throws Exception {
        // A test that calls startApi with its own JSON replaces this default server.
        startApi(new String(Files.readAllBytes(Paths.get("stubs/videoservice/sample-data.json")), StandardCharsets.UTF_8));
    }

    protected void startApi(String json) throws Exception {
        // Stops the earlier server so that it doesn't keep running beside the new one.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system pick a free port, and the URL is read back from the server.
        server = ApiServer.start(0, json);
        System.setProperty("api.base.url", server.baseUrl());
    }

    /** Points the app at an API that takes requests and answers none until it is dropped. */
    protected static ServerSocket silentApi() throws IOException {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Retrofit rejects base URLs that don't end in a slash.
        System.setProperty("api.base.url", "http://127.0.0.1:" + silent.getLocalPort() + "/v2/");
        // The caller passes this to drop. Until then every request hangs, because connections
        // queue but accept is never called.
        return silent;
    }

    /** Drops the silent API, so that its requests fail, and runs their callbacks. */
    protected static void drop(ServerSocket silent) throws IOException {
        // Closing the socket ends the queued connections, so the pending calls fail.
        silent.close();
        // The property still names the silent socket, so getClient returns the same Retrofit whose
        // OkHttp dispatcher holds those calls.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        // Each pass idles the looper, so the failure callbacks posted to the main thread also run
        // before this returns.
        await(() -> client.dispatcher().runningCallsCount() == 0);
    }

    @After
    public void stopApi() {
        // Lets main-thread work already queued finish within this test rather than spill into the
        // next.
        idle();
        server.stop();
    }

    protected static void idle() {
        // Robolectric's paused looper runs queued tasks only on request. This runs those due now
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds: the API answers on OkHttp's threads. */
    protected static void await(BooleanSupplier condition) {
        // Real time, not looper time, because the answers travel over real sockets.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The latest toast is often the screen's error text, which shows why the expected
                // state never came.
                fail("timed out; last toast: " + toast());
            }
            try {
                // A short real pause lets OkHttp threads make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String toast() {
        // null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    protected static void click(View view) {
        // performClick runs the listener at once, and idle then runs whatever it posted.
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Home for a user who logged in before: MainActivity with the dashboard loaded. */
    protected static MainActivity home(String userId) {
        // Saved before MainActivity is built, so it starts with this user id in preferences.
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "USER_ID", userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty referlink_tv means the dashboard answer hasn't been shown yet.
        await(() -> !text(main, R.id.referlink_tv).isEmpty());
        return main;
    }

    /** Opens a screen from home's options menu. */
    protected static <T extends Activity> T open(MainActivity main, int menuItem, Class<T> screen) {
        // Robolectric records the started activity instead of launching it, so next builds it.
        shadowOf(main).clickMenuItem(menuItem);
        return next(main, screen);
    }

    /** Builds the activity that the given one started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when a different screen was started. With nothing started, the intent is null and
        // the test errors here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the screen is fully up when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lays out a list and returns the row at the position. */
    protected static View row(RecyclerView list, int position) {
        // Robolectric lays out nothing by itself. Without this pass no view holders exist and the
        // lookup returns null, as it also does for rows beyond the 1600-pixel height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Posts to the stand-in directly, to read what it holds. */
    protected JsonObject api(String script, String json) throws Exception {
        // Bypasses the app and ApiClient by appending the script name to the server's base URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + script).openConnection();
        // Writing a body switches HttpURLConnection from GET to POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply sends the request, and a 4xx or 5xx answer throws IOException here.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    protected String points(String userId) throws Exception {
        // The JSON is built by concatenation, so the id must contain no quotes. For example, "510"
        // comes back after one claimed video.
        return api("dashboard.php", "{\"id\":\"" + userId + "\"}").get("point").getAsString();
    }
}
