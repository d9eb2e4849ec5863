/*
 * Robolectric tests of the Tasks list and its five task screens. SCREENS, DONE and ROWS are
 * parallel arrays indexed by task 0 to 4: the screen a row opens, the preferences file, key and
 * value marking the task done, and the row's view id. markDone writes done values before a list is
 * built, and pref and done read them back.
 */
package obroren.com.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fortysync.com.theblnc.R;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static final Class<?>[] SCREENS = {tttaaasskkk111.class, ttasskk2.class, ttasskk3.class, ttasskk4.class, ttasskk5.class};
    /**
     * Task 2, for example, is done when file "e" holds "3" under key "f".
     */
    private static final String[][] DONE = {{"a", "b", "1"}, {"c", "d", "2"}, {"e", "f", "3"}, {"g", "h", "4"}, {"i", "j", "5"}};
    private static final int[] ROWS = {R.id.b11, R.id.b22, R.id.b33, R.id.b44, R.id.b55};

    private static void markDone(int... tasks) {
        for (int t : tasks) {
            RuntimeEnvironment.getApplication().getSharedPreferences(DONE[t][0], Context.MODE_PRIVATE)
                    .edit().putString(DONE[t][1], DONE[t][2]).commit();
        }
    }

    /**
     * A missing key reads "0", the same as a reset task.
     */
    private static String pref(int task) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(DONE[task][0], Context.MODE_PRIVATE)
                .getString(DONE[task][1], "0");
    }

    private static boolean done(Tasks list, int task) {
        View row = list.findViewById(ROWS[task]);
        // Done means disabled and with a background inflated from the gj6 drawable.
        return !row.isEnabled() && shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.gj6;
    }

    private static void assertOnScreen(View view) {
        // A positive height and a true global visible rectangle mean some part of the view lies
        // inside the window.
        assertTrue(view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void listShowsDoneTasksAndOpensEachTask() {
        markDone(0, 2);
        Tasks list = Robolectric.buildActivity(Tasks.class).setup().get();
        assertTrue(done(list, 0));
        assertFalse(done(list, 1));
        assertTrue(done(list, 2));
        assertFalse(Ui.shown(list, R.id.myio2));

        for (int t = 0; t < 5; t++) {
            Ui.press(list, "Task " + (t + 1));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own press.
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertEquals(SCREENS[t].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void resetShowsOnlyWhenAllFiveAreDone() {
        markDone(0, 1, 2, 3);
        assertFalse(Ui.shown(Robolectric.buildActivity(Tasks.class).setup().get(), R.id.myio2));

        markDone(4);
        // Four done leaves myio2 hidden; a list built after the fifth shows myio.
        Tasks list = Robolectric.buildActivity(Tasks.class).setup().get();
        assertTrue(Ui.shown(list, R.id.myio));
        Ui.press(list, "Reset tasks");
        assertFalse(Ui.shown(list, R.id.myio2));
        for (int t = 0; t < 5; t++) {
            assertTrue(list.findViewById(ROWS[t]).isEnabled());
            assertEquals("0", pref(t));
        }
    }

    @Test
    public void eachTaskPaysAfterTheCountdown() throws Exception {
        for (int t = 0; t < 5; t++) {
            // the first and last users have a balance, the others no wallet entry yet
            String user = "91000000" + t, start = t == 0 || t == 4 ? "1.0" : null;
            if (start != null) {
                Db.set(Db.WALLET, user, start);
            }
            Ui.signIn(user);
            Activity task = (Activity) Robolectric.buildActivity(SCREENS[t].asSubclass(Activity.class),
                    new Intent().putExtra("jordan", user)).setup().get();
            // The screen's tips field is read by reflection and must become non-null before the
            // claim button is checked; an IllegalAccessException is rethrown as an AssertionError
            // to fail the test.
            java.lang.reflect.Field balance = SCREENS[t].getDeclaredField("tips");
            Db.until(() -> {
                try {
                    return balance.get(task) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            View claim = task.findViewById(R.id.button50l);
            assertFalse(claim.isEnabled());
            // Sixteen seconds of main-looper time are expected to end the countdown: claim
            // enabled, wait hidden, countdown and button on screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            assertTrue(claim.isEnabled());
            assertFalse(Ui.shown(task, R.id.wait));
            assertOnScreen(task.findViewById(R.id.text_view_countdown));
            assertOnScreen(claim);

            Ui.press(task, "Claim reward");
            Dialog collect = ShadowDialog.getLatestDialog();
            Ui.press(collect.getWindow().getDecorView(), "Collect");
            assertEquals(DONE[t][2], pref(t));
            assertEquals("₹0.05 has been ADDED to MY WALLEY", ShadowToast.getTextOfLatestToast());
            assertEquals(Tasks.class.getName(), shadowOf(task).getNextStartedActivity().getComponent().getClassName());
            // The reward is 0.05: 1.0 becomes 1.05 for the first and last users, and a user with
            // no entry ends at 0.05.
            String paid = start == null ? "0.05" : "1.05";
            Db.until(() -> paid.equals(Db.get(Db.WALLET, user)));
        }
    }
}
