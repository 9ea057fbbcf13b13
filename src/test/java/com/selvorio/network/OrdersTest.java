/*
 * Covers how view and subscriber orders are placed, listed, edited and deleted, using the screens
 * in the order a user would. Each test then checks that three places agree: the toast or the
 * screen text, the balance in shared preferences, and the balance or order that the API reports.
 * The costs asserted follow fixed rates. A subscriber costs 30 points. A view costs 20 at the
 * second duration choice and 40 at the fourth, and when an order is edited one view costs its
 * duration divided by 3. The validation test feeds in wrong URLs and counts past int range.
 * Another test destroys screens while a request is still waiting for its answer.
 */
package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selvorio.network.Modal.mysitesview.MySitesViewData;
import com.selvorio.network.Utils.SharedPData;
import com.selvorio.network.add.AddActivity;
import com.selvorio.network.edit.EditActivity;
import com.selvorio.network.mysites.MySitesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class OrdersTest extends AppTestSupport {

    /**
     * The listener is called directly after setSelection so the form reacts to the new choice
     * before the next step; the position doubles as the id argument.
     */
    private static void chooseDuration(View form, int position) {
        Spinner spinner = form.findViewById(R.id.timelimit_spinner);
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /**
     * peek polls without consuming; the intent is taken only once it exists.
     */
    private static void assertOpened(android.app.Activity from, Class<?> screen) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends {"id":userId} to the given script and returns element index of its data array; userId
     * is pasted into the JSON unescaped, so it must not contain quotes.
     */
    private JsonObject order(String userId, String script, int index) throws Exception {
        return api(script, "{\"id\":\"" + userId + "\"}").getAsJsonArray("data").get(index).getAsJsonObject();
    }

    @Test
    public void orderingViewsTakesTheirCostAndOpensMyOrders() throws Exception {
        AddActivity add = open(home("1"), R.id.menu_order, AddActivity.class);
        View views = add.findViewById(R.id.add_view_container);
        type(views, R.id.url, "https://youtu.be/M7lc1UVf-VE");
        // Choice 1 is stored as a 60-second duration, as the order check below shows; at that rate
        // 5 views cost 5 × 20 = 100 points.
        chooseDuration(views, 1);
        type(views, R.id.no_of_views, "5");
        assertEquals("100", text(views, R.id.points));
        click(views.findViewById(R.id.add_view_url));
        assertOpened(add, MySitesActivity.class);
        // The add screen finishes once it has started My orders.
        assertTrue(add.isFinishing());
        assertEquals("Your video was added.", toast());
        // 500 − 100 = 400, both in the saved balance and on the server.
        assertEquals("400", SharedPData.getString(add, "POINTS"));
        assertEquals("400", points("1"));
        // Index 1, because user 1 already has the view order listed at index 0 in the listing
        // test.
        JsonObject order = order("1", "mysitesview.php", 1);
        assertEquals("https://youtu.be/M7lc1UVf-VE", order.get("title").getAsString());
        assertEquals("60", order.get("duration").getAsString());
        assertEquals("5", order.get("totalView").getAsString());
    }

    @Test
    public void orderingSubscribersTakesTheirCostAndOpensMyOrders() throws Exception {
        AddActivity add = open(home("1"), R.id.menu_order, AddActivity.class);
        View subs = add.findViewById(R.id.add_subscribe_container);
        type(subs, R.id.channel_url, "https://m.youtube.com/channel/UC_x5XG1OV2P6uZZ5FSM9Ttw");
        type(subs, R.id.no_of_subs, "3");
        // 3 subscribers at 30 points each cost 90, so the subscriber balance of 300 drops to 210.
        assertEquals("90", text(subs, R.id.points));
        click(subs.findViewById(R.id.add_channel_url));
        assertOpened(add, MySitesActivity.class);
        assertEquals("210", SharedPData.getString(add, "SUBS_POINTS"));
        assertEquals("3", order("1", "mysitessub.php", 1).get("totalSubs").getAsString());
        // The server's dashboard must report the same subscriber balance.
        assertEquals("210", api("dashboard.php", "{\"id\":\"1\"}").get("subsPoint").getAsString());
    }

    @Test
    public void eachFormAcceptsOnlyItsUrlFormsAndAffordableCosts() {
        AddActivity add = open(home("1"), R.id.menu_order, AddActivity.class);
        View views = add.findViewById(R.id.add_view_container);
        type(views, R.id.no_of_views, "1");
        // Each of these must be refused with the URL error: a non-YouTube host, a URL with no
        // scheme, and a youtube.co domain. The URL is used as the assert message so that a failure
        // names the case.
        for (String url : new String[]{"https://vimeo.com/1", "youtube.com/watch?v=x", "https://www.youtube.co/x"}) {
            type(views, R.id.url, url);
            click(views.findViewById(R.id.add_view_url));
            assertEquals(url, "Entered URL is incorrect!", toast());
        }
        // An http y2u.be link passes the URL check, so the next refusal is about cost: choice 3 at
        // 13 views costs 13 × 40 = 520, which is above the 500 balance.
        type(views, R.id.url, "http://y2u.be/abc");
        chooseDuration(views, 3);
        type(views, R.id.no_of_views, "13");
        assertEquals("520", text(views, R.id.points));
        click(views.findViewById(R.id.add_view_url));
        assertEquals("Entered points is greater than earned points!", toast());
        // 99999999999 is beyond int range, yet it must still end in the balance message.
        type(views, R.id.no_of_views, "99999999999");
        click(views.findViewById(R.id.add_view_url));
        assertEquals("Entered points is greater than earned points!", toast());

        View subs = add.findViewById(R.id.add_subscribe_container);
        type(subs, R.id.no_of_subs, "1");
        // A watch URL is not a channel URL, so the subscriber form refuses it.
        type(subs, R.id.channel_url, "https://www.youtube.com/watch?v=abc");
        click(subs.findViewById(R.id.add_channel_url));
        assertEquals("Entered URL is incorrect!", toast());
        type(subs, R.id.channel_url, "http://www.youtube.com/channel/UC1");
        // 11 subscribers cost 330, above the 300 subscriber balance. 100000000 × 30 = 3000000000,
        // and 9999999999 on its own, both pass the int maximum of 2147483647, and both must be
        // refused in the same way.
        for (String count : new String[]{"11", "100000000", "9999999999"}) {
            type(subs, R.id.no_of_subs, count);
            click(subs.findViewById(R.id.add_channel_url));
            assertEquals(count, "Entered points is greater than earned points!", toast());
        }
        // None of the refused submits may have started a screen.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void leavingAnOrderScreenBeforeItsAnswerCrashesNothing() throws Exception {
        home("1");
        // The requests that follow go to the socket from silentApi, and both screens are destroyed
        // before those requests are answered.
        ServerSocket silent = silentApi();
        ActivityController<AddActivity> add = Robolectric.buildActivity(AddActivity.class).setup();
        View views = add.get().findViewById(R.id.add_view_container);
        type(views, R.id.url, "https://youtu.be/M7lc1UVf-VE");
        type(views, R.id.no_of_views, "1");
        click(views.findViewById(R.id.add_view_url));
        // My orders is built as well, so that its list request is also waiting when both screens
        // are destroyed.
        ActivityController<MySitesActivity> mine = Robolectric.buildActivity(MySitesActivity.class).setup();
        add.pause().stop().destroy();
        mine.pause().stop().destroy();
        drop(silent);
        // Once it has been destroyed, the add screen must not go on to open My orders.
        assertNull(shadowOf(add.get()).getNextStartedActivity());
    }

    private static void confirmDelete() {
        // The latest dialog is the delete confirmation just shown, and its positive button
        // confirms the delete.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aViewOrderIsListedAndDeletedWithItsRefund() throws Exception {
        MySitesActivity mine = open(home("1"), R.id.menu_my_orders, MySitesActivity.class);
        RecyclerView list = mine.findViewById(R.id.myvideos_view);
        // The adapter appears only after the list has loaded, so it is awaited before any row is
        // read.
        await(() -> list.getAdapter() != null);
        View row = row(list, 0);
        assertEquals("https://youtu.be/jNQXAC9IVRw", text(row, R.id.url_name));
        // The row shows delivered over ordered: 2 of 10 views are done.
        assertEquals("VIEWS -- DONE : 2\n   TOTAL : 10", text(row, R.id.view_details));

        click(row.findViewById(R.id.delete_video));
        confirmDelete();
        // Deleting the only row hides the list and shows the empty text instead.
        await(() -> list.getVisibility() == View.GONE);
        assertEquals("No videos added yet.", text(mine, R.id.empty_views));
        // The delete refunds 80 points, raising the server balance from 500 to 580.
        assertEquals("580", points("1"));
    }

    @Test
    public void aSubscriberOrderIsListedEditedAndDeleted() throws Exception {
        MySitesActivity mine = open(home("1"), R.id.menu_my_orders, MySitesActivity.class);
        RecyclerView list = mine.findViewById(R.id.mysubs_view);
        await(() -> list.getAdapter() != null);
        View row = row(list, 0);
        // 1 of 4 subscribers has been delivered so far.
        assertEquals("SUBS -- DONE : 1\n   TOTAL : 4", text(row, R.id.view_details));

        click(row.findViewById(R.id.edit_sub));
        EditActivity edit = next(mine, EditActivity.class);
        type(edit, R.id.no_of_views, "2");
        // 2 more subscribers at 30 points each cost 60, so the subscriber balance drops from 300
        // to 240 and the total rises from 4 to 6.
        assertEquals("60", text(edit, R.id.points_new));
        click(edit, R.id.submit);
        assertOpened(edit, MySitesActivity.class);
        assertEquals("240", SharedPData.getString(edit, "SUBS_POINTS"));
        assertEquals("240", api("dashboard.php", "{\"id\":\"1\"}").get("subsPoint").getAsString());

        // Home and My orders are opened again so the list is loaded anew and shows the edited
        // total.
        MySitesActivity again = open(home("1"), R.id.menu_my_orders, MySitesActivity.class);
        RecyclerView subs = again.findViewById(R.id.mysubs_view);
        await(() -> subs.getAdapter() != null);
        row = row(subs, 0);
        assertEquals("SUBS -- DONE : 1\n   TOTAL : 6", text(row, R.id.view_details));
        click(row.findViewById(R.id.delete_sub));
        confirmDelete();
        await(() -> subs.getVisibility() == View.GONE);
        assertEquals("No channels added yet.", text(again, R.id.empty_subs));
        // Afterwards the server must hold no subscriber orders for user 1.
        assertEquals(0, api("mysitessub.php", "{\"id\":\"1\"}").getAsJsonArray("data").size());
    }

    @Test
    public void editingAnOrderAddsToItAndLowersTheBalance() throws Exception {
        MySitesActivity mine = open(home("1"), R.id.menu_my_orders, MySitesActivity.class);
        RecyclerView list = mine.findViewById(R.id.myvideos_view);
        await(() -> list.getAdapter() != null);
        click(row(list, 0).findViewById(R.id.edit_video));
        EditActivity edit = next(mine, EditActivity.class);
        // Previous shows the ordered total and New the total with the typed addition: 10 + 5 = 15.
        assertEquals("Previous : 10", text(edit, R.id.previous));
        type(edit, R.id.no_of_views, "5");
        assertEquals("New : 15", text(edit, R.id.new_views));
        click(edit.findViewById(R.id.submit));
        assertOpened(edit, MySitesActivity.class);
        // The 5 extra views cost 50, so the balance goes from 500 to 450.
        assertEquals("450", SharedPData.getString(edit, "POINTS"));
        assertEquals("450", points("1"));
        assertEquals("15", order("1", "mysitesview.php", 0).get("totalView").getAsString());
    }

    @Test
    public void editCostsFollowTheDurationAndMustBeAffordable() {
        // A balance of 100 is saved first, so each edit below is costed against 100 points.
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "POINTS", "100");
        // Each pair is a duration and the cost of 3 views; because 3 views cost the duration, one
        // view costs duration / 3.
        String[][] rates = {{"30", "30"}, {"60", "60"}, {"90", "90"}, {"120", "120"}};
        for (String[] rate : rates) {
            // The order is built straight from JSON and passed in under VIEW, so no server list is
            // needed.
            MySitesViewData order = new Gson().fromJson("{\"id\":\"3\",\"totalView\":\"10\",\"duration\":\"" + rate[0] + "\"}",
                    MySitesViewData.class);
            EditActivity edit = Robolectric.buildActivity(EditActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("VIEW", order)).setup().get();
            type(edit, R.id.no_of_views, "3");
            assertEquals(rate[1], text(edit, R.id.points_new));
            // Types the smallest count that costs more than 100. At 30 that is 100/10 + 1 = 11
            // views costing 110, at 60 it is 6 views costing 120, at 90 it is 4 views costing 120,
            // and at 120 it is 3 views costing 120.
            type(edit, R.id.no_of_views, String.valueOf(100 / (Integer.parseInt(rate[1]) / 3) + 1));
            click(edit.findViewById(R.id.submit));
            assertEquals(rate[0], "You don't have sufficient points!", toast());
        }
        // This is checked on the application, because the edit screens built in the loop are not
        // kept.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
