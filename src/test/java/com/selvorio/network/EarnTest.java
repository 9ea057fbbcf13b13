/*
 * Tests the earn screen's watch-and-claim flow against the seeded server: loading a video order,
 * the 30-second timer, claiming, skipping, and the offline and no-video cases. Time is moved
 * forward with the main looper's idleFor, so a 30-second watch takes no real time. A claim must
 * update the POINTS preference, the on-screen total and the server, and count a view on the order.
 * Offline or abandoned claims must credit nothing.
 */
package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.earn.EarnSitesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.Duration;

public class EarnTest extends AppTestSupport {

    private EarnSitesActivity earn() {
        EarnSitesActivity earn = open(home("1"), R.id.menu_earn, EarnSitesActivity.class);
        // Waits for either a title or a toast, since with no video left the screen only toasts.
        await(() -> !text(earn, R.id.title_tv).isEmpty() || toast() != null);
        return earn;
    }

    @Test
    public void watchingAVideoToItsEndAndClaimingAddsItsPoints() throws Exception {
        EarnSitesActivity earn = earn();
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", text(earn, R.id.title_tv));
        assertEquals("10", text(earn, R.id.points));
        assertEquals("500", text(earn, R.id.total_points));

        click(earn, R.id.view_video);
        assertEquals(View.VISIBLE, earn.findViewById(R.id.pause_video).getVisibility());
        // Moves looper time 30 seconds, enough for the timer to finish, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> earn.findViewById(R.id.claim_points).getVisibility() == View.VISIBLE);
        // Only the leading count is checked, so any text after "30 / 30" passes.
        assertTrue(text(earn, R.id.view_timer).startsWith("30 / 30"));

        click(earn, R.id.claim_points);
        // Preferences and the on-screen total both go from 500 to 510.
        assertEquals("10 Points added", toast());
        assertEquals("510", SharedPData.getString(earn, "POINTS"));
        assertEquals("510", text(earn, R.id.total_points));
        // The next order loads after a claim. The server then holds 510, and order "2" shows one
        // view counted.
        await(() -> text(earn, R.id.title_tv).equals("https://youtu.be/ScMzIvxBSi4"));
        assertEquals("510", points("1"));
        JsonObject order = api("mysitesview.php", "{\"id\":\"2\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", order.get("currentView").getAsString());
    }

    private static void watchToTheEnd(EarnSitesActivity earn) {
        click(earn, R.id.view_video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        await(() -> earn.findViewById(R.id.claim_points).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineAClaimCreditsNothingAndStaysOpen() {
        EarnSitesActivity earn = earn();
        watchToTheEnd(earn);
        // With no active network, NetworkAvailability.checkNetworkStatus returns false.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) earn.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(null);
        click(earn, R.id.claim_points);
        // A second click checks that a refused claim leaves the button usable, with nothing
        // credited.
        click(earn, R.id.claim_points);
        assertEquals("Please check your internet connection!", toast());
        assertEquals("500", SharedPData.getString(earn, "POINTS"));
        assertEquals("500", text(earn, R.id.total_points));
        assertTrue(earn.findViewById(R.id.claim_points).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingBeforeTheClaimIsAnsweredCrashesNothing() throws Exception {
        // Saves the user id, then builds the earn screen directly so the test holds its
        // controller.
        home("1");
        ActivityController<EarnSitesActivity> screen = Robolectric.buildActivity(EarnSitesActivity.class).setup();
        EarnSitesActivity earn = screen.get();
        await(() -> !text(earn, R.id.title_tv).isEmpty());
        watchToTheEnd(earn);
        // From here requests go to a socket that never answers, so the claim stays in flight.
        ServerSocket silent = silentApi();
        click(earn, R.id.claim_points);
        // The screen is torn down while the claim still waits.
        screen.pause().stop().destroy();
        // The call fails only after the screen is gone. The test passes if that callback throws
        // nothing and the server, reached directly, still has 500.
        drop(silent);
        assertEquals("500", points("1"));
    }

    @Test
    public void pausingStopsTheClock() {
        EarnSitesActivity earn = earn();
        click(earn, R.id.view_video);
        // 10 seconds running, then 60 paused: the timer must still read 10 / 30, and claim stays
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(earn, R.id.pause_video);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> text(earn, R.id.view_timer).startsWith("10 / 30"));
        assertEquals(View.GONE, earn.findViewById(R.id.claim_points).getVisibility());
    }

    @Test
    public void skipLoadsAnotherVideoAndTheThumbnailOpensTheYouTubeApp() {
        EarnSitesActivity earn = earn();
        // The thumbnail opens a vnd.youtube URI built from the video id alone.
        click(earn, R.id.click_video_iv);
        Intent youtube = shadowOf(earn).getNextStartedActivity();
        assertEquals("vnd.youtube:aqz-KE-bpKQ", youtube.getDataString());

        // Skip loads the next order, which pays 20 instead of 10.
        click(earn, R.id.skip_video);
        await(() -> text(earn, R.id.title_tv).equals("https://youtu.be/ScMzIvxBSi4"));
        assertEquals("20", text(earn, R.id.points));
    }

    @Test
    public void withNoVideoLeftTheServersMessageShows() throws Exception {
        // A server holding this user and no video orders.
        startApi("{\"users\":[{\"id\":\"1\",\"name\":\"Asha\",\"confirmed\":true}]}");
        EarnSitesActivity earn = earn();
        assertEquals("No videos to watch right now, please come back later.", toast());
        assertEquals("", text(earn, R.id.title_tv));
    }

    @Test
    public void offlineNothingLoads() {
        MainActivity main = home("1");
        // The network is cut after home loads but before the earn screen opens, so its first load
        // is refused.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        EarnSitesActivity earn = open(main, R.id.menu_earn, EarnSitesActivity.class);
        // The offline toast is shown during setup, so no waiting is needed.
        assertEquals("Please check your internet connection!", toast());
        assertEquals("", text(earn, R.id.title_tv));
    }
}
