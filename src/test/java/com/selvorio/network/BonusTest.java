/*
 * Tests the daily bonus and special points screens against a server seeded with one user holding
 * 500 points. The daily bonus tests seed today's view count to check the 10-view target, a single
 * payout per day and the refusal below target. The special points tests check that each ad adds 50
 * points on screen, in preferences and on the server, and that the button hides once the day's ads
 * are used up.
 */
package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selvorio.network.DailyBonus.DailyBonusActivity;
import com.selvorio.network.SpecialPoints.SpecialPointsActivity;
import com.selvorio.network.Utils.SharedPData;

import org.junit.Test;

import java.time.LocalDate;

public class BonusTest extends AppTestSupport {

    /** Asha, with the given figures for today. */
    private void startApiWithToday(String today) throws Exception {
        // TODAY becomes the current date, so the server counts these figures as today's.
        startApi("{\"users\":[{\"id\":\"1\",\"name\":\"Asha\",\"confirmed\":true,\"points\":500,"
                + today.replace("TODAY", LocalDate.now().toString()) + "}]}");
    }

    private DailyBonusActivity dailyBonus() {
        DailyBonusActivity bonus = open(home("1"), R.id.menu_daily_bonus, DailyBonusActivity.class);
        // The status button stays empty until the server's answer is shown.
        await(() -> !text(bonus, R.id.current_status_btn).isEmpty());
        return bonus;
    }

    @Test
    public void afterTodaysViewsTheDailyBonusIsPaidOnceThroughAnAd() throws Exception {
        startApiWithToday("\"viewsDay\":\"TODAY\",\"viewsToday\":10");
        DailyBonusActivity bonus = dailyBonus();
        assertEquals("10/10", text(bonus, R.id.current_status_btn));
        assertEquals("Today's views: 10 of 10", text(bonus, R.id.message_tv));
        assertEquals("Get bonus", text(bonus, R.id.get_bonus_btn));

        // After the ad the screen closes, and the server holds 500 + 100 = 600.
        click(bonus, R.id.get_bonus_btn);
        awaitToast("100 bonus points added.");
        assertTrue(bonus.isFinishing());
        assertEquals("600", points("1"));

        // A second visit the same day offers no second bonus. The click only toasts, and points
        // stay at 600.
        DailyBonusActivity again = dailyBonus();
        assertEquals("Try tomorrow", text(again, R.id.get_bonus_btn));
        assertEquals("You took today's bonus already, try tomorrow.", text(again, R.id.message_tv));
        click(again, R.id.get_bonus_btn);
        assertEquals("Try tomorrow", toast());
        assertEquals("600", points("1"));
    }

    @Test
    public void shortOfTheTargetNoBonusIsPaid() throws Exception {
        startApiWithToday("\"viewsDay\":\"TODAY\",\"viewsToday\":4");
        DailyBonusActivity bonus = dailyBonus();
        assertEquals("4/10", text(bonus, R.id.current_status_btn));
        // With 4 of 10 views the click only warns, and the server keeps 500.
        click(bonus, R.id.get_bonus_btn);
        assertEquals("Please complete the 10 views to get the daily bonus!", toast());
        assertEquals("500", points("1"));
    }

    @Test
    public void eachSpecialPointsAdAddsFiftyPoints() throws Exception {
        SpecialPointsActivity special = open(home("1"), R.id.menu_special_points, SpecialPointsActivity.class);
        await(() -> !text(special, R.id.message_tv).isEmpty());
        // No adsDay is seeded, so all 5 of today's ads are left.
        assertEquals("Watch an ad to get 50 points (5 left today).", text(special, R.id.message_tv));
        assertEquals("500", text(special, R.id.points));

        // Each click adds 50, going from 500 to 550 to 600, and await covers the server round
        // trip.
        click(special, R.id.get_bonus_btn);
        await(() -> text(special, R.id.points).equals("550"));
        click(special, R.id.get_bonus_btn);
        await(() -> text(special, R.id.points).equals("600"));
        assertEquals("50 points added.", toast());
        // The new total is stored in preferences as well as on the server.
        assertEquals("600", SharedPData.getString(special, "POINTS"));
        assertEquals("600", points("1"));
    }

    @Test
    public void whenTodaysAdsAreUsedUpTheButtonHides() throws Exception {
        // Five ads already watched today leaves none of the 5 shown in the other test.
        startApiWithToday("\"adsDay\":\"TODAY\",\"adsToday\":5");
        SpecialPointsActivity special = open(home("1"), R.id.menu_special_points, SpecialPointsActivity.class);
        // The button is hidden rather than disabled, so the wait is on visibility GONE.
        await(() -> special.findViewById(R.id.get_bonus_btn).getVisibility() == View.GONE);
        assertEquals("You watched all of today's ads, come back tomorrow.", text(special, R.id.message_tv));
    }
}
