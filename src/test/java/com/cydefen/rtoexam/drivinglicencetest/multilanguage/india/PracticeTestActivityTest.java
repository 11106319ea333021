/*
 * Robolectric tests that drive PracticeTestActivity the way a user would. start builds
 * MainActivity, clicks the language and mode buttons, then builds the test screen from the Intent
 * that click launched. Expected values come from MainActivity's static question lists and
 * PracticeTestActivity's static result lists, so each check depends on the clicks having filled
 * them. Timers are advanced by idling the main looper. Dialog and toast checks read only the most
 * recent one shown.
 */
package com.cydefen.rtoexam.drivinglicencetest.multilanguage.india;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 2 to 11: a test started from MainActivity with the shipped question bank. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTestActivityTest {

    /**
     * The colour the app uses for a right option and for "Right" in the solutions list.
     */
    private static final int GREEN = Color.rgb(104, 159, 56);

    private static PracticeTestActivity startTest(boolean exam, boolean gujarati) {
        return start(exam, gujarati).get();
    }

    /**
     * Returns the controller rather than the activity so that a test can later pause, stop and
     * destroy it.
     */
    private static ActivityController<PracticeTestActivity> start(boolean exam, boolean gujarati) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (gujarati) {
            // Without this click MainActivity sees the Gujarati button unchecked and loads
            // language "1".
            main.findViewById(R.id.radioGujarati).performClick();
        }
        main.findViewById(exam ? R.id.btn_exam : R.id.btn_practice).performClick();
        // The Intent MainActivity's onClick started; building from it runs PracticeTestActivity
        // against the lists that click just loaded.
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PracticeTestActivity.class, next).setup();
    }

    /** Picks the right option of the question shown, or a wrong one. */
    private static void pick(PracticeTestActivity test, boolean right) {
        // clickCount is the index of the question on screen, and ANS holds the right option as "1"
        // to "3".
        int ans = Integer.parseInt(MainActivity.ANS.get(test.clickCount));
        // ans % 3 + 1 always gives a different option in 1..3: 1 gives 2, 2 gives 3, 3 gives 1.
        int option = right ? ans : ans % 3 + 1;
        // option - 1 picks one of the three button ids in order.
        test.findViewById(new int[]{R.id.button1, R.id.button2, R.id.button3}[option - 1]).performClick();
    }

    private static void next(PracticeTestActivity test) {
        test.findViewById(R.id.btn_next).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window so the View overload above can be reused.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String dialogTitle() {
        // Null when no alert dialog has been shown in this test.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    private static void idle(Duration duration) {
        // Runs every main-looper task due within the duration and moves the clock forward, which
        // is what drives the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void loadsFifteenQuestionsOfTheLanguageEachWithItsOwnRow() {
        // Two runs show a reload replaces the 15 rows instead of adding to them; otherwise the
        // second run would see 30 in LangList.
        for (int run = 0; run < 2; run++) {
            PracticeTestActivity test = startTest(false, false);
            assertEquals(15, MainActivity.QUE.size());
            assertEquals(15, SqlLiteDbHelper.LangList.size());
            // An English load must hold no Gujarati rows.
            assertFalse(SqlLiteDbHelper.LangList.contains("2"));
            assertEquals(MainActivity.QUE.get(0), text(test, R.id.txtQue));
            assertEquals(MainActivity.OP1.get(0), text(test, R.id.txtView2));

            // Looks up each loaded question by its text; every column of that row must match the
            // parallel lists at the same index.
            SqlLiteDbHelper helper = new SqlLiteDbHelper(test);
            for (int i = 0; i < 15; i++) {
                RTOEXAM row = helper.Get_ContactDetails(MainActivity.QUE.get(i));
                assertEquals(row.opt_1, MainActivity.OP1.get(i));
                assertEquals(row.opt_2, MainActivity.OP2.get(i));
                assertEquals(row.opt_3, MainActivity.OP3.get(i));
                assertEquals(row.ans, MainActivity.ANS.get(i));
                assertEquals(row.img, MainActivity.IMG.get(i));
            }
        }
    }

    @Test
    public void lookupGivesTheWholeRowOrNull() throws Exception {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(RuntimeEnvironment.getApplication());
        // Copies the bundled database without going through MainActivity, and no openDataBase call
        // comes before the lookups.
        helper.CopyDataBaseFromAsset();
        RTOEXAM row = helper.Get_ContactDetails("This sign represents");
        assertEquals("One way", row.opt_1);
        assertEquals("No entry", row.opt_3);
        assertEquals("3", row.ans);
        assertEquals("img_no_entry", row.img);
        assertEquals("1", row.lang);
        // Text that matches no row gives null.
        assertNull(helper.Get_ContactDetails("Is this question in the bank?"));
    }

    @Test
    public void examModeGradesEachAnswerAndFinishesAfterTheFifteenth() {
        PracticeTestActivity test = startTest(true, false);
        // In exam mode, Next with no option chosen shows a toast and stays on question 1.
        next(test);
        assertEquals("First Select Option", ShadowToast.getTextOfLatestToast());
        assertEquals("Que 1:", text(test, R.id.textView1_queno));

        for (int i = 0; i < 15; i++) {
            // All fifteen answered wrong, so every graded entry must be "false".
            pick(test, false);
            next(test);
        }
        assertEquals(15, PracticeTestActivity.TRUEFALSE.size());
        assertFalse(PracticeTestActivity.TRUEFALSE.contains("true"));
        assertNotEquals(PracticeTestActivity.ANSWER.get(0), PracticeTestActivity.YOURANSWER.get(0));
        assertEquals(MainActivity.QUE.get(14), PracticeTestActivity.QUESTION.get(14));
        // After the fifteenth answer the button reads "Done", and the finish dialog waits for one
        // more press.
        assertEquals("Done", text(test, R.id.btn_next));
        assertNull(dialogTitle());

        next(test);
        assertEquals("Finish Exam", dialogTitle());
    }

    @Test
    public void examModePassesAtElevenRight() {
        PracticeTestActivity test = startTest(true, false);
        // Ten right answers open no dialog; the eleventh opens the pass dialog at once, before the
        // test ends.
        for (int i = 0; i < 10; i++) {
            pick(test, true);
            next(test);
        }
        assertNull(dialogTitle());
        pick(test, true);
        next(test);
        // btn_currect shows the running count of right answers.
        assertEquals("11", text(test, R.id.btn_currect));
        assertEquals("Congratulations !!", dialogTitle());
    }

    @Test
    public void practiceModeShowsTheAnswerThenMovesOn() {
        PracticeTestActivity test = startTest(false, false);
        // Practice mode uses a different toast text from exam mode.
        next(test);
        assertEquals("you have select atleast one option", ShadowToast.getTextOfLatestToast());

        int[] options = {R.id.txtView2, R.id.txtView3, R.id.txtView4};
        int ans = Integer.parseInt(MainActivity.ANS.get(0));
        // Reads the right option's text before picking, to compare it with the answer line
        // revealed later.
        String right = text(test, options[ans - 1]);
        pick(test, false);
        // In practice mode the first Next only reveals the answer. The right option turns green,
        // the picked one red, the options are disabled and the button reads "Done". The picked
        // option's index is ans % 3; for ans 3 the pick is option 1, at index 0.
        next(test);
        assertEquals("Ans - " + right, text(test, R.id.txtView5));
        assertEquals("Done", text(test, R.id.btn_next));
        assertEquals(GREEN, ((TextView) test.findViewById(options[ans - 1])).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) test.findViewById(options[ans % 3])).getCurrentTextColor());
        assertFalse(test.findViewById(R.id.button1).isEnabled());

        // The second Next moves on, clears the answer line, resets the colour to black and enables
        // the options again.
        next(test);
        assertEquals("Que 2:", text(test, R.id.textView1_queno));
        assertEquals(MainActivity.QUE.get(1), text(test, R.id.txtQue));
        assertEquals("", text(test, R.id.txtView5));
        assertEquals(Color.BLACK, ((TextView) test.findViewById(options[ans % 3])).getCurrentTextColor());
        assertEquals("Next", text(test, R.id.btn_next));
        assertTrue(test.findViewById(R.id.button1).isEnabled());

        // Each remaining question needs two presses; the last second press opens the finish dialog
        // with all 15 graded.
        for (int i = 1; i < 15; i++) {
            pick(test, false);
            next(test);
            next(test);
        }
        assertEquals(15, PracticeTestActivity.QUESTION.size());
        assertEquals("Finish Exam", dialogTitle());
    }

    @Test
    public void skipsFourQuestionsButNotAFifthNorAnAnsweredOne() {
        PracticeTestActivity test = startTest(false, false);
        // Four skips move to question 5; a fifth skip is refused with a toast and does not
        // advance.
        for (int i = 0; i < 4; i++) {
            test.findViewById(R.id.btn_skip).performClick();
        }
        assertEquals("Que 5:", text(test, R.id.textView1_queno));
        assertEquals(MainActivity.QUE.get(4), text(test, R.id.txtQue));

        test.findViewById(R.id.btn_skip).performClick();
        assertEquals("Sorry!! You have only 4 que skip", ShadowToast.getTextOfLatestToast());
        assertEquals("Que 5:", text(test, R.id.textView1_queno));

        test = startTest(false, false);
        // Once a question's answer has been revealed in practice mode, it can no longer be
        // skipped.
        pick(test, true);
        next(test);
        test.findViewById(R.id.btn_skip).performClick();
        assertEquals("you have already attempt ! this will be not skip", ShadowToast.getTextOfLatestToast());
        assertEquals("Que 1:", text(test, R.id.textView1_queno));

        // a pick before a skip is not taken as the answer to the next question
        test = startTest(true, false);
        // The pick on question 1 is dropped by the skip, so Next on question 2 without a new pick
        // shows the toast and nothing is graded.
        pick(test, true);
        test.findViewById(R.id.btn_skip).performClick();
        next(test);
        assertEquals("First Select Option", ShadowToast.getTextOfLatestToast());
        assertTrue(PracticeTestActivity.QUESTION.isEmpty());

        // skipping the fifteenth question ends the test like Next
        for (int i = 1; i < 14; i++) {
            pick(test, false);
            next(test);
        }
        test.findViewById(R.id.btn_skip).performClick();
        assertEquals("Que 15:", text(test, R.id.textView1_queno));
        assertEquals("Done", text(test, R.id.btn_next));
        next(test);
        assertEquals(13, PracticeTestActivity.QUESTION.size());
        assertEquals("Finish Exam", dialogTitle());
    }

    @Test
    public void countdownEndsInTheTimeUpDialog() {
        PracticeTestActivity test = startTest(true, false);
        // An exam starts at 15 minutes.
        assertEquals("15:00", text(test, R.id.txtTotaltime));
        idle(Duration.ofMinutes(5));
        // the tick lands just after the 5 minutes and the display rounds down
        assertEquals("09:59", text(test, R.id.txtRemaintime));
        assertNull(dialogTitle());
        // After 15 minutes in all, the remaining-time text and the dialog both report the time up.
        idle(Duration.ofMinutes(10));
        assertEquals("Time up!.", text(test, R.id.txtRemaintime));
        assertEquals("Time Up !!", dialogTitle());
    }

    @Test
    public void gujaratiTestIsInGujarati() {
        // Gujarati load: the labels, toast and time-up title come out in Gujarati, LangList holds
        // only "2", and the Next button uses the GujFonts typeface.
        PracticeTestActivity test = startTest(false, true);
        assertEquals(15, MainActivity.QUE.size());
        assertFalse(SqlLiteDbHelper.LangList.contains("1"));
        assertEquals("સવાલ 1:", text(test, R.id.textView1_queno));
        assertEquals("આગળ", text(test, R.id.btn_next));
        assertEquals("બાકી સમય", text(test, R.id.textView1));
        assertEquals(((TextView) test.findViewById(R.id.btn_next)).getTypeface(), test.GujFonts);

        next(test);
        assertEquals("તમે ઓછામાં ઓછા એક વિકલ્પ પસંદ કરો", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMinutes(15));
        assertEquals("સમય પૂરો", dialogTitle());
    }

    @Test
    public void solutionsListTheGradedQuestionsAndTheTimeTaken() {
        PracticeTestActivity test = startTest(true, false);
        pick(test, true);
        next(test);
        // Two minutes pass after the first answer and none after the others, so the time taken
        // must read 02:00.
        idle(Duration.ofMinutes(2));
        for (int i = 1; i < 15; i++) {
            pick(test, false);
            next(test);
        }
        // The extra Next opens the finish dialog; its negative button starts SolutionActivity and
        // finishes the test, and idling runs the work that button posts.
        next(test);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertTrue(test.isFinishing());

        Intent solutions = shadowOf(test).getNextStartedActivity();
        assertEquals(SolutionActivity.class.getName(), solutions.getComponent().getClassName());
        SolutionActivity activity = Robolectric.buildActivity(SolutionActivity.class, solutions).setup().get();
        LinearLayout list = activity.findViewById(R.id.solution_list);
        assertEquals("Time - 02:00", text(list, R.id.txtTime));
        // The first child is the time header, so the 15 question rows sit at children 1 to 15.
        assertEquals(16, list.getChildCount());
        for (int i = 0; i < 15; i++) {
            View item = list.getChildAt(i + 1);
            assertEquals((i + 1) + ". " + MainActivity.QUE.get(i), text(item, R.id.txtQue));
            assertEquals("Your Ans - " + PracticeTestActivity.YOURANSWER.get(i), text(item, R.id.txtYourAnswer));
            assertEquals("Ans - " + PracticeTestActivity.ANSWER.get(i), text(item, R.id.txtAnswer));
            // Only the first question was answered right.
            assertEquals(i == 0 ? "Right" : "Wrong", text(item, R.id.txtResult));
            assertEquals(MainActivity.IMG.get(i).isEmpty() ? View.GONE : View.VISIBLE,
                    item.findViewById(R.id.imgQueImage).getVisibility());
        }
    }

    @Test
    public void backReturnsToMainActivityAndStopsTheClock() throws InterruptedException {
        ActivityController<PracticeTestActivity> controller = start(true, false);
        PracticeTestActivity test = controller.get();
        idle(Duration.ofSeconds(14 * 60 + 31)); // the "00:30" tick starts the blinking
        // Back must finish the test and start MainActivity.
        test.onBackPressed();
        assertTrue(test.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        // Two samples, one real second apart and each after running due looper tasks, must show
        // the same visibility, so the blinking has stopped.
        View remain = test.findViewById(R.id.txtRemaintime);
        int[] seen = new int[2];
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1000);
            idle(Duration.ZERO);
            seen[i] = remain.getVisibility();
        }
        assertEquals(seen[0], seen[1]);

        // After the test is destroyed, a further minute must not open the time-up dialog, so the
        // countdown was stopped too.
        controller.pause().stop().destroy();
        idle(Duration.ofMinutes(1));
        assertNull(dialogTitle());
    }

    @Test
    public void bannerShowsWhenPlayServicesAnswer() {
        PracticeTestActivity test = startTest(true, false);
        // After setup in exam mode the banner is visible.
        assertEquals(View.VISIBLE, test.findViewById(R.id.test_adView).getVisibility());
    }
}
