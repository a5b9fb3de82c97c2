/*
 * Hosts the main screen: a toolbar with a navigation drawer whose items swap in a TabInitialLayout
 * fragment for one body region, plus an options menu for search, quiz, store rating and contact.
 * On every creation it records the run time in shared preferences, enables notifications on the
 * first run, and starts NotificationService, which reads the same PREFS file. The region travels
 * as a "bodyparts" string to fragments and to the quiz screen. For the quiz, the region is
 * recovered by matching the action-bar title against the categories string array, so drawer item
 * titles and that array must agree.
 */
package com.galvetix.anatomy;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * NotificationService reads the lastRun and enabled keys written under this name.
     */
    public static final String PREFS = "PrefsFile";
    /**
     * Evaluated once, when the class is loaded.
     */
    public static final long DEFAULT_VALUE = System.currentTimeMillis();
    private static final String TAG = "MainActivity";
    private SharedPreferences settings = null;
    private SharedPreferences.Editor editor = null;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mCategoryTitles;
    private ActionBarDrawerToggle mDrawerToggle;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    private Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        settings = getSharedPreferences(PREFS, MODE_PRIVATE);
        // A single editor is kept for the activity's lifetime, and each write method commits
        // through it.
        editor = settings.edit();

        // A missing lastRun marks the first run. Both branches write lastRun, so the service
        // always finds a timestamp from this launch.
        if (!settings.contains("lastRun")) {
            // if this is the first time the app has run, enable notifications
            enableNotification(null);

        } else {
            // if this is not the first time the app has run.
            recordRunTime();
        }

        // start the Notification Service to check for recent play
        Log.v(TAG, "Starting CheckRecentRun service...");
        Intent i = new Intent(this, NotificationService.class);
        // Started after lastRun has been committed, so the service's one-day check sees this
        // launch as recent.
        startService(i);

        // Set the toolbar
        setSupportActionBar(toolbar);
        mDrawerTitle = "Palpation & Movement";
        mCategoryTitles = getResources().getStringArray(R.array.categories);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(mDrawerToggle);
        // syncState sets the toggle icon to match whether the drawer is currently open or closed.
        mDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Load the default Fragment the first time the activity is created
        if (savedInstanceState == null) {
            defaultFragment();
        }
    }

    /**
     * Every time run the app, set lastRun preference to the current time
     */
    public void recordRunTime() {
        // commit() writes synchronously, so the value is stored before onCreate goes on to start
        // the service.
        editor.putLong("lastRun", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Enables notifications and records the run time
     *
     * @param v - View
     */
    public void enableNotification(View v) {
        // The View parameter is not used, which lets onCreate pass null.
        editor.putLong("lastRun", System.currentTimeMillis());
        editor.putBoolean("enabled", true);
        editor.commit();
        Log.v("MainActivity", "Notifications enabled");
    }

    public void disableNotification(View v) {
        // Clears only the enabled flag and keeps lastRun. NotificationService then skips the
        // reminder but still sets its next alarm.
        editor.putBoolean("enabled", false);
        editor.commit();
        Log.v("MainActivity", "Notifications disabled");
    }

    private void defaultFragment() {
        Fragment fragment = new TabInitialLayout();
        Bundle args = new Bundle();
        // Starts on the essentials region, which is also what the quiz mapping yields for the
        // first categories entry.
        args.putString("bodyparts", "essentials");
        fragment.setArguments(args);
        // Insert the default fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.content_frame, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity once the drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                startActivity(new Intent(MainActivity.this, SearchTopicTerminology.class));
                return true;
            case R.id.action_quiz:
                // The region is inferred from the title set by onNavigationItemSelected; for
                // example, a title equal to categories[3] yields "spine". Each array index must
                // name the same region as the key it maps to here. If no entry matches, the intent
                // is sent without a region extra.
                String currentTitle = getSupportActionBar().getTitle().toString();
                Intent intent = new Intent(MainActivity.this, EssentialQuizCategory.class);
                if (currentTitle.equals(mCategoryTitles[0])) {
                    intent.putExtra("bodyparts", "essentials");
                } else if (currentTitle.equals(mCategoryTitles[1])) {
                    intent.putExtra("bodyparts", "shoulder");
                } else if (currentTitle.equals(mCategoryTitles[2])) {
                    intent.putExtra("bodyparts", "forearm");
                } else if (currentTitle.equals(mCategoryTitles[3])) {
                    intent.putExtra("bodyparts", "spine");
                } else if (currentTitle.equals(mCategoryTitles[4])) {
                    intent.putExtra("bodyparts", "head");
                } else if (currentTitle.equals(mCategoryTitles[5])) {
                    intent.putExtra("bodyparts", "pelvis");
                } else if (currentTitle.equals(mCategoryTitles[6])) {
                    intent.putExtra("bodyparts", "thigh");
                } else if (currentTitle.equals(mCategoryTitles[7])) {
                    intent.putExtra("bodyparts", "leg");
                }
                startActivity(intent);
                return true;
            case R.id.action_rate_us_main:
                // Tries the store app's URI scheme first and falls back to the web page when no
                // activity handles it.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;
            case R.id.action_contact_us:
                Intent i = new Intent(MainActivity.this, ContactUs.class);
                startActivity(i);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // An unmatched item id leaves the bundle empty, so the fragment receives no region.
        Bundle bundle = new Bundle();
        if (id == R.id.nav_essentials) {
            bundle.putString("bodyparts", "essentials");
        } else if (id == R.id.nav_shoulder_Arm) {
            bundle.putString("bodyparts", "shoulder");
        } else if (id == R.id.nav_forearm_wrist_head) {
            bundle.putString("bodyparts", "forearm");
        } else if (id == R.id.nav_spine_throx) {
            bundle.putString("bodyparts", "spine");
        } else if (id == R.id.nav_head_neck_jaw) {
            bundle.putString("bodyparts", "head");
        } else if (id == R.id.nav_pelvis_hip) {
            bundle.putString("bodyparts", "pelvis");
        } else if (id == R.id.nav_thigh_knee) {
            bundle.putString("bodyparts", "thigh");
        } else if (id == R.id.nav_leg_ankle_foot) {
            bundle.putString("bodyparts", "leg");
        }

        Fragment fragment = new TabInitialLayout();
        fragment.setArguments(bundle);
        // Insert the fragment by replacing any existing fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Uses replace rather than add, so only one region fragment stays in the container.
        fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();

        // Highlight the selected item, update the title, and close the drawer
        navigationView.setCheckedItem(id);
        // onOptionsItemSelected later matches this title to choose the quiz region.
        setTitle(item.getTitle());
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass configuration changes on to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
}
