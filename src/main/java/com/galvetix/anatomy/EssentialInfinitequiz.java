/*
 * Runs a 40-question multiple-choice quiz read from a CSV asset named by the "csv_name" intent
 * extra. onCreate binds views, loads every row into questionList and shows the row at pos. Each
 * answer button colours the tapped option red or green, marks the correct option green, locks all
 * four buttons and starts a 1.5-second CountDownTimer. That timer's onFinish scores the tap, then
 * changeVal moves pos forward and ChangePos redraws, until answering at pos 39 sends score and a
 * fixed total of 40 to ResultActivity. score, pos, timer and the four buttons are shared by all
 * four handlers.
 */
package com.galvetix.anatomy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import au.com.bytecode.opencsv.CSVReader;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvetix.anatomy.model.QuestionDemo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class EssentialInfinitequiz extends AppCompatActivity {

    @BindView(R.id.btnAnswer1)
    Button btnanswer1;
    @BindView(R.id.btnAnswer2)
    Button btnanswer2;
    @BindView(R.id.btnAnswer3)
    Button btnanswer3;
    @BindView(R.id.btnAnswer4)
    Button btnanswer4;
    @BindView(R.id.activity_question_list)
    TextView txtQuestion;
    @BindView(R.id.activity_question_heading)
    TextView txtquestionseries;
    @BindView(R.id.activity_question_back)
    Button btnback;

    /**
     * Heading shown before the first ChangePos call; later headings are built in ChangePos from
     * pos.
     */
    @BindString(R.string.Question1of40)
            String Question1of40;
    boolean flag = false;

    /**
     * Filled once by loadArrayFromFile in file order and indexed by pos; it is never changed
     * afterwards.
     */
    private ArrayList<QuestionDemo> questionList = new ArrayList<>();

    /**
     * Raised by at most one per answered question, in the timer's onFinish, and sent to
     * ResultActivity under "score".
     */
    private int score = 0;  // initially score  will be zero
    private int qid = 0;
    /**
     * Index of the question on screen, from 0 up to 39; only changeVal advances it.
     */
    private int pos = 0;
    private int count=0;
    /**
     * Asset path taken from the "csv_name" extra and passed to getAssets().open.
     */
    private String CsvFileName = "";
    // The feedback pause running after a tap; onDestroy cancels it.
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);

        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_status_bar));
        }

        // A null or unknown name makes the asset open fail, which leaves questionList empty.
        CsvFileName = this.getIntent().getStringExtra("csv_name");

        txtquestionseries.setText(Question1of40);
        // Back button closes the screen with the same slide animation as onBackPressed.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            }
        });

        // Must run before setQuestionView, which reads questionList.get(0); an empty or missing
        // file leaves no question, so the screen closes.
        loadArrayFromFile();        //load file
        if (questionList.isEmpty()) {
            finish();
            return;
        }

        // Shows the first row, pos 0, with reset button backgrounds.
        setQuestionView();             //set question

        btnanswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before any colouring so all checks use the question currently on screen.
                String correctAns = questionList.get(pos).getANSWER();

                // The tapped button turns green on a case-insensitive match, otherwise red.
                if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                } else {
                    btnanswer1.setBackgroundResource(R.drawable.red_answer);
                }
                // The else-if chain turns at most one other button green, the first match in the
                // order written. With options A, B, C and D and answer "c", tapping button 1 gives
                // button 1 red and button 3 green.
                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                }

                // Locks every option during the pause, so a question takes only one tap and only
                // one timer runs at a time.
                btnanswer1.setEnabled(false);
                btnanswer2.setEnabled(false);
                btnanswer3.setEnabled(false);
                btnanswer4.setEnabled(false);

                // Pauses 1500 ms so the colours stay visible; the 150 ms ticks do nothing. Kept in
                // the field so onDestroy can cancel it.
                timer = new CountDownTimer(1500, 150) {

                    @Override
                    public void onTick(long arg0) {

                    }

                    @Override
                    public void onFinish() {
                        // Unlocks the options before the next question is drawn.
                        btnanswer1.setEnabled(true);
                        btnanswer2.setEnabled(true);
                        btnanswer3.setEnabled(true);
                        btnanswer4.setEnabled(true);

                        // Scoring must happen before changeVal, which moves pos to the next
                        // question. Like the colouring above, it ignores case.
                        if (questionList.get(pos).getANSWER()
                                .equalsIgnoreCase(btnanswer1.getText().toString())) {
                            score++;
                        }

                        // The redraw here uses the current pos; changeVal below then advances pos
                        // and redraws the next row.
                        if (qid < 40) {
                            setQuestionView();
                        } else {
                            // Sends the score with a fixed total of 40, then closes this screen.
                            Intent intent = new Intent(EssentialInfinitequiz.this, ResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            b.putInt("total_questions", 40);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }
                        // Runs after either branch, so pos moves on, or the results open, only
                        // once the pause is over.
                        changeVal();
                    }
                }.start();
            }
        });

        // Same flow as the first button, with button 2 as the tapped option and the others checked
        // in the order 1, 3, 4.
        btnanswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String correctAns = questionList.get(pos).getANSWER();

                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                } else {
                    btnanswer2.setBackgroundResource(R.drawable.red_answer);
                }
                if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                }

                btnanswer1.setEnabled(false);
                btnanswer2.setEnabled(false);
                btnanswer3.setEnabled(false);
                btnanswer4.setEnabled(false);

                timer = new CountDownTimer(1500, 150) {

                    @Override
                    public void onTick(long arg0) {
                    }

                    @Override
                    public void onFinish() {
                        btnanswer1.setEnabled(true);
                        btnanswer2.setEnabled(true);
                        btnanswer3.setEnabled(true);
                        btnanswer4.setEnabled(true);

                        // Scored against button 2's text, which still shows this question's option
                        // because pos has not moved yet.
                        if (questionList.get(pos).getANSWER()
                                .equalsIgnoreCase(btnanswer2.getText().toString())) {
                            score++;
                            Log.d("score", "Your score" + score);
                        }

                        if (qid < 40) {
                            setQuestionView();
                        } else {

                            Intent intent = new Intent(EssentialInfinitequiz.this, ResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            b.putInt("total_questions", 40);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }
                        changeVal();
                    }
                }.start();
            }
        });

        // Same flow with button 3 tapped; the others are checked in the order 2, 1, 4.
        btnanswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String correctAns = questionList.get(pos).getANSWER();

                if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                } else {
                    btnanswer3.setBackgroundResource(R.drawable.red_answer);
                }
                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                }

                btnanswer1.setEnabled(false);
                btnanswer2.setEnabled(false);
                btnanswer3.setEnabled(false);
                btnanswer4.setEnabled(false);

                timer = new CountDownTimer(1500, 150) {

                    @Override
                    public void onTick(long arg0) {
                    }

                    @Override
                    public void onFinish() {
                        btnanswer1.setEnabled(true);
                        btnanswer2.setEnabled(true);
                        btnanswer3.setEnabled(true);
                        btnanswer4.setEnabled(true);

                        if (questionList.get(pos).getANSWER()
                                .equalsIgnoreCase(btnanswer3.getText().toString())) {
                            score++;
                            Log.d("score", "Your score" + score);
                            System.out.println("Answer::" + questionList.get(pos).getANSWER());
                        }

                        if (qid < 40) {
                            setQuestionView();
                        } else {
                            Intent intent = new Intent(EssentialInfinitequiz.this, ResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            b.putInt("total_questions", 40);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }
                        changeVal();
                    }
                }.start();
            }
        });

        // Same flow with button 4 tapped; the others are checked in the order 2, 3, 1.
        btnanswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String correctAns = questionList.get(pos).getANSWER();

                if (btnanswer4.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer4.setBackgroundResource(R.drawable.green_answer);
                } else {
                    btnanswer4.setBackgroundResource(R.drawable.red_answer);
                }
                if (btnanswer2.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer2.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer3.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer3.setBackgroundResource(R.drawable.green_answer);
                } else if (btnanswer1.getText().toString().equalsIgnoreCase(correctAns)) {
                    btnanswer1.setBackgroundResource(R.drawable.green_answer);
                }

                btnanswer1.setEnabled(false);
                btnanswer2.setEnabled(false);
                btnanswer3.setEnabled(false);
                btnanswer4.setEnabled(false);

                timer = new CountDownTimer(1500, 150) {

                    @Override
                    public void onTick(long arg0) {
                    }

                    @Override
                    public void onFinish() {
                        btnanswer1.setEnabled(true);
                        btnanswer2.setEnabled(true);
                        btnanswer3.setEnabled(true);
                        btnanswer4.setEnabled(true);
                        if (questionList.get(pos).getANSWER()
                                .equalsIgnoreCase(btnanswer4.getText().toString())) {
                            score++;
                            Log.d("score", "Your score" + score);
                        }
                        if (qid < 40) {
                            setQuestionView();
                        } else {

                            Intent intent = new Intent(EssentialInfinitequiz.this, ResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            b.putInt("total_questions", 40);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }
                        changeVal();
                    }
                }.start();

            }
        });

    }

    /**
     * Advances to the next question, or opens the results after the last one. With pos 38, pos
     * becomes 39 and ChangePos shows "Question:40 of 40"; answering that one calls changeVal with
     * pos 39, which opens ResultActivity.
     */
    public void changeVal() {
        if(pos<40) {
        // ChangePos reads questionList.get(pos) for pos up to 39, so the file needs at least 40
        // rows; a shorter list throws IndexOutOfBoundsException, and rows past the fortieth are
        // never shown.
        if (pos < 39) {
            pos++;
            ChangePos();
        } else {
            if (count > 40) {
                count = 40;
            }
            // Same result hand-off as in the handlers: score plus a fixed total of 40.
            Intent intent = new Intent(EssentialInfinitequiz.this, ResultActivity.class);
            Bundle b = new Bundle();
            b.putInt("score", score);
            b.putInt("total_questions", 40);
            intent.putExtras(b);
            startActivity(intent);
            finish();

        }
    }}

    /**
     * Redraws the screen for the new pos: it resets the colours, updates the heading, fills the
     * text from questionList and unlocks the options.
     */
    public void ChangePos() {

        btnanswer1.setBackgroundResource(R.drawable.answer_bg);
        btnanswer2.setBackgroundResource(R.drawable.answer_bg);
        btnanswer3.setBackgroundResource(R.drawable.answer_bg);
        btnanswer4.setBackgroundResource(R.drawable.answer_bg);
        flag = false;
        // The count shown starts at one while pos starts at zero, so pos 0 gives "Question:1 of
        // 40".
        txtquestionseries.setText("Question:" + Integer.toString(pos + 1) + " of 40");
        txtQuestion.setText(questionList.get(pos).getQUESTION());
        btnanswer1.setText(questionList.get(pos).getOPTA());
        btnanswer2.setText(questionList.get(pos).getOPTB());
        btnanswer3.setText(questionList.get(pos).getOPTC());
        btnanswer4.setText(questionList.get(pos).getOPTD());
        btnanswer1.setEnabled(true);
        btnanswer2.setEnabled(true);
        btnanswer3.setEnabled(true);
        btnanswer4.setEnabled(true);
    }

    /**
     * Turns each CSV row into a QuestionDemo: column 0 is the question, columns 1 to 4 are options
     * A to D and column 5 is the answer.
     */
    private void loadArrayFromFile() {   //Load file from the file
        try {
            // A missing asset throws IOException, which is caught below and leaves questionList
            // empty, so onCreate then closes the screen.
            InputStream is = getAssets().open(CsvFileName);
            CSVReader reader = new CSVReader(new BufferedReader(new InputStreamReader(is)));
            String[] nextLine;
            while (true) {
                nextLine = reader.readNext();
                // readNext returns null at the end of the input, which ends the loop.
                if (nextLine == null)
                    break;//condition to escape from infinite loop
                QuestionDemo question = new QuestionDemo();
                // A row with fewer than six fields throws ArrayIndexOutOfBoundsException, which
                // the IOException handler does not catch.
                question.setQUESTION(nextLine[0]);
                question.setOPTA(nextLine[1]);
                question.setOPTB(nextLine[2]);
                question.setOPTC(nextLine[3]);
                question.setOPTD(nextLine[4]);
                question.setANSWER(nextLine[5]);
                // Rows are appended in file order, so the first row becomes question 1.
                questionList.add(question);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike ChangePos, it leaves the heading text and the buttons' enabled state as they are.
     */
    private void setQuestionView() {  //set the data of the question to be loaded on the screen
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
    protected void onDestroy() {
        // Cancelling stops a pending pause from calling onFinish, which would touch the views and
        // start activities after the screen is gone.
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out animation to the transition started by the back press.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        this.finish();
    }
}
