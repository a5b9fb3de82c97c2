/*
 * Runs as a short-lived service that decides whether to post a daily reminder and then schedules
 * its own next start. onCreate reads the PREFS file written by MainActivity. When notifications
 * are enabled and lastRun is more than one day old, it posts a notification showing a random
 * glossary term and its definition, drawn from eight CSV assets. Whether or not a reminder is
 * sent, it sets an alarm one day ahead that starts this service again and then stops itself, so
 * the service repeats as a chain of alarms.
 */
package com.galvetix.anatomy;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.galvetix.anatomy.model.SearchAlpha;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class NotificationService extends Service
{
    private static final String TAG = "CheckRecentPlay";
    /**
     * 24 * 60 * 60 * 1000 gives 86,400,000 milliseconds per day.
     */
    private static Long MILLISECS_PER_DAY = 24 * 60 * 60 * 1000L;
    private static Long MILLISECS_PER_MIN = 1 * 60 * 1000L;

    /**
     * Serves both as the staleness threshold for lastRun and as the alarm interval.
     */
    private static long delay = 1 * MILLISECS_PER_DAY; // alarm delay in milliseconds

    private Notification notification;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // A missing lastRun defaults to Long.MAX_VALUE, which never falls below the threshold, so
        // no reminder fires until a run is recorded. For example, a lastRun two days old is less
        // than now minus 86,400,000 and triggers sendNotification.
        Log.v(TAG, "Service started");

        // get preferences
        SharedPreferences settings = getSharedPreferences(MainActivity.PREFS, MODE_PRIVATE);

        // check if notifications have been disabled
        if (settings.getBoolean("enabled", true))
        {
            // get the last recorded run
            Long lastRun = settings.getLong("lastRun", Long.MAX_VALUE);

            // check the difference between the last run and now
            if (lastRun < System.currentTimeMillis() - delay) {
                // more than 'delay' since last run, send reminder
                sendNotification();
            }
        }
        else
            Log.i(TAG, "Notifications are disabled");

        // set the next alarm
        setAlarm();

        // stop the service
        Log.v(TAG, "Service stopped");
        // The next alarm is already set, so stopping here ends this instance while its next start
        // stays scheduled.
        stopSelf();
    }

    /**
     * Sets (or resets) the alarm
     */
    public void setAlarm()
    {
        // A fixed request code with FLAG_CANCEL_CURRENT cancels any earlier pending intent for
        // this service, so repeated calls leave only one live alarm.
        final int REQUEST_CODE = 131313;
        final int FLAGS = PendingIntent.FLAG_CANCEL_CURRENT;
        // pending intent for yourself starting the CheckRecentPlay service
        PendingIntent pending = PendingIntent.getService(this, REQUEST_CODE, new Intent(this, NotificationService.class), FLAGS);
        // wake the device up when the alarm goes off
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay , pending);
        // log for debugging
        Log.v(TAG, "Alarm set");
    }

    /**
     * Sends the notification to the user
     */
    public void sendNotification()
    {
        // Separate request codes keep the launch pending intent apart from the service's own. The
        // fixed notification id makes a new reminder replace one that is still shown.
        final int REQUEST_CODE_LAUNCH = 131314;
        final int REQUEST_CODE_NOTIFICATION = 131315;
        final int FLAGS_LAUNCH = PendingIntent.FLAG_UPDATE_CURRENT;
        final int NOTIFICATION_DEFAULT = Notification.DEFAULT_SOUND;

        Intent main = new Intent(this, MainActivity.class);
        // title
        String title = this.getString(R.string.app_name);
        // message: a random glossary term with its definition
        SearchAlpha term  = getRandomWord();
        String word = term.getWord();
        Log.d("final word", word);
        String doc = term.getDefinition();
        Log.d("final doc", doc);
        // FLAG_UPDATE_CURRENT reuses an existing pending intent with this code and updates its
        // extras.
        PendingIntent launchIntent = PendingIntent.getActivity(this, REQUEST_CODE_LAUNCH, main, FLAGS_LAUNCH);
        Bitmap icon = BitmapFactory.decodeResource(getResources() , R.mipmap.ic_launcher);
        notification = new NotificationCompat.Builder(this).setContentIntent(launchIntent).setSmallIcon(R.mipmap.ic_launcher).
                setLargeIcon(icon)
                .setContentTitle(title).setAutoCancel(true).setContentText(title).setWhen(System.currentTimeMillis()).setStyle(new NotificationCompat.BigTextStyle().bigText(word+"\n--"+doc)).build();

        // Assigning defaults overwrites whatever the builder set; vibration is then added, giving
        // sound plus vibration.
        notification.defaults = NOTIFICATION_DEFAULT;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(REQUEST_CODE_NOTIFICATION, notification);

        Log.i(TAG, "Notification sent");
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * On each call this reads every row of all eight glossary files into memory, taking column 0
     * as the term and column 1 as the definition. It then picks one row uniformly; with 1,200
     * rows, nextInt returns an index from 0 to 1,199.
     */
    public SearchAlpha getRandomWord(){
        InputStream is = null;
        String[] file_names = {"essentialalphatermonolgy.csv","headneckalpha.csv","shoulderalpha.csv","forearmalpha.csv","pelvisalpha.csv","spinethroxalpha.csv","legsarmsalpha.csv","thinghkneealpha.csv"};
        ArrayList<SearchAlpha> arr_wordsStore = new ArrayList<>();
        for(int i=0;i<file_names.length;i++) {
            AssetManager assetManager = this.getAssets();
            try {
                is = assetManager.open(file_names[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            BufferedReader buffReader = new BufferedReader(new InputStreamReader(is));
            CSVReader reader = new CSVReader(buffReader);
            String[] nextLine;

            while (true) {
                nextLine = new String[0];
                try {
                    nextLine = reader.readNext();
                    // The reader is closed as soon as the end is reached, and the null row then
                    // ends the loop below.
                    if (nextLine == null)
                        reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (nextLine != null) {
                    SearchAlpha search = new SearchAlpha();
                    search.setWord(nextLine[0]);
                    search.setDefinition(nextLine[1]);
                    arr_wordsStore.add(search);
                } else {
                    break;
                }
            }
        }
        Log.i("arr_size",""+arr_wordsStore.size());
        // choose a random word when notification occurs
        Random r = new Random();
        int i1 = r.nextInt(arr_wordsStore.size());
        return arr_wordsStore.get(i1);
    }

}
