/*
 * Test helpers that act as a user: signIn stores a number under keynames in myPrefs, text and
 * shown read a view by id, and press clicks the view found by its label.
 */
package obroren.com.Other;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** Test helper: what a user sees and presses. */
final class Ui {
    static void signIn(String user) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .edit().putString("keynames", user).commit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Presses the view labelled so, as its layout wires it. */
    static void press(View root, String label) {
        // The first match of a depth-first walk wins, and hidden views are searched too; with no
        // match, fail throws before performClick.
        View found = find(root, label);
        if (found == null) {
            fail("no view labelled " + label);
        }
        found.performClick();
    }

    static void press(Activity activity, String label) {
        press(activity.getWindow().getDecorView(), label);
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            // A label that is not clickable itself passes the click one level up, to its parent,
            // clickable or not.
            return view.isClickable() ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Ui() {
    }
}
