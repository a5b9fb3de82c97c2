/*
 * Checks the daily reminder run by NotificationService, started as its alarm would start it. The
 * service posts one random glossary term when reminders are on and the last run is old enough (two
 * days old posts, half a day does not), and it schedules itself again in every case. runService
 * seeds the two preference values first, since the service reads them on create. It also checks
 * the rescheduling before returning what was posted.
 */
package com.galvetix.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.view.ViewGroup;

import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import au.com.bytecode.opencsv.CSVReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Milliseconds in a day: 86,400,000.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0);
    }

    /** Runs the service as its alarm starts it and returns the notifications it posted. */
    static Notification[] runService(boolean enabled, long lastRun) {
        prefs().edit().putBoolean("enabled", enabled).putLong("lastRun", lastRun).commit();
        long before = System.currentTimeMillis();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The service does its work in onCreate and stops itself without waiting for a start
        // command.
        assertTrue(shadowOf(service).isStoppedBySelf());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The next alarm is a wall-clock wakeup at least a day after this run began, aimed back at
        // the same service.
        assertTrue(alarm.getTriggerAtMs() >= before + DAY);
        assertEquals(NotificationService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().toArray(new Notification[0]);
    }

    @Test
    public void oldLastRunPostsARandomTermFromTheShippedFiles() throws Exception {
        Notification[] posted = runService(true, System.currentTimeMillis() - 2 * DAY);
        assertEquals(1, posted.length);
        assertEquals("Anatomy", posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Set<String> terms = new HashSet<>();
        for (String file : new String[]{"essentialalphatermonolgy.csv", "headneckalpha.csv", "shoulderalpha.csv", "forearmalpha.csv",
                "pelvisalpha.csv", "spinethroxalpha.csv", "legsarmsalpha.csv", "thinghkneealpha.csv"}) {
            for (String[] row : new CSVReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(file))).readAll()) {
                // A posted big text is the term, a newline, two dashes and its definition, drawn
                // from any of the eight glossary files.
                terms.add(row[0] + "\n--" + row[1]);
            }
        }
        assertTrue(terms.contains(posted[0].extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()));
    }

    @Test
    public void disabledOrRecentRunPostsNothing() {
        // Having reminders off, or a last run only half a day ago, suppresses the notification,
        // and the alarm is still rescheduled either way.
        assertEquals(0, runService(false, System.currentTimeMillis() - 2 * DAY).length);
        assertEquals(0, runService(true, System.currentTimeMillis() - DAY / 2).length);
    }

    @Test
    public void drawerHeaderButtonsSwitchReminders() {
        MainActivity main = MainActivityTest.launch();
        ViewGroup header = (ViewGroup) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // In the drawer header, the second child turns reminders off and the first turns them back
        // on.
        header.getChildAt(1).performClick();
        assertFalse(prefs().getBoolean("enabled", true));
        header.getChildAt(0).performClick();
        assertTrue(prefs().getBoolean("enabled", false));
    }
}
