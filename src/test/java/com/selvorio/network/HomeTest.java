/*
 * Exercises the home screen under Robolectric for user 1. It checks the name, balances, status and
 * refer link that the screen shows, and that the link can be shared and copied. It also checks
 * that each menu item starts its own screen and that the VIP screen loads its page. Two failure
 * paths are covered: with no network the saved figures appear, and for an unknown user the
 * server's message is toasted. The helpers home, text, click, await and toast come from
 * AppTestSupport.
 */
package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.selvorio.network.BuyPrem.BuyPremActivity;
import com.selvorio.network.DailyBonus.DailyBonusActivity;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.SpecialPoints.SpecialPointsActivity;
import com.selvorio.network.UnSub.UnSubActivity;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.add.AddActivity;
import com.selvorio.network.earn.EarnSitesActivity;
import com.selvorio.network.mysites.MySitesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTestSupport {

    @Test
    public void homeShowsTheUsersFiguresAndTheServerTime() {
        // The field is static, so a value left over from an earlier test would let the await below
        // pass at once; nulling it makes the check wait for this screen to set the time itself.
        MainActivity.currentTime = null;
        MainActivity main = home("1");
        assertEquals("1", MainActivity.mUserID);
        assertEquals("Asha Rao", text(main, R.id.name_tv));
        assertEquals("500", text(main, R.id.points_tv));
        assertEquals("300", text(main, R.id.subs_points_tv));
        assertEquals("0", text(main, R.id.warningPointValue));
        assertEquals("Free", text(main, R.id.account_type));
        assertEquals("0", text(main, R.id.expired_days));
        // For this free account the status button reads done over limit, here 0 of 10.
        assertEquals("0/10", text(main, R.id.current_status_btn));
        assertEquals("https://videoservice.example/register?ref=1", text(main, R.id.referlink_tv));
        // The server time arrives after setup, so it is polled for rather than read straight away.
        await(() -> MainActivity.currentTime != null);
        // Passing the value as the assert message shows what arrived if it is not in the
        // yyyy-MM-dd HH:mm:ss form.
        assertTrue(MainActivity.currentTime, MainActivity.currentTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The subscriber balance loaded for the screen is also written to shared preferences.
        assertEquals("300", SharedPData.getString(main, "SUBS_POINTS"));
    }

    @Test
    public void theReferLinkIsSharedAndCopied() {
        MainActivity main = home("1");
        click(main, R.id.share_referlink);
        // The share button starts a chooser, and the chooser's EXTRA_INTENT holds the share intent
        // with the link as its text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://videoservice.example/register?ref=1", share.getStringExtra(Intent.EXTRA_TEXT));

        click(main, R.id.copy_referlink);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://videoservice.example/register?ref=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Refer link copied", toast());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        MainActivity main = home("1");
        // The two arrays are read in step: the item at index i must start the screen at the same
        // index, so keep their orders matched when adding a menu item.
        int[] items = {R.id.menu_earn, R.id.menu_order, R.id.menu_my_orders, R.id.menu_daily_bonus,
                R.id.menu_special_points, R.id.menu_unsub, R.id.menu_buy_vip};
        Class<?>[] screens = {EarnSitesActivity.class, AddActivity.class, MySitesActivity.class, DailyBonusActivity.class,
                SpecialPointsActivity.class, UnSubActivity.class, BuyPremActivity.class};
        for (int i = 0; i < items.length; i++) {
            // clickMenuItem returns true only if the activity handled the item; taking the started
            // intent off the list leaves the next pass to see only its own.
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void buyVipLoadsTheVipPage() {
        BuyPremActivity vip = open(home("1"), R.id.menu_buy_vip, BuyPremActivity.class);
        WebView page = vip.findViewById(R.id.webView);
        assertEquals("https://www.premium-portal.example/vip.php", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void offlineHomeShowsTheSavedFigures() {
        // With no active network the screen must fall back on the saved name and points; 480
        // differs from the 500 the server gives user 1, which proves the saved value is the one
        // shown.
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "NAME", "Asha Rao");
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "POINTS", "480");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Please check your internet connection!", toast());
        assertEquals("480", text(main, R.id.points_tv));
        // Offline no refer link is built, so the field stays empty.
        assertEquals("", text(main, R.id.referlink_tv));
    }

    @Test
    public void aFailedDashboardShowsTheServersMessage() {
        // User 99 has no record on the server, so the dashboard call fails with the server's
        // message.
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "USER_ID", "99");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failure arrives after setup, so the toast is awaited rather than read at once.
        awaitToast("Unknown user.");
        assertEquals("", text(main, R.id.referlink_tv));
    }
}
