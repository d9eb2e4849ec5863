/*
 * Shows the signed-in user's points and lets a spin add a random win to them. onCreate reads the
 * user key from preferences and listens to the key+POINT entry in the wallet database. Once a
 * value arrives, the listener shows it and enables the spin view. spin then writes the new sum
 * back, and the same listener shows the new total.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import fortysync.com.theblnc.R;

import java.util.Random;

public class spinner2 extends AppCompatActivity {

    /**
     * userKey falls back to "0" when no key was saved. points stays null until the first snapshot
     * arrives, and spin parses it.
     */
    String userKey, points;
    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner2);

        SharedPreferences settings = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        userKey = settings.getString("keynames", "0");

        // the user's points, as My_Points reads them
        Firebase.setAndroidContext(getApplicationContext());
        Firebase st = new Firebase("https://wallet-db.example/" + userKey + "POINT");
        st.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                points = dataSnapshot.getValue(String.class);

                // A missing entry is created as "0". That write fires this listener again, which
                // then shows 0 and enables spinning.
                if (points != null) {
                    TextView pointView = findViewById(R.id.point);
                    pointView.setText(points);
                    findViewById(R.id.spin).setEnabled(true);
                } else
                    new Firebase("https://wallet-db.example/").child(userKey + "POINT").setValue("0");
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    // each spin wins 1 to 100 points, added to the user's points
    @SuppressLint("SetTextI18n")
    public void spin(View view) {
        // nextInt(100) gives 0 to 99, so won is 1 to 100. With "40" stored and won = 7, total is
        // "47".
        int won = random.nextInt(100) + 1;
        String total = String.valueOf(Integer.parseInt(points) + won);
        new Firebase("https://wallet-db.example/").child(userKey + "POINT").setValue(total);

        TextView wonView = findViewById(R.id.won);
        wonView.setText("You won " + won + " points!");
    }
}
