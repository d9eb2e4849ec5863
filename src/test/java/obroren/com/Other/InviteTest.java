/*
 * Checks MainFlash for a signed-in user: the refer code it shows, the wallet entries it writes for
 * that code, the share text built from the link in the alerts database, the hand-off of the user
 * key to Recharge, and closing through the home menu item.
 */
package obroren.com.Other;

import static obroren.com.Other.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fortysync.com.theblnc.R;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private static final String ALERTS = "https://alerts-db.example/";

    /**
     * The code view showing the expected code marks the screen as loaded, so later assertions
     * start from there.
     */
    private static MainFlash open(String user, String code) {
        Ui.signIn(user);
        MainFlash invite = Robolectric.buildActivity(MainFlash.class).setup().get();
        Db.until(() -> text(invite, R.id.code).equals(code));
        return invite;
    }

    @Test
    public void invitesWithTheReferCode() {
        String user = "9876543210";
        Db.set(Db.WALLET, user, "15");
        Db.set(ALERTS, "Rate Us link", "https://app.example/get");
        MainFlash invite = open(user, "296299");
        assertEquals("₹ 15", text(invite, R.id.yashpipaliya2));
        // The screen is expected to write the user key under the code followed by "1", and the
        // code under itself.
        Db.until(() -> user.equals(Db.get(Db.WALLET, "2962991")));
        assertEquals("296299", Db.get(Db.WALLET, "296299"));

        Ui.press(invite, "Share invite");
        // The started intent is a chooser, so the actual share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Can you Try it : https://app.example/get, My refer code is : 296299"));

        Ui.press(invite, "Recharge");
        Intent recharge = shadowOf(invite).getNextStartedActivity();
        assertEquals(Recharge.class.getName(), recharge.getComponent().getClassName());
        assertEquals(user, recharge.getStringExtra("user_key"));

        shadowOf(invite).clickMenuItem(android.R.id.home);
        assertTrue(invite.isFinishing());
    }

    @Test
    public void keyWithLeadingSpaceAndMissingLink() {
        String user = " 12345";
        Db.set(Db.WALLET, user, "1");
        // With the link cleared, the screen is expected to store a default text in its place. A
        // key with a leading space must still get its code entry.
        Db.set(ALERTS, "Rate Us link", null);
        open(user, "617260");
        Db.until(() -> user.equals(Db.get(Db.WALLET, "6172601")));
        Db.until(() -> "Add Rate us link here".equals(Db.get(ALERTS, "Rate Us link")));
    }
}
