/*
 * Robolectric tests of the Recharge activity, each started through open, which seeds a balance, a
 * zero PENDING entry, a signed-in user and a +91 preference, then waits for the balance to show.
 * The two request tests press the prepaid or Paytm button and run three seconds of main-looper
 * time. They then expect the amount moved from the balance into PENDING, a request entry and a
 * notice. requestChecks walks the input errors in the order the screen reports them.
 */
package obroren.com.Other;

import static obroren.com.Other.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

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
public class RechargeTest {

    /** Recharge for a signed-in user with this balance, once the balance shows. */
    private static Recharge open(String user, String balance) {
        Db.set(Db.WALLET, user, balance);
        Db.set(Db.WALLET, user + "PENDING", "0");
        Ui.signIn(user);
        RuntimeEnvironment.getApplication().getSharedPreferences("q1", Context.MODE_PRIVATE)
                .edit().putString("q2", "+91").commit();
        Recharge recharge = Robolectric.buildActivity(Recharge.class).setup().get();
        // Returns once the balance view reads exactly "₹ " plus the seeded text, e.g. "₹ 50" for
        // open(user, "50"), so later checks see that balance.
        Db.until(() -> text(recharge, R.id.yashpipaliya).equals("₹ " + balance));
        return recharge;
    }

    private static void carrier(Recharge recharge, int position) {
        ((Spinner) recharge.findViewById(R.id.spCountriess)).setSelection(position);
        // Idling runs the work the selection change posted to the main looper before the caller
        // asserts; position 2 shows "jio" in the first test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(Recharge recharge, int id) {
        return recharge.findViewById(id);
    }

    @Test
    public void prepaidRequestMovesTheAmountToPending() {
        String user = "9200000001";
        Recharge recharge = open(user, "50");
        assertEquals(user, text(recharge, R.id.g1));
        assertEquals("+91", text(recharge, R.id.myets));
        carrier(recharge, 2);
        assertEquals("jio", text(recharge, R.id.tw9));
        field(recharge, R.id.spCountris).setText("20");
        Ui.press(recharge, "PROCEED TO RECHARGE");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Runs delayed main-looper work due within three seconds; the wait after it expects 50
        // minus 20 = 30.0 left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Db.until(() -> "30.0".equals(Db.get(Db.WALLET, user)));
        // PENDING started at "0" in open, so it now holds exactly the 20.0 requested.
        assertEquals("20.0", Db.get(Db.WALLET, user + "PENDING"));
        assertEquals("+91 Simcard: jio money: 20.0", Db.get("https://requests.example/", user + ", Mobile " + user));
        assertEquals("1", Db.get("https://notifications.example/", user + "noti"));
        assertEquals("Recharge Requests!!", Db.get("https://notifications.example/", user + "bal3"));

        Dialog request = ShadowDialog.getLatestDialog();
        Ui.press(request.getWindow().getDecorView(), "OK");
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void paytmRequestMovesTheAmountAndNotifies() {
        String user = "9200000002";
        Recharge recharge = open(user, "5");
        Ui.press(recharge, "Paytm");
        assertTrue(Ui.shown(recharge, R.id.proceedto4));
        assertTrue(!Ui.shown(recharge, R.id.goner));
        field(recharge, R.id.spCountris).setText("1");
        Ui.press(recharge, "PROCEED TO PAYTM");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 5 minus 1 leaves 4.0, so Paytm accepts an amount of 1, while requestChecks has 0.5
        // refused.
        Db.until(() -> "4.0".equals(Db.get(Db.WALLET, user)));
        assertEquals("1.0", Db.get(Db.WALLET, user + "PENDING"));
        assertEquals("+91 money: 1.0", Db.get("https://requests.example/", user + " PAYTM " + user));
        NotificationManager notifications = (NotificationManager) recharge.getSystemService(Context.NOTIFICATION_SERVICE);
        // The request is also expected as a system notification with id 1.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("Recharge Request", posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void requestChecks() {
        Recharge recharge = open("9200000003", "8");
        EditText number = field(recharge, R.id.g1), amount = field(recharge, R.id.spCountris);
        Ui.press(recharge, "PROCEED TO RECHARGE");
        assertEquals("please select your card!", ShadowToast.getTextOfLatestToast());

        carrier(recharge, 4);
        // Number is checked before amount: both are empty here, only the number error is asserted,
        // and the empty amount is reported once the number is filled.
        number.setText("");
        Ui.press(recharge, "PROCEED TO RECHARGE");
        assertEquals("enter valid number", number.getError().toString());
        number.setText("9200000003");
        Ui.press(recharge, "PROCEED TO RECHARGE");
        assertEquals("enter valid amount", amount.getError().toString());
        amount.setText("5");
        // Clearing the error first makes the assertion prove this press set it again.
        amount.setError(null);
        Ui.press(recharge, "PROCEED TO RECHARGE");
        // 5 is under the balance of 8 yet refused, so this refusal comes from a minimum.
        assertEquals("not enaught balance!", amount.getError().toString());
        Db.set(Db.WALLET, "9200000003", null); // no balance stored
        amount.setError(null);
        Ui.press(recharge, "PROCEED TO RECHARGE");
        assertEquals("not enaught balance!", amount.getError().toString());

        Db.set(Db.WALLET, "9200000003", "40");
        Db.until(() -> text(recharge, R.id.yashpipaliya).equals("₹ 40"));
        // With 40 shown, 9 falls below the minimum and 41 above the balance; 20 passes on to the
        // number check, so the minimum is above 9 and at most 20.
        for (String tooMuchOrLittle : new String[] {"9", "41"}) {
            amount.setText(tooMuchOrLittle);
            amount.setError(null);
            Ui.press(recharge, "PROCEED TO RECHARGE");
            assertEquals("not enaught balance!", amount.getError().toString());
        }
        amount.setText("20");
        number.setText("1200000003");
        Ui.press(recharge, "PROCEED TO RECHARGE");
        assertEquals("please enter valid number", number.getError().toString());

        // Paytm: its own minimum
        Ui.press(recharge, "Paytm");
        // Paytm refuses 0.5 here but accepts 1 in the Paytm test.
        amount.setText("0.5");
        amount.setError(null);
        Ui.press(recharge, "PROCEED TO PAYTM");
        assertEquals("not enaught balance!", amount.getError().toString());

        // the prefix is set back to +91 when missing or bad
        EditText prefix = field(recharge, R.id.myets);
        // Each bad prefix is expected back as +91 once the prefix field is clicked.
        for (String bad : new String[] {"", "91", "+"}) {
            prefix.setText(bad);
            prefix.performClick();
            assertEquals("+91", prefix.getText().toString());
        }

        Ui.press(recharge, "Back");
        assertTrue(recharge.isFinishing());
    }
}
