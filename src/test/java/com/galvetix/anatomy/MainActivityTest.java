/*
 * Drives MainActivity under Robolectric and checks its startup state, drawer navigation, tabs,
 * options menu and the reminder flags it writes. launch() starts the activity the way the launcher
 * does and drains the main looper, and QuizTest and ReminderTest reuse it. The helpers read list
 * rows by asking the adapter for fresh views instead of relying on layout. Expected texts come
 * from the shipped string arrays and CSV assets.
 */
package com.galvetix.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity with the launcher's intent for this package. */
    static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Using the package's launch intent means the activity receives the same intent as a
        // launcher start.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs tasks posted during startup, so the views they fill exist before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ExpandableListView shownList(MainActivity activity) {
        return (ExpandableListView) activity.findViewById(R.id.acivity_essentials_listview);
    }

    static String groupText(ExpandableListView list, int group) {
        // A null convertView makes the adapter inflate and bind a new row, so this works even when
        // the list has not been laid out.
        View row = list.getExpandableListAdapter().getGroupView(group, false, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    static String childText(ExpandableListView list, int group, int child, int textId) {
        // textId is text1 or text2 because glossary children carry the definition in text2, while
        // topic children use only text1.
        View row = list.getExpandableListAdapter().getChildView(group, child, false, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    /** Lets the drawer's slide run out: Robolectric draws no frames, so its scroll step is run here. */
    static void settle(DrawerLayout drawer) {
        // Advancing the clock by a second lets timed drawer callbacks run. computeScroll then
        // moves the drawer to its end position, and the last idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        // Taken before the launch, so a lastRun written during startup must be at or after it.
        long before = System.currentTimeMillis();
        MainActivity activity = launch();
        String[] categories = activity.getResources().getStringArray(R.array.categories);
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        ExpandableListView list = shownList(activity);

        // Printed only for reading in the test log; nothing below depends on it.
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        Menu menu = nav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer: " + menu.getItem(i).getTitle());
        }
        System.out.println("Tabs: " + tabs.getTabAt(0).getText() + " | " + tabs.getTabAt(1).getText());
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            System.out.println("Topic: " + groupText(list, i));
        }

        assertEquals(categories[0], activity.getSupportActionBar().getTitle().toString());
        assertEquals(8, menu.size());
        // Drawer items must match R.array.categories in order, and the first one also titles the
        // action bar at start.
        for (int i = 0; i < 8; i++) {
            assertEquals(categories[i], menu.getItem(i).getTitle().toString());
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("Topics", tabs.getTabAt(0).getText());
        assertEquals("A to Z", tabs.getTabAt(1).getText());
        // The first shown part reads the essentials file, whose first term is "Abduction".
        assertEquals("Abduction", groupText(list, 0));

        SharedPreferences prefs = activity.getSharedPreferences(MainActivity.PREFS, 0);
        // A first launch switches reminders on, stamps lastRun and starts NotificationService.
        assertTrue(prefs.getBoolean("enabled", false));
        assertTrue(prefs.getLong("lastRun", 0) >= before);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void laterRunKeepsRemindersOffAndRecordsTheRun() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0);
        launch();
        // commit writes synchronously, so the second launch reads enabled as false.
        prefs.edit().putBoolean("enabled", false).commit();
        // The pause puts before past the first launch's stamp, so lastRun >= before proves that
        // the second launch wrote it again.
        Thread.sleep(10);
        long before = System.currentTimeMillis();
        launch();
        // A later run must leave reminders off while still stamping lastRun.
        assertFalse(prefs.getBoolean("enabled", true));
        assertTrue(prefs.getLong("lastRun", 0) >= before);
    }

    @Test
    public void drawerItemShowsThatPart() {
        MainActivity activity = launch();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // Passing false skips the animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);

        // Fires the item's selection handling as a tap would.
        nav.getMenu().performIdentifierAction(R.id.nav_thigh_knee, 0);
        settle(drawer);

        assertEquals("Thigh & Knee", activity.getSupportActionBar().getTitle().toString());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The list now reads the thigh file, so its first term changes to "Adductor magnus".
        assertEquals("Adductor magnus", groupText(shownList(activity), 0));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        MainActivity activity = launch();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);

        // With the drawer open, back only closes it; the activity keeps running until a second
        // back.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topicsTabExpandsATermToItsDefinition() {
        MainActivity activity = launch();
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out at 540 by 960 makes the ListView create row views, which
        // getChildCount then confirms.
        decor.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 540, 960);
        ExpandableListView list = shownList(activity);
        assertTrue(list.getChildCount() > 0);
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Adduction", groupText(list, 1));
        // Each topic group holds exactly one child, the definition, bound to text1.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        assertEquals("Movement of a body part toward the midline", childText(list, 1, 0, android.R.id.text1));
    }

    @Test
    public void aToZTabGroupsTheGlossaryAndKeepsOneGroupOpen() {
        MainActivity activity = launch();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        tabs.getTabAt(1).select();
        // Selecting the tab swaps the shown content, and idling runs the swap before the list is
        // looked up again.
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView list = shownList(activity);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The A to Z glossary groups terms by category: three groups, with Directions holding four
        // terms and Movements three.
        assertEquals(3, adapter.getGroupCount());
        assertEquals("Directions", groupText(list, 0));
        assertEquals("Movements", groupText(list, 1));
        assertEquals(4, adapter.getChildrenCount(0));
        assertEquals(3, adapter.getChildrenCount(1));
        assertEquals("Flexion", childText(list, 1, 0, android.R.id.text1));
        assertEquals("Decreasing the angle between two body parts", childText(list, 1, 0, android.R.id.text2));
        assertTrue(activity.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);

        // Expanding group 1 closes group 0, so only the latest expanded group stays open.
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheStorePage() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_rate_us_main);
        // Without checkActivities, Robolectric records the market intent even though nothing
        // handles it.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.galvetix.anatomy", market.getDataString());

        String page = "http://play.google.com/store/apps/details?id=com.galvetix.anatomy";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // From here on, an intent with no matching activity fails to start. The market link has no
        // match, so the screen falls back to the web page, which the registered browser handles.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate_us_main);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactUsShowsItsTitle() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_contact_us);
        // Starts ContactUs from the intent that the menu item recorded.
        ContactUs contact = Robolectric.buildActivity(ContactUs.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Contact us", contact.getSupportActionBar().getTitle());
    }
}
