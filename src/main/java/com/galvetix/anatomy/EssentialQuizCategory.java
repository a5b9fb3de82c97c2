/*
 * Shows a screen for choosing how many questions a quiz on one body region should have, then
 * starts the quiz with that count. The region comes from the "bodyparts" string extra of the
 * launching intent. onCreate uses it to pick a CSV asset, parses each row into a QuestionDemo and
 * keeps the row count in totalQuestion; onResume uses it to set the action-bar title. Each count
 * button forwards a fixed number to EssentialQuiz, or totalQuestion for the all-questions button,
 * together with the same region extra. The menu's result item opens DisplayResultActivity.
 */
package com.galvetix.anatomy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import au.com.bytecode.opencsv.CSVReader;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvetix.anatomy.model.QuestionDemo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class EssentialQuizCategory extends AppCompatActivity {

    @BindDrawable(R.drawable.top_bar)
    Drawable topBarDrawable;
    @BindView(R.id.txt_ten_questions)
    TextView btn10questions;
    @BindView(R.id.txt_twenty_questions)
    TextView btn20questions;
    @BindView(R.id.txt_thirty_questions)
    TextView btn30questions;
    @BindView(R.id.txt_fourty_questions)
    TextView btn40questions;
    @BindView(R.id.txt_sixty_questions)
    TextView btn60questions;
    @BindView(R.id.txt_all_questions)
    TextView btnAll;

    /**
     * Number of rows parsed from the region's CSV. It is set in onCreate before any listener is
     * registered, so the all-questions button always sees the loaded value.
     */
    private int totalQuestion;
    /**
     * Holds one QuestionDemo per CSV row; this class uses only its size.
     */
    private ArrayList<QuestionDemo> questionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_demo);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(topBarDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        // Runs before the listeners are attached so totalQuestion already holds the row count. If
        // reading throws an IOException, the rows read so far stay in the list and totalQuestion
        // takes that size.
        loadArrayFromFile();
        btn10questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(10);
            }
        });

        btn20questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(20);
            }
        });
        btn30questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(30);
            }
        });
        btn40questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(40);
            }
        });
        btn60questions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(60);
            }
        });
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row count loaded earlier instead of a fixed number; for example, a
                // region CSV with 85 rows starts a quiz of 85 questions.
                startActivity(totalQuestion);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.result_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_result) {
            Intent io = new Intent(EssentialQuizCategory.this, DisplayResultActivity.class);
            startActivity(io);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This overloads Activity.startActivity with an int parameter, so calls with a number land
     * here and calls with an Intent reach the framework method. The region extra is copied
     * unchanged, so EssentialQuiz receives the same key this screen was opened with.
     */
    private void startActivity(int numberOfQuestion) {
        Intent intent = new Intent(EssentialQuizCategory.this, EssentialQuiz.class);
        intent.putExtra("questions", numberOfQuestion);
        intent.putExtra("bodyparts", getIntent().getStringExtra("bodyparts"));
        EssentialQuizCategory.this.startActivity(intent);
        // Applies the slide-in animation immediately after starting the activity, which is when
        // the framework uses the override for this transition.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * Maps the region key to one fixed CSV asset, then reads each row as question, four options
     * and answer from columns 0 to 5. Every row must therefore have at least six columns.
     */
    private void loadArrayFromFile() {
        try {
            InputStream is = null;
            // This reads the same "bodyparts" key that startActivity and onResume read through
            // getStringExtra.
            String bodyparts = getIntent().getExtras().getString("bodyparts");
            Log.e("quiz_debug", "" + bodyparts);
            if (bodyparts.equals("essentials"))
                is = getAssets().open("essentialfinalquiz.csv");
            else if (bodyparts.equals("head"))
                is = getAssets().open("headneckfinalquiz.csv");
            else if (bodyparts.equals("shoulder"))
                is = getAssets().open("shoulderarmsglossfinalquiz.csv");
            else if (bodyparts.equals("forearm"))
                is = getAssets().open("forearmsfinalquiz.csv");
            else if (bodyparts.equals("pelvis"))
                is = getAssets().open("pelvishipfinalquiz.csv");
            else if (bodyparts.equals("spine"))
                is = getAssets().open("spinetheroxfinalquiz.csv");
            else if (bodyparts.equals("leg"))
                is = getAssets().open("leganklefinalquiz.csv");
            else if (bodyparts.equals("thigh"))
                is = getAssets().open("thinghkneefinalquiz.csv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            CSVReader csvReader = new CSVReader(reader);
            String[] nextLine;
            while (true) {
                nextLine = csvReader.readNext();
                if (nextLine == null)
                    break;
                else {
                    QuestionDemo question = new QuestionDemo();
                    question.setQUESTION(nextLine[0]);
                    question.setOPTA(nextLine[1]);
                    question.setOPTB(nextLine[2]);
                    question.setOPTC(nextLine[3]);
                    question.setOPTD(nextLine[4]);
                    question.setANSWER(nextLine[5]);
                    questionList.add(question);

                }
            }
            // Closing the CSVReader also closes the wrapped reader and the asset stream.
            csvReader.close();
            Log.e("EssentialQuiz", "" + questionList.size());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Runs after the try block, so the size is recorded even when reading stopped early.
        totalQuestion = questionList.size();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the reverse slide of the one used when opening the quiz.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is recomputed on every resume from the same extra that picked the CSV; a key
        // that matches no branch leaves the title empty.
        String bodyparts = getIntent().getStringExtra("bodyparts");
        String current_parts = "";
        if (bodyparts.equals("essentials")) {
            current_parts = "Essential Quiz";
        } else if (bodyparts.equals("head")) {
            current_parts = "HNJ Quiz";
        } else if (bodyparts.equals("shoulder")) {
            current_parts = "SA Quiz";
        } else if (bodyparts.equals("forearm")) {
            current_parts = "FWH Quiz";
        } else if (bodyparts.equals("pelvis")) {
            current_parts = "PH Quiz";
        } else if (bodyparts.equals("spine")) {
            current_parts = "ST Quiz";
        } else if (bodyparts.equals("leg")) {
            current_parts = "LAF Quiz";
        } else if (bodyparts.equals("thigh")) {
            current_parts = "TK Quiz";
        }
        setTitle(current_parts);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden so every setTitle call, including the one in onResume, writes to the support
        // action bar.
        getSupportActionBar().setTitle(title);
    }
}
