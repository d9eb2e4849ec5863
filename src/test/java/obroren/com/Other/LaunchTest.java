/*
 * Checks where screen1 leads after its delay. Without a saved sign-in it goes to screennew, with
 * the saved preference holding "1" it goes to My_Points, and if destroyed first it starts nothing.
 */
package obroren.com.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private String nextScreen() {
        screen1 splash = Robolectric.buildActivity(screen1.class).setup().get();
        // Four seconds of looper time let the splash delay elapse before the next started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserGoesToSignIn() {
        assertEquals(screennew.class.getName(), nextScreen());
    }

    @Test
    public void leavingTheSplashOpensNothing() {
        ActivityController<screen1> splash = Robolectric.buildActivity(screen1.class).setup();
        // Destroying the splash before the delay must cancel the pending start, so no activity is
        // recorded.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void savedSignInGoesHome() {
        // commit writes synchronously, so the preference exists before the splash is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("saved", Context.MODE_PRIVATE)
                .edit().putString("saved", "1").commit();
        assertEquals(My_Points.class.getName(), nextScreen());
    }
}
