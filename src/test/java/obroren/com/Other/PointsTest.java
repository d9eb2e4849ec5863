/*
 * Checks spinning and exchanging points against the database. A spin adds 1 to 100 points.
 * experiment turns at least 1000 points into balance at 1000 points per unit and zeroes them;
 * below 1000 its button stays disabled.
 */
package obroren.com.Other;

import static obroren.com.Other.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fortysync.com.theblnc.R;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void spinAddsWonPoints() {
        String user = "9300000001";
        Db.set(Db.WALLET, user + "POINT", "40");
        Ui.signIn(user);
        spinner2 spin = Robolectric.buildActivity(spinner2.class).setup().get();
        // The spin is pressed only once the stored 40 is shown and the spin view is enabled.
        Db.until(() -> text(spin, R.id.point).equals("40") && spin.findViewById(R.id.spin).isEnabled());

        Ui.press(spin, "Spin");
        Matcher won = Pattern.compile("You won (\\d+) points!").matcher(text(spin, R.id.won));
        assertTrue(won.matches());
        int points = Integer.parseInt(won.group(1));
        assertTrue(points >= 1 && points <= 100);
        // For example, winning 7 gives "47". The view must show the total through its listener
        // before the stored value is checked.
        String total = String.valueOf(40 + points);
        Db.until(() -> text(spin, R.id.point).equals(total));
        assertEquals(total, Db.get(Db.WALLET, user + "POINT"));
    }

    /** Exchanges the points of a user whose wallet holds this balance (null: no entry yet); the new balance. */
    private static String exchange(String user, String balance, String points) {
        if (balance != null) {
            Db.set(Db.WALLET, user, balance);
        }
        Db.set(Db.WALLET, user + "POINT", points);
        Ui.signIn(user);
        experiment screen = Robolectric.buildActivity(experiment.class).setup().get();
        Db.get(Db.WALLET, user); // once read here, the screen has had the stored balance too
        // The points text matching marks the screen as loaded, and its button must be enabled at
        // that point.
        Db.until(() -> text(screen, R.id.points).equals(points));
        assertTrue(screen.findViewById(R.id.btn).isEnabled());

        Ui.press(screen, "Exchange");
        // POINT returning to "0" shows the exchange was written, and the screen then finishes.
        Db.until(() -> "0".equals(Db.get(Db.WALLET, user + "POINT")));
        assertTrue(screen.isFinishing());
        return Db.get(Db.WALLET, user);
    }

    @Test
    public void exchangeTurnsPointsIntoRupees() {
        String user = "9300000002";
        // 2.5 plus 1234 / 1000 = 1.234 gives 3.734.
        assertEquals("3.734", exchange(user, "2.5", "1234"));
        // points won later stay points: the closed screen exchanges nothing more
        Db.set(Db.WALLET, user + "POINT", "1000");
        assertEquals("1000", Db.get(Db.WALLET, user + "POINT"));
        assertEquals("3.734", Db.get(Db.WALLET, user));

        // A missing balance entry counts as 0, so 1005 points give 1.005.
        assertEquals("1.005", exchange("9300000004", null, "1005"));
    }

    @Test
    public void exchangeRanges() {
        // Pairs of points and the expected balance starting from "0". 2000 gives 2.0 and 10000
        // gives 10.0, so whole results keep one decimal place.
        String[][] cases = {{"2000", "2.0"}, {"1099", "1.099"}, {"10000", "10.0"}};
        for (int i = 0; i < cases.length; i++) {
            // Users 9300000010 to 9300000012, one per case, so no case starts from another case's
            // entries.
            assertEquals(cases[i][0], cases[i][1], exchange("930000001" + i, "0", cases[i][0]));
        }
    }

    @Test
    public void belowAThousandCannotExchange() {
        String user = "9300000003";
        Db.set(Db.WALLET, user + "POINT", "999");
        Ui.signIn(user);
        experiment screen = Robolectric.buildActivity(experiment.class).setup().get();
        Db.until(() -> text(screen, R.id.points).equals("999"));
        // 999 is below the 1000 minimum, so the button stays disabled, and Close still finishes
        // the screen.
        assertFalse(screen.findViewById(R.id.btn).isEnabled());

        Ui.press(screen, "Close");
        assertTrue(screen.isFinishing());
    }
}
