/*
 * Reaches the database through the same client the app uses, and each call blocks until its
 * callback has run. The client delivers callbacks on the main thread, and under Robolectric they
 * run only when the main looper is idled, so waiting means idling and polling.
 */
package obroren.com.Other;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Test helper: reads and writes the database stand-in through the real client, and waits on the main looper. */
final class Db {
    static final String WALLET = "https://wallet-db.example/";

    /**
     * Polls every 20 ms for up to 15 s and fails the test on timeout. The condition is checked
     * right after idling, so the callbacks it depends on have had their chance to run.
     */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void set(String db, String key, String value) {
        AtomicBoolean written = new AtomicBoolean();
        // The completion callback runs on success and on error alike, so set returns in both
        // cases.
        ref(db, key).setValue(value, (error, ref) -> written.set(true));
        until(written::get);
    }

    static String get(String db, String key) {
        AtomicBoolean read = new AtomicBoolean();
        AtomicReference<String> value = new AtomicReference<>();
        ref(db, key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue(String.class));
                read.set(true);
            }

            @Override
            public void onCancelled(FirebaseError error) {
                read.set(true);
            }
        });
        until(read::get);
        return value.get();
    }

    private static Firebase ref(String db, String key) {
        // The client needs an Android context before any reference is made, so it is set on every
        // call.
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        return new Firebase(db).child(key);
    }

    private Db() {
    }
}
