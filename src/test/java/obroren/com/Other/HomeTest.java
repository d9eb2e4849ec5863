/*
 * Checks several things: what My_Points shows for a user with wallet, pending and point entries,
 * that Recharge shows the same balance, which activity each labelled button starts, and which
 * entries a new user ends up with.
 */
package obroren.com.Other;

import static obroren.com.Other.Ui.shown;
import static obroren.com.Other.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import fortysync.com.theblnc.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void showsWalletPendingAndPointsAndOpensEachScreen() {
        String user = "9000000001";
        Db.set(Db.WALLET, user, "12.5");
        Db.set(Db.WALLET, user + "PENDING", "3");
        Db.set(Db.WALLET, user + "POINT", "250");
        Ui.signIn(user);
        My_Points home = Robolectric.buildActivity(My_Points.class).setup().get();

        Db.until(() -> shown(home, R.id.yashpipaliya2) && shown(home, R.id.pending));
        assertEquals("₹ 12.5", text(home, R.id.yashpipaliya2));
        // With a balance present, yashpipaliya2 carries it and yashpipaliya is hidden.
        assertFalse(shown(home, R.id.yashpipaliya));
        assertEquals("₹ 3", text(home, R.id.pending));
        // Points are asserted only after three more seconds of looper time, so their display is
        // expected to lag the balances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("250", text(home, R.id.point));

        // what one screen reads is what another wrote: Recharge shows the same balance
        Recharge recharge = Robolectric.buildActivity(Recharge.class).setup().get();
        Db.until(() -> text(recharge, R.id.yashpipaliya).equals("₹ 12.5"));

        // Each pair is a button label and the simple class name of the activity that pressing it
        // must start.
        String[][] buttons = {{"Recharge", "Recharge"}, {"Exchange points", "experiment"},
                {"Spin", "spinner2"}, {"Tasks", "Tasks"}, {"Invite", "MainFlash"}};
        for (String[] button : buttons) {
            Ui.press(home, button[0]);
            assertEquals("obroren.com.Other." + button[1],
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newUserGetsZeroEntries() {
        String user = "9000000002";
        Ui.signIn(user);
        My_Points home = Robolectric.buildActivity(My_Points.class).setup().get();

        // Without any entries, both amounts read ₹ 0, and the screen is expected to have created
        // the POINT entry as "0".
        Db.until(() -> text(home, R.id.yashpipaliya).equals("₹ 0") && text(home, R.id.pending).equals("₹ 0"));
        assertEquals("0", Db.get(Db.WALLET, user + "POINT"));
    }
}
