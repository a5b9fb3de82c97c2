/*
 * Runs a multiple-choice quiz: it reads question rows from a CSV asset chosen by the "bodyparts"
 * extra, shuffles them and shows them one at a time on four answer buttons, counting correct taps
 * into score. onCreate binds the views, loads the rows, shows the first question and wires a click
 * handler on each button. A tap colours the chosen and correct buttons, disables all four and
 * starts a CountDownTimer. When the timer finishes, it re-enables the buttons, may raise score and
 * calls changeVal. changeVal either advances pos and redraws through ChangePos or, after the last
 * question, opens ResultActivity with the score and total and finishes.
 */
package com.galvetix.anatomy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import au.com.bytecode.opencsv.CSVReader;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvetix.anatomy.model.QuestionDemo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class EssentialQuiz extends AppCompatActivity implements Animation.AnimationListener {

    @BindDrawable(R.drawable.top_bar)
    Drawable topBarDrawable;
    private static final String QUESTIONS = "questions";

    /**
     * Number of questions to ask, read from the "questions" extra; pos runs from 0 to
     * numberOfQuestion - 1.
     */
    private int numberOfQuestion;
    /**
     * Filled and shuffled once by loadArrayFromFile; it must hold at least numberOfQuestion rows,
     * or questionList.get(pos) throws IndexOutOfBoundsException.
     */
    private ArrayList<QuestionDemo> questionList = new ArrayList<>();
    @BindView(R.id.activity_question_back)
    Button btnback;

    @BindView(R.id.btnAnswer1)
    Button btnanswer1;
    @BindView(R.id.btnAnswer2)
    Button btnanswer2;
    @BindView(R.id.btnAnswer3)
    Button btnanswer3;
    @BindView(R.id.btnAnswer4)
    Button btnanswer4;

    /**
     * score counts correct answers and is raised only in customTimer's onFinish; qid is compared
     * with numberOfQuestion in both timers' onFinish handlers.
     */
    private int score, qid = 0;
    /**
     * Index into questionList of the question on screen, advanced only by changeVal.
     */
    private int pos = 0;
    @BindView(R.id.activity_question_list)
    TextView txtQuestion;

    @BindView(R.id.activity_question_heading)
    TextView txtquestionseries;

    private int count = 0;
    boolean flag = false;
    @BindView(R.id.adView)
    AdView adView;

    //Animation
    private Animation animZoomInFour, animZoomInFirst, animZoomInSecond,
            animZoomInThree;


    /**
     * Set by the click handlers to 1–4 when one of the untapped buttons holds the correct answer;
     * left unchanged when the tapped button was the right one.
     */
    private int rightAnswerButton = 0;
    // The pause running after a tap; onDestroy cancels it.
    private CountDownTimer timer;

    //Animation
    private float alpha;
    /**
     * An alpha animation from 0.45 to 0.45, kept with setFillAfter, so any view it runs on stays
     * dimmed at 45% opacity.
     */
    private AlphaAnimation alphaUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        // Must run after setContentView and before any bound field is read; topBarDrawable and the
        // buttons are null until then.
        ButterKnife.bind(this);
        // Assumes the activity's theme supplies an action bar; otherwise getSupportActionBar()
        // returns null.
        getSupportActionBar().setBackgroundDrawable(topBarDrawable);
        //Adding flag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = this.getWindow(); // in Activity's onCreate() for instance
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        ///// ANIMATION
        animZoomInFour = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.zoom_in_four);
        animZoomInThree = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.zoom_in_three);
        animZoomInSecond = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.zoom_in_second);
        animZoomInFirst = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.zoom_in_first);
        // The listener callbacks further down are empty, so these zoom animations never drive the
        // quiz flow.
        animZoomInFirst.setAnimationListener(this);
        animZoomInSecond.setAnimationListener(this);
        animZoomInThree.setAnimationListener(this);
        animZoomInFour.setAnimationListener(this);
        // The launching Intent must carry extras, or getExtras() returns null and this line fails;
        // initwidget reads this value, so it must be set first.
        numberOfQuestion = getIntent().getExtras().getInt("questions");


        initwidget();
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            }
        });
        // questionList must be filled before setQuestionView reads questionList.get(0).
        loadArrayFromFile();
        setQuestionView();
        alpha = 0.45F;
        alphaUp = new AlphaAnimation(alpha, alpha);
        alphaUp.setFillAfter(true);

        // Each of the four handlers follows the same steps: compare its own text with the current
        // answer, ignoring case. On a match it turns green and starts the 900 ms timer; otherwise
        // it turns red and starts the 1500 ms timer. It then turns green the first other button
        // whose text matches, and finally disables all four.
        btnanswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every tap, because pos moves as questions advance.
                String correctAns = questionList.get(pos).getANSWER();

                if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                    customTimer(btnanswer1);
                    btnanswer1.setTextColor(Color.parseColor("#ffffff"));
                    // customSetUp below disables it as well; it stays off until the timer's
                    // onFinish re-enables it.
                    btnanswer1.setEnabled(false);

                } else {
                    btnanswer1.setBackgroundResource(R.drawable.red_answer);
                    btnanswer1.setTextColor(Color.parseColor("#ffffff"));
                    // A wrong tap never reaches customTimer, so score is not raised for it.
                    customTimerSecond();

                }
                // Other buttons are checked in the order 2, 3, 4, stopping at the first match;
                // when the tapped button was right, none match unless two options share the answer
                // text.
                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 2;
                    btnanswer2.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 3;
                    btnanswer3.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 4;
                    btnanswer4.setTextColor(Color.parseColor("#ffffff"));
                }
                // Keeping all four disabled until the timer finishes stops a second tap from
                // starting another timer and replacing the timer field.
                customSetUp();

            }
        });
        btnanswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String correctAns = questionList.get(pos).getANSWER();

                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                    customTimer(btnanswer2);
                    btnanswer2.setEnabled(false);
                    btnanswer2.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btnanswer2.setBackgroundResource(R.drawable.red_answer);
                    btnanswer2.setTextColor(Color.parseColor("#ffffff"));
                    customTimerSecond();

                }
                // Other buttons are checked in the order 1, 3, 4.
                if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 1;
                    btnanswer1.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 3;
                    btnanswer3.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 4;
                    btnanswer4.setTextColor(Color.parseColor("#ffffff"));
                }
                customSetUp();


            }
        });

        btnanswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String correctAns = questionList.get(pos).getANSWER();
                if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                    customTimer(btnanswer3);
                    btnanswer3.setEnabled(false);
                    btnanswer3.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btnanswer3.setBackgroundResource(R.drawable.red_answer);
                    btnanswer3.setTextColor(Color.parseColor("#ffffff"));
                    customTimerSecond();
                }
                // Other buttons are checked in the order 2, 1, 4.
                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 2;
                    btnanswer2.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 1;
                    btnanswer1.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 4;
                    btnanswer4.setTextColor(Color.parseColor("#ffffff"));
                }
                customSetUp();
            }
        });


        btnanswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String correctAns = questionList.get(pos).getANSWER();
                if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                    customTimer(btnanswer4);
                    btnanswer4.setEnabled(false);
                    btnanswer4.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    btnanswer4.setBackgroundResource(R.drawable.red_answer);
                    btnanswer4.setTextColor(Color.parseColor("#ffffff"));
                    customTimerSecond();
                }
                // Other buttons are checked in the order 2, 3, 1.
                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 2;
                    btnanswer2.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 3;
                    btnanswer3.setTextColor(Color.parseColor("#ffffff"));
                } else if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                    rightAnswerButton = 1;
                    btnanswer1.setTextColor(Color.parseColor("#ffffff"));
                }
                customSetUp();
            }
        });


    }


    public void initwidget() {
        // The header starts at 1; ChangePos rewrites it as each later question appears.
        txtquestionseries.setText("QUESTION: 1 / " + numberOfQuestion);
        AdRequest adRequest = new AdRequest.Builder().build();
        // AdView loads the ad asynchronously, so the quiz does not wait for it.
        adView.loadAd(adRequest);
    }

    /**
     * Moves to the next question or ends the quiz. With numberOfQuestion = 10: at pos 8, 8 < 9, so
     * pos becomes 9 and the header reads "Question: 10 / 10". At pos 9 the inner test fails, and
     * ResultActivity starts with total_questions = 10.
     */
    public void changeVal() {

        if (pos < numberOfQuestion) {

            if (pos < numberOfQuestion - 1) {
                pos++;
                ChangePos();
            } else {
                if (count > numberOfQuestion)
                    count = numberOfQuestion;
                Intent intent = new Intent(this, ResultActivity.class);

                // The bodyparts extra is passed on, so the results screen receives the same key
                // this quiz loaded.
                intent.putExtra("bodyparts", getIntent().getExtras().getString("bodyparts"));
                Bundle b = new Bundle();
                b.putInt("score", score);

                b.putInt("total_questions", numberOfQuestion);
                intent.putExtras(b);


                startActivity(intent);
                flag = true;
                // finish removes the quiz from the back stack, so Back from the results screen
                // does not return to it.
                finish();
            }
        }
    }

    /**
     * Draws the question at pos after changeVal has advanced it: resets the four backgrounds,
     * writes the 1-based header and fills the question and option texts.
     */
    public void ChangePos() {
        btnanswer1.setBackgroundResource(R.drawable.answer_bg);
        btnanswer2.setBackgroundResource(R.drawable.answer_bg);
        btnanswer3.setBackgroundResource(R.drawable.answer_bg);
        btnanswer4.setBackgroundResource(R.drawable.answer_bg);
        // flag is cleared just before the test, so the body runs on every call and leaves flag
        // true.
        flag = false;
        if (!flag) {
            flag = true;
            txtquestionseries.setText("Question: " + Integer.toString(pos + 1) + " / " + numberOfQuestion);
            txtQuestion.setText(questionList.get(pos).getQUESTION());
            btnanswer1.setText(questionList.get(pos).getOPTA());
            btnanswer2.setText(questionList.get(pos).getOPTB());
            btnanswer3.setText(questionList.get(pos).getOPTC());
            btnanswer4.setText(questionList.get(pos).getOPTD());


        }

    }

    private void loadArrayFromFile() {
        try {
            InputStream is = null;
            String bodyparts = getIntent().getExtras().getString("bodyparts");
            Log.e("jordan", bodyparts + "");


            // The extra must be one of these eight keys. Any other value leaves is null, and
            // building the reader below then throws NullPointerException, which the IOException
            // handler does not catch.
            if (bodyparts.equals("essentials")) {
                is = getAssets().open("essentialfinalquiz.csv");
            } else if (bodyparts.equals("head")) {
                is = getAssets().open("headneckfinalquiz.csv");
            } else if (bodyparts.equals("shoulder")) {
                is = getAssets().open("shoulderarmsglossfinalquiz.csv");
            } else if (bodyparts.equals("forearm")) {
                is = getAssets().open("forearmsfinalquiz.csv");
            } else if (bodyparts.equals("pelvis")) {
                is = getAssets().open("pelvishipfinalquiz.csv");
            } else if (bodyparts.equals("spine")) {
                is = getAssets().open("spinetheroxfinalquiz.csv");
            } else if (bodyparts.equals("leg")) {
                is = getAssets().open("leganklefinalquiz.csv");
            } else if (bodyparts.equals("thigh")) {
                is = getAssets().open("thinghkneefinalquiz.csv");

            }

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(is));
            // CSVReader splits each line on commas and honours double-quoted fields, so an option
            // containing a comma must be quoted in the asset.
            CSVReader csvReader = new CSVReader(reader);
            String[] nextLine;
            // Each row needs at least six columns in the order question, options A to D, answer; a
            // shorter row throws ArrayIndexOutOfBoundsException.
            while ((nextLine = csvReader.readNext()) != null) {
                QuestionDemo item = new QuestionDemo();
                item.setQUESTION(nextLine[0]);
                item.setOPTA(nextLine[1]);
                item.setOPTB(nextLine[2]);
                item.setOPTC(nextLine[3]);
                item.setOPTD(nextLine[4]);
                // The handlers compare this column with button text, ignoring case, so it must
                // repeat one option's text.
                item.setANSWER(nextLine[5]);
                questionList.add(item);
            }
            csvReader.close();
            // Shuffling means each run asks the first numberOfQuestion rows of a random ordering.
            Collections.shuffle(questionList);
            Log.e("EssentialQuiz", questionList.size() + "");

        } catch (IOException e) {
            // On a read failure the error is only printed; questionList keeps whatever rows were
            // read, and setQuestionView then fails on get(0) if none were.
            e.printStackTrace();
        }
    }

    /**
     * Redraws the question at pos with default backgrounds but leaves the header unchanged. It is
     * called once in onCreate for pos 0, and from each timer's onFinish before changeVal moves pos
     * on.
     */
    private void setQuestionView() {
        btnanswer1.setBackgroundResource(R.drawable.answer_bg);
        btnanswer2.setBackgroundResource(R.drawable.answer_bg);
        btnanswer3.setBackgroundResource(R.drawable.answer_bg);
        btnanswer4.setBackgroundResource(R.drawable.answer_bg);
        txtQuestion.setText(questionList.get(pos).getQUESTION());
        btnanswer1.setText(questionList.get(pos).getOPTA());
        btnanswer2.setText(questionList.get(pos).getOPTB());
        btnanswer3.setText(questionList.get(pos).getOPTC());
        btnanswer4.setText(questionList.get(pos).getOPTD());
    }

    @Override
    public void onBackPressed() {
        // Replaces the default Back behaviour with a confirmation; setCancelable(false) means only
        // the Yes or No button closes it, and No leaves the quiz running.
        new AlertDialog.Builder(this)
                .setTitle("Quiz")
                .setMessage("Click yes to exit!")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent = new Intent(EssentialQuiz.this, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing MainActivity
                        // in the task rather than stacking another copy on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.cancel();

                    }
                }).create().show();
    }

    /**
     * The 900 ms pause after a correct tap; the 150 ms ticks do nothing, and only onFinish acts.
     */
    private void customTimer(final Button btn) {

        timer = new CountDownTimer(900, 150) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                btnanswer1.setEnabled(true);
                btnanswer2.setEnabled(true);
                btnanswer3.setEnabled(true);
                btnanswer4.setEnabled(true);

                btnanswer1.clearAnimation();
                btnanswer2.clearAnimation();
                btnanswer3.clearAnimation();
                btnanswer4.clearAnimation();
                btnanswer1.setTextColor(Color.parseColor("#373737"));
                btnanswer2.setTextColor(Color.parseColor("#373737"));
                btnanswer3.setTextColor(Color.parseColor("#373737"));
                btnanswer4.setTextColor(Color.parseColor("#373737"));

                // pos has not moved yet and only a correct tap starts this timer, so this check
                // passes and adds one to score for that tap.
                if (questionList.get(pos).getANSWER().equalsIgnoreCase(btn.getText().toString())) {
                    score++;
                    Log.e("score right", "" + score);


                }

                // While qid is below numberOfQuestion, the current question is redrawn; otherwise
                // the results screen opens here with the same extras changeVal sends.
                if (qid < numberOfQuestion) {
                    setQuestionView();

                } else {
                    Log.e("header", "" + getIntent().getExtras().getString("bodyparts"));

                    Intent intent = new Intent(EssentialQuiz.this, ResultActivity.class);

                    intent.putExtra("bodyparts", getIntent().getExtras().getString("bodyparts"));
                    Bundle b = new Bundle();
                    b.putInt("score", score);
                    b.putInt("total_questions", numberOfQuestion);
                    intent.putExtras(b);
                    startActivity(intent);

                    finish();
                }
                // changeVal then advances pos and draws the next question, or opens ResultActivity
                // after the last one.
                changeVal();
            }
        }.start();

    }

    /**
     * Disables all four answer buttons; they stay off until a timer's onFinish turns them back on.
     */
    public void customSetUp() {
        btnanswer1.setEnabled(false);
        btnanswer2.setEnabled(false);
        btnanswer3.setEnabled(false);
        btnanswer4.setEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home item closes the quiz at once, with no confirmation, unlike Back.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the title is restored whenever the activity returns to the
        // front.
        getSupportActionBar().setTitle("Quiz");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from touching views or starting ResultActivity after
        // the activity is gone.
        if (timer != null)
            timer.cancel();
    }

    /**
     * Empty callbacks required by Animation.AnimationListener.
     */
    @Override
    public void onAnimationEnd(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * The 1500 ms pause after a wrong tap; its onFinish takes the same steps as customTimer's,
     * except that score is never raised.
     */
    private void customTimerSecond() {

        timer = new CountDownTimer(1500, 150) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                btnanswer1.setEnabled(true);
                btnanswer2.setEnabled(true);
                btnanswer3.setEnabled(true);
                btnanswer4.setEnabled(true);

                btnanswer1.clearAnimation();
                btnanswer2.clearAnimation();
                btnanswer3.clearAnimation();
                btnanswer4.clearAnimation();
                btnanswer1.setTextColor(Color.parseColor("#373737"));
                btnanswer2.setTextColor(Color.parseColor("#373737"));
                btnanswer3.setTextColor(Color.parseColor("#373737"));
                btnanswer4.setTextColor(Color.parseColor("#373737"));
                Log.e("score wrong", "" + score);
                if (qid < numberOfQuestion) {
                    setQuestionView();

                } else {
                    Log.e("header", "" + getIntent().getExtras().getString("bodyparts"));

                    Intent intent = new Intent(EssentialQuiz.this, ResultActivity.class);

                    intent.putExtra("bodyparts", getIntent().getExtras().getString("bodyparts"));
                    Bundle b = new Bundle();
                    b.putInt("score", score);
                    b.putInt("total_questions", numberOfQuestion);
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                }
                changeVal();
            }

        }.start();
    }
}
