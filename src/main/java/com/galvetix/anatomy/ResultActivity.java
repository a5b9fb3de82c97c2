package com.galvetix.anatomy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.galvetix.anatomy.db.DBHandler;

/**
 * Shows the score of a finished quiz out of its total and stores it with the past scores.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int score = getIntent().getIntExtra("score", 0);
        int total = getIntent().getIntExtra("total_questions", 0);
        TextView result = new TextView(this);
        result.setGravity(Gravity.CENTER);
        result.setTextSize(24);
        result.setText("Score: " + score + " / " + total);
        setContentView(result);

        // A recreated screen shows the same result but does not store it again.
        if (savedInstanceState == null) {
            new DBHandler(this).addScore(score, total);
        }
    }
}
