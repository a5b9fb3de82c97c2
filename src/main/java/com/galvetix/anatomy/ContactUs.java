/*
 * Contact screen: onCreate sets the layout, binds the top-bar drawable and contact string through
 * Butter Knife, and paints the action bar with the drawable. On Lollipop and later it also colours
 * the status bar. onResume sets the action-bar title from the bound string.
 */
package com.galvetix.anatomy;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;

public class ContactUs extends AppCompatActivity {

    @BindDrawable(R.drawable.top_bar)
    Drawable topBarDrawable;

    @BindString(R.string.contact_us)
    String contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);

        // Must run before the action bar is painted, since topBarDrawable is null until bound; it
        // relies on the theme supplying an action bar.
        ButterKnife.bind(this);
        getSupportActionBar().setBackgroundDrawable(topBarDrawable);

        // setStatusBarColor exists only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
        // set for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, so the title is applied again whenever the screen returns to the
        // foreground.
        getSupportActionBar().setTitle(contact);
    }
}
