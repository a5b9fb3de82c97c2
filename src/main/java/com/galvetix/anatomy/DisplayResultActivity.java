/*
 * Builds its screen in code with no layout resource: it reads every score from DBHandler, turns
 * each into one text line, and hands the lines to a ListView through a one-line-per-row
 * ArrayAdapter.
 */
package com.galvetix.anatomy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvetix.anatomy.db.DBHandler;
import com.galvetix.anatomy.model.DisplayResultItem;

import java.util.ArrayList;

/**
 * Lists the stored scores that DBHandler returns, newest first, each with its date.
 */
public class DisplayResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<>();
        for (DisplayResultItem item : new DBHandler(this).getAllScores()) {
            // A score stored as "6/10" shows as "6/10", then four spaces, then its date text.
            rows.add(item.getScore() + "    " + item.getDateTime());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
