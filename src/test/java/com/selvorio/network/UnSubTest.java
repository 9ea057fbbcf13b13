/*
 * Walks a user's unsubscribe list. Each listed channel opens a confirm screen, and confirming a
 * channel takes it off both the list and the server. When the list is empty, the user is sent
 * home. The list is refreshed by pausing and resuming the activity controller, and awaitList polls
 * until the expected number of rows is shown. When the status request fails, which the test forces
 * by starting the API with no users, the screen must show the server's message in capitals.
 */
package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.UnSub.UnSubActivity;
import com.selvorio.network.UnSub.UnsubConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UnSubTest extends AppTestSupport {

    /**
     * Builds the unsubscribe screen from the intent that the menu item started, so it receives
     * what the home screen put in it; the controller is returned so tests can pause and resume it.
     */
    private static ActivityController<UnSubActivity> unsubscribed(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_unsub);
        return Robolectric.buildActivity(UnSubActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Waits for both the adapter and the exact row count, because each reload finishes after the
     * call that starts it.
     */
    private static RecyclerView awaitList(UnSubActivity unsub, int rows) {
        RecyclerView list = unsub.findViewById(R.id.mysubs_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void confirmedChannelsLeaveTheListUntilItIsEmpty() throws Exception {
        MainActivity main = home("1");
        ActivityController<UnSubActivity> controller = unsubscribed(main);
        UnSubActivity unsub = controller.get();
        // User 1 starts with two channels.
        View row = row(awaitList(unsub, 2), 0);
        assertEquals("Cooking every day", text(row, R.id.url_name));

        click(row.findViewById(R.id.subscribe));
        UnsubConfirmActivity confirm = next(unsub, UnsubConfirmActivity.class);
        assertEquals("Cooking every day", text(confirm, R.id.url_name));
        click(confirm, R.id.open_channel);
        // Opening the channel starts an intent whose data is the channel's URL.
        assertEquals("https://www.youtube.com/channel/UCbpMy0Fg74eXXkvxJrtEn3w", shadowOf(confirm).getNextStartedActivity().getDataString());
        click(confirm, R.id.confirm_btn);
        await(confirm::isFinishing);
        assertEquals("Thanks, your subscription is confirmed.", toast());

        // Pausing and resuming reloads the list; the confirmed channel is gone, leaving one row.
        controller.pause().resume();
        row = row(awaitList(unsub, 1), 0);
        assertEquals("Garden diaries", text(row, R.id.url_name));
        assertEquals(1, api("unsub.php", "{\"id\":\"1\"}").getAsJsonArray("data").size());

        click(row.findViewById(R.id.subscribe));
        UnsubConfirmActivity last = next(unsub, UnsubConfirmActivity.class);
        click(last, R.id.confirm_btn);
        await(last::isFinishing);
        // With the last channel confirmed, the reload finds none, so the screen finishes and
        // starts home.
        controller.pause().resume();
        await(unsub::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(unsub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoChannelsTheListGoesHome() {
        // User 2 has no channels, so the screen leaves for home on its own.
        UnSubActivity unsub = unsubscribed(home("2")).get();
        await(unsub::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(unsub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedStatusShowsTheServersMessageInCapitals() throws Exception {
        MainActivity main = home("1");
        // The API now knows no users, so the status request for user 1 fails with the server's
        // message.
        startApi("{\"users\":[]}");
        UnSubActivity unsub = unsubscribed(main).get();
        await(() -> !text(unsub, R.id.empty_subs).isEmpty());
        assertEquals("UNKNOWN USER.", text(unsub, R.id.empty_subs));
        assertTrue(unsub.findViewById(R.id.empty_subs).isShown());
    }
}
