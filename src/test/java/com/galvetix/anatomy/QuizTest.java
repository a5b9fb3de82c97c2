/*
 * Walks the quiz flow end to end under Robolectric: from the main menu to a part's quiz category,
 * through every question, to the result screen, the stored score and the past-score list. Each
 * question is answered by looking up the shown question text in a map built from the same CSV
 * asset the quiz reads, so the tests need not know the question order. waitForNext advances the
 * clock after each click so the quiz moves on, and next pops the activity that an action started.
 */
package com.galvetix.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvetix.anatomy.db.DBHandler;
import com.galvetix.anatomy.model.DisplayResultItem;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import au.com.bytecode.opencsv.CSVReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The four option buttons, whose texts answer() checks against the expected answer.
     */
    static final int[] ANSWER_IDS = {R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4};

    /** Question text to its answer, read from the shipped quiz file. */
    static Map<String, String> answers(String file) throws Exception {
        Map<String, String> answers = new HashMap<>();
        CSVReader reader = new CSVReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open(file)));
        // Column 0 is the question and column 5 the answer. A repeated question keeps its last
        // answer, so size() counts distinct questions, which the tests use as the "all questions"
        // total.
        for (String[] row : reader.readAll()) {
            answers.put(row[0], row[5]);
        }
        return answers;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create through resume, and idling then runs tasks posted on start.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view that a screen without a layout resource set as its content. */
    static View content(Activity activity) {
        // android.R.id.content is the frame that holds what setContentView set, so its first child
        // is the code-built view.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static int background(Button button) {
        // Returns the drawable resource the background was inflated from, so colours are compared
        // as the green_answer or red_answer ids.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    /** Clicks the right option, or a wrong one, and returns the clicked button and the right one. */
    static Button[] answer(Activity quiz, Map<String, String> answers, boolean right) {
        // The shown question must be in the map and its answer among the four option texts;
        // otherwise correct stays null, and clicking it for a right answer throws.
        String answer = answers.get(text(quiz, R.id.activity_question_list));
        Button correct = null, wrong = null;
        for (int id : ANSWER_IDS) {
            Button button = (Button) quiz.findViewById(id);
            // Case is ignored, so upper-cased options still match, and wrong ends up as the last
            // button that does not match.
            if (button.getText().toString().equalsIgnoreCase(answer)) correct = button;
            else wrong = button;
        }
        Button clicked = right ? correct : wrong;
        clicked.performClick();
        return new Button[]{clicked, correct};
    }

    static void waitForNext() {
        // Moves the clock 1.6 seconds so that the quiz's delayed step to the next question, or to
        // the result, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** Opens the part's quiz category as the Quiz menu does and starts the quiz that a count button starts. */
    static EssentialQuiz startQuiz(String part, int countButton) {
        EssentialQuizCategory category = start(EssentialQuizCategory.class,
                new Intent(RuntimeEnvironment.getApplication(), EssentialQuizCategory.class).putExtra("bodyparts", part));
        // A count button starts EssentialQuiz, and next(category) hands that intent to a fresh
        // activity.
        category.findViewById(countButton).performClick();
        return start(EssentialQuiz.class, next(category));
    }

    /** Answers every question of a started quiz, all right, and returns what it starts at the end. */
    static Intent finish(Activity quiz, Map<String, String> answers, int questions) {
        for (int i = 0; i < questions; i++) {
            answer(quiz, answers, true);
            waitForNext();
        }
        // The first activity the quiz started, which the tests expect to be the result screen.
        return next(quiz);
    }

    @Test
    public void quizMenuOpensTheCategoryOfTheShownPart() throws Exception {
        MainActivity main = MainActivityTest.launch();
        shadowOf(main).clickMenuItem(R.id.action_quiz);
        Intent category = next(main);
        // A fresh main screen shows the essentials part, so that is the part the quiz menu passes
        // on.
        assertEquals("essentials", category.getStringExtra("bodyparts"));
        EssentialQuizCategory essentials = start(EssentialQuizCategory.class, category);
        assertEquals("Essential Quiz", essentials.getSupportActionBar().getTitle());
        essentials.findViewById(R.id.txt_ten_questions).performClick();
        Intent quiz = next(essentials);
        assertEquals(EssentialQuiz.class.getName(), quiz.getComponent().getClassName());
        assertEquals(10, quiz.getIntExtra("questions", 0));
        assertEquals("essentials", quiz.getStringExtra("bodyparts"));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_thigh_knee, 0);
        shadowOf(main).clickMenuItem(R.id.action_quiz);
        EssentialQuizCategory thigh = start(EssentialQuizCategory.class, next(main));
        assertEquals("TK Quiz", thigh.getSupportActionBar().getTitle());
        thigh.findViewById(R.id.txt_all_questions).performClick();
        Intent all = next(thigh);
        assertEquals("thigh", all.getStringExtra("bodyparts"));
        // The "all" button asks for as many questions as the file has distinct question texts.
        assertEquals(answers("thinghkneefinalquiz.csv").size(), all.getIntExtra("questions", 0));
    }

    @Test
    public void quizScoresOnlyRightAnswersAndShowsTheRightOption() throws Exception {
        Map<String, String> answers = answers("essentialfinalquiz.csv");
        EssentialQuiz quiz = startQuiz("essentials", R.id.txt_ten_questions);
        List<String> asked = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (i > 0) assertEquals("Question: " + (i + 1) + " / 10", text(quiz, R.id.activity_question_heading));
            asked.add(text(quiz, R.id.activity_question_list));
            // Questions 0, 3, 6 and 9 are answered wrong, which leaves a score of 6 out of 10.
            boolean right = i % 3 != 0;
            // Upper-casing the options on the second question checks that the quiz matches answers
            // without regard to case.
            if (i == 1) {
                for (int id : ANSWER_IDS) {
                    Button option = (Button) quiz.findViewById(id);
                    option.setText(option.getText().toString().toUpperCase());
                }
            }
            Button[] clicked = answer(quiz, answers, right);
            if (right) {
                assertEquals(R.drawable.green_answer, background(clicked[0]));
            } else {
                assertEquals(R.drawable.red_answer, background(clicked[0]));
                assertEquals(R.drawable.green_answer, background(clicked[1]));
            }
            waitForNext();
        }
        // Ten distinct texts mean that no question was repeated.
        assertEquals(10, new HashSet<>(asked).size());

        Intent result = next(quiz);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("score", -1));
        assertEquals(10, result.getIntExtra("total_questions", -1));
        assertTrue(quiz.isFinishing());

        ResultActivity shown = start(ResultActivity.class, result);
        assertEquals("Score: 6 / 10", ((TextView) content(shown)).getText().toString());
        // Robolectric starts each test with fresh app data, so this score is the only stored row,
        // kept as "score/total".
        List<DisplayResultItem> stored = new DBHandler(shown).getAllScores();
        assertEquals(1, stored.size());
        assertEquals("6/10", stored.get(0).getScore());
    }

    @Test
    public void longQuizzesReachTheirLastQuestion() throws Exception {
        Map<String, String> answers = answers("leganklefinalquiz.csv");
        int[] buttons = {R.id.txt_sixty_questions, R.id.txt_all_questions};
        int[] counts = {60, answers.size()};
        for (int i = 0; i < 2; i++) {
            int questions = counts[i];
            // Both the 60-question quiz and the full-file quiz are answered all right, so score
            // and total must both equal the count.
            EssentialQuiz quiz = startQuiz("leg", buttons[i]);
            Intent result = finish(quiz, answers, questions);
            assertEquals(questions, result.getIntExtra("score", -1));
            assertEquals(questions, result.getIntExtra("total_questions", -1));
        }
    }

    @Test
    public void backAsksBeforeLeavingTheQuiz() {
        EssentialQuiz quiz = startQuiz("spine", R.id.txt_ten_questions);
        // Back opens a confirmation dialog, and its positive button returns to MainActivity and
        // finishes the quiz.
        quiz.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = next(quiz);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        EssentialQuiz other = startQuiz("head", R.id.txt_twenty_questions);
        // The on-screen back control finishes the quiz with a single click.
        other.findViewById(R.id.activity_question_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void resultShowsTheScoreAndStoresItOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("score", 7).putExtra("total_questions", 20);
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        TextView shown = (TextView) content(controller.get());
        assertEquals("Score: 7 / 20", shown.getText().toString());
        // recreate passes a saved state, so ResultActivity shows the score again but skips
        // addScore.
        controller.recreate();
        assertEquals(1, new DBHandler(controller.get()).getAllScores().size());
    }

    @Test
    public void pastScoresListTheTenNewest() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        for (int score = 1; score <= 12; score++) {
            // Twelve scores out of 20, with 1 stored first and 12 last.
            db.addScore(score, 20);
        }
        EssentialQuizCategory category = start(EssentialQuizCategory.class,
                new Intent(RuntimeEnvironment.getApplication(), EssentialQuizCategory.class).putExtra("bodyparts", "pelvis"));
        shadowOf(category).clickMenuItem(R.id.action_result);
        DisplayResultActivity past = start(DisplayResultActivity.class, next(category));
        ListView list = (ListView) content(past);
        // Only ten rows show, newest first: row 0 is "12/20" followed by spaces and a date shaped
        // like yyyy-MM-dd HH:mm:ss, and row 9 is "3/20".
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().matches("12/20 +\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(list.getAdapter().getItem(9).toString().startsWith("3/20 "));
    }

    @Test
    public void fortyQuestionQuizEndsWithTotalForty() throws Exception {
        Map<String, String> answers = answers("headneckfinalquiz.csv");
        EssentialInfinitequiz quiz = start(EssentialInfinitequiz.class,
                new Intent(RuntimeEnvironment.getApplication(), EssentialInfinitequiz.class).putExtra("csv_name", "headneckfinalquiz.csv"));
        assertEquals("Question:1 of 40", text(quiz, R.id.activity_question_heading));
        // One wrong answer followed by 39 right ones gives 39 out of 40.
        answer(quiz, answers, false);
        waitForNext();
        assertEquals("Question:2 of 40", text(quiz, R.id.activity_question_heading));
        Intent result = finish(quiz, answers, 39);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(39, result.getIntExtra("score", -1));
        assertEquals(40, result.getIntExtra("total_questions", -1));
    }
}
