/*
 * Robolectric tests of the screennew sign-in screen: signIn types a country code and number,
 * presses Continue with number, checks that the confirming dialog shows and presses its Continue.
 * Outcomes are read from SharedPreferences through pref, from wallet and mirror entries, and from
 * toasts, field errors and the next started activity. Other tests cover the refer-code box,
 * refused numbers, a missing network and Reload. Each open builds a fresh activity that reads what
 * earlier builds saved.
 */
package obroren.com.Other;

import static obroren.com.Other.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fortysync.com.theblnc.R;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Null when the key is absent, which the offline case uses to show nothing was saved.
     */
    private static String pref(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    private static screennew open() {
        return Robolectric.buildActivity(screennew.class).setup().get();
    }

    private static void type(screennew screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Types the number and presses continue, then continue in the dialog. */
    private static void signIn(screennew screen, String code, String number) {
        type(screen, R.id.ed1, code);
        type(screen, R.id.text1view, number);
        Ui.press(screen, "Continue with number");
        // An input refused before the dialog shows a toast instead, so signIn suits only inputs
        // the screen takes this far.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        Ui.press(confirm.getWindow().getDecorView(), "Continue");
    }

    @Test
    public void signInByPhoneWithReferCode() {
        String inviter = "9876500010", user = "9876500011";
        // The inviter is stored under 5550101 and the typed code is 555010; the test expects that
        // pairing to find the inviter and its 7.5 balance.
        Db.set(Db.WALLET, "5550101", inviter);
        Db.set(Db.WALLET, inviter, "7.5");
        screennew screen = open();
        Ui.press(screen, "Have a refer code?");
        type(screen, R.id.vifi, "555010");
        signIn(screen, "+91", user);
        assertEquals(user, pref("gets", "gets"));
        assertEquals("+91", pref("qe", "qe"));

        // Sign-in counts as done once the mirror entry for the user holds the user's number and
        // the new wallet entry holds "0"; only then is My_Points checked.
        Db.until(() -> user.equals(Db.get("https://mirror-db.example/", user)) && "0".equals(Db.get(Db.WALLET, user)));
        assertEquals(My_Points.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", pref("saved", "saved"));
        // keynames in myPrefs is the entry Ui.signIn writes, and q1/q2 the one RechargeTest's open
        // writes.
        assertEquals(user, pref("myPrefs", "keynames"));
        assertEquals(user, pref("my", "key"));
        assertEquals("+91", pref("q1", "q2"));
        // The refer code gets its own wait; the inviter's number and balance are checked after it
        // appears.
        Db.until(() -> "555010".equals(pref("code1", "code2")));
        assertEquals(inviter, pref("number", "number2"));
        assertEquals("7.5", pref("money", "money2"));

        // the typed number and code are filled in next time
        screennew again = open();
        assertEquals(user, text(again, R.id.text1view));
        assertEquals("+91", text(again, R.id.ed1));
    }

    @Test
    public void referCodeFindsTheInvitingUser() {
        String inviter = "9876500020";
        Db.set(Db.WALLET, "5550201", inviter);
        Db.set(Db.WALLET, inviter, "2.25");
        screennew screen = open();
        Ui.press(screen, "Have a refer code?");
        assertTrue(Ui.shown(screen, R.id.continuewithnumberl));
        type(screen, R.id.vifi, "555020");
        Ui.press(screen, "Verify code");

        // Success shows as vgone reading Done; 2.25 is saved as the inviter's balance text,
        // unchanged.
        Db.until(() -> text(screen, R.id.vgone).equals("Done"));
        assertEquals("code verified!", ShadowToast.getTextOfLatestToast());
        assertEquals(inviter, pref("number", "number2"));
        assertEquals("2.25", pref("money", "money2"));
        assertEquals("555020", pref("code1", "code2"));
    }

    @Test
    public void numberChecksAndRefusedNumber() {
        screennew screen = open();
        String[][] cases = {{"+91", "98765", "number is too short for india"},
                {"+91", "1234567890", "please enter Valid number"},
                {"", "9876543210", "please select countery code!"}};
        for (String[] c : cases) {
            type(screen, R.id.ed1, c[0]);
            type(screen, R.id.text1view, c[1]);
            Ui.press(screen, "Continue with number");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        // not now closes the dialog
        type(screen, R.id.ed1, "+91");
        type(screen, R.id.text1view, "9876500030");
        Ui.press(screen, "Continue with number");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Not now only dismisses; the number is then accepted with code 91 lacking the plus, which
        // passes the dialog and fails later with the verification toast.
        Ui.press(confirm.getWindow().getDecorView(), "Not now");
        assertFalse(confirm.isShowing());

        signIn(screen, "91", "9876500030");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("verification failed try again", ShadowToast.getTextOfLatestToast());

        // with no network the sending dialog closes too
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the sending dialog (the latest after Continue) is expected to
        // close once the looper idles, and no saved flag exists after any attempt here.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signIn(screen, "+91", "9876500030");
        Dialog sending = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sending.isShowing());
        assertEquals(null, pref("saved", "saved"));
    }

    @Test
    public void referCodeErrors() {
        screennew screen = open();
        Ui.press(screen, "Have a refer code?");
        EditText code = screen.findViewById(R.id.vifi);
        code.setText("123");
        Ui.press(screen, "Verify code");
        assertEquals("please enter 6-DIGIT refer code!", code.getError().toString());

        code.setText("555999");
        Ui.press(screen, "Verify code");
        // The error is unset right after pressing, so the condition checks for null first; a
        // refused code leaves the button text at Verify code.
        Db.until(() -> code.getError() != null && code.getError().toString().equals("invalid refer code"));
        assertEquals("Verify code", text(screen, R.id.vgone));
    }

    @Test
    public void reloadNeedsTheNetwork() {
        screennew screen = open();
        Ui.press(screen, "Reload");
        // peek leaves the intent for the get that follows; Reload is expected to start screennew
        // again.
        Db.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(screennew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Ui.press(screen, "Reload");
        assertEquals("please check your connection!!", ShadowToast.getTextOfLatestToast());
    }
}
