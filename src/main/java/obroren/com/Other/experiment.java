/*
 * Turns a user's reward points, kept in the Firebase realtime database, into added balance at 1000
 * points per whole unit. onCreate loads the user key from preferences, and Point_Firebase then
 * attaches two lasting listeners. One shows the points and enables the button R.id.btn at 1000 or
 * more. The other caches the current balance in a field. A click on Add reads the points once
 * more, adds points divided by 1000 to the cached balance, writes the new balance, resets the
 * points to "0" and closes the screen. Both values are stored in the database as text.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import fortysync.com.theblnc.R;

public class experiment extends AppCompatActivity {

    /**
     * Holds the points reference created by the latest Add call.
     */
    Firebase fb;
    /**
     * Both database nodes are built from this key: the node named by the key alone holds the
     * balance, and the key followed by "POINT" holds the points.
     */
    String userKey;
    /**
     * Once the balance listener has fired, this field is never null again, because a missing
     * balance node is cached as "0".
     */
    String balance; // null until the stored balance has arrived

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange);
        // Falls back to "0" when no key was ever stored, so the nodes read are then "0" and
        // "0POINT".
        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", Activity.MODE_PRIVATE);
        userKey = sharedPreferences.getString("keynames", "0");
        // setStatusBarColor needs API 21, so older devices keep the default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.reds));

        }


        // Called only after userKey is set, because both database paths are built from it.
        Point_Firebase();
    }

    /**
     * Registers two lasting listeners that fire once with the current data and again on every
     * later change, so the points view, the button state and the cached balance stay current while
     * the screen is open.
     */
    @SuppressLint("NewApi")
    public void Point_Firebase() {

        // The legacy Firebase client needs the Android context before any Firebase reference is
        // made, so this call comes first.
        Firebase.setAndroidContext(getApplicationContext());
        Firebase point = new Firebase("https://wallet-db.example/" + userKey + "POINT");
        // here jo exact data chaiye wo lelegi
        point.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The points are stored as a string, so they are read back as String; the result
                // is null when the node does not exist.
                String value = dataSnapshot.getValue(String.class);
                if (value != null) {
                    TextView pointsView = findViewById(R.id.points);
                    pointsView.setText(value);

                    // Integer.parseInt throws NumberFormatException if the stored text is not a
                    // whole number, and that exception is thrown inside this callback.
                    int correctpoint = Integer.parseInt(value);
                    // At 1000 or more the button is enabled and restyled with the redblack
                    // background and white text. Below 1000 it is only disabled, so styling set by
                    // an earlier higher value stays in place.
                    if (correctpoint >= 1000) {

                        TextView exchangeButton = findViewById(R.id.btn);
                        exchangeButton.setEnabled(true);
                        exchangeButton.setBackgroundResource(R.color.redblack);



                        exchangeButton.setTextColor(getResources().getColor(R.color.whitecolor));


                    } else{

                        TextView button = findViewById(R.id.btn);
                        button.setEnabled(false);

                    }
                } else {
                    // A missing points node is created as "0". That write fires this listener
                    // again with "0", which reaches the disabled-button branch.
                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                    mydata1.child(userKey + "POINT").setValue("0");
                }
            }
            @Override
            public void onCancelled(FirebaseError firebaseError) {


            }

        });

        // user balance
        Firebase.setAndroidContext(getApplicationContext());
        // The local variable shadows the balance field, which is why the callback below writes
        // through experiment.this.
        Firebase balance = new Firebase("https://wallet-db.example/" + userKey);
        balance.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot1) {
                String value = dataSnapshot1.getValue(String.class);
                // A missing balance node counts as "0" rather than staying null, so the guard in
                // Add passes once this listener has fired.
                experiment.this.balance = value == null ? "0" : value;
            } // user balance

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }

        });
    }

        /**
         * Converts the user's points into balance. Nothing happens until the cached balance is
         * loaded. Below 1000 points, or when the read fails, nothing is written and the screen
         * stays open. A missing points node is created as "0".
         */
        @SuppressLint("NewApi")
    public void Add(View v) {
            // Double.parseDouble would throw NullPointerException on a null balance, so a click
            // before the balance listener has fired only shows a toast.
            if (balance == null) {
                Toast.makeText(experiment.this, "please wait, your balance is loading", Toast.LENGTH_SHORT).show();
                return;
            }
            Firebase.setAndroidContext(getApplicationContext());
            // A single-value read runs the conversion once per click with the points as they are
            // now, and does not run again when the reset to "0" below changes the node.
            fb = new Firebase("https://wallet-db.example/" + userKey+"POINT");
            // here jo exact data chaiye wo lelegi
            fb.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String value = dataSnapshot.getValue(String.class);
                    if (value != null) {


                        int correctpoint = Integer.parseInt(value);
                        // Below 1000 points no branch runs, and the button should already be
                        // disabled by the listener in Point_Firebase.
                        if (correctpoint >= 1000) {


                            // Covers 1000 to 1999: the leading digit gives the whole units, and
                            // the remainder from 0 to 999 is turned into thousandths by padding it
                            // with zeros inside a decimal string. Values from 10000 to 19999 also
                            // start with "1", but their remainder is over 999, so no inner branch
                            // matches and the 7000 branch below handles them.
                            if (value.startsWith("1")) {

                                int point = correctpoint - 1000;

                                // A one-digit remainder gets two padding zeros: 1007 gives point
                                // 7, the text "0.007", and a total of 1.007.
                                if (point >= 0 && point <= 9) {
                                    String m = "0.00" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 1;
                                    double total = point2 + ads;
                                    // With a cached balance of "2.5" and 1007 points, the new
                                    // balance is about 3.507. The double is turned into text with
                                    // String.valueOf, so it always has a decimal point, for
                                    // example "3.507" or "4.0".
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    // The new balance is written first and the points are reset
                                    // second; these are two separate writes, and the points node
                                    // is not checked again before the balance is replaced.
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0");
                                    // Closes the screen right after the two writes are queued,
                                    // without waiting for the database to confirm them.
                                    finish();
                                } else if (point >= 10 && point <= 99) {

                                    // A two-digit remainder gets one padding zero: 1045 gives
                                    // "0.045" and a total of 1.045.
                                    String m = "0.0" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 1;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // reset to zero
                                    finish();



                                } else if (point >= 100 && point <= 999) {
                                    // A three-digit remainder is used as it is: 1123 gives "0.123"
                                    // and 1.123, and 1100 gives "0.100", which parses to 0.1.
                                    String m = "0." + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 1;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s); // new update
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // point data update
                                    finish();

                                }
                            }
                            // Covers 2000 to 2999 with 2 whole units: 2350 gives point 350, then
                            // "0.350", then 2.35 added to the balance.
                            if (value.startsWith("2")) {

                                int point = correctpoint - 2000;

                                // 2004 gives point 4, then "0.004", then 2.004.
                                if (point >= 0 && point <= 9) {
                                    String m = "0.00" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 2;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0");
                                    finish();
                                } else if (point >= 10 && point <= 99) {

                                    // 2060 gives point 60, then "0.060", then 2.06.
                                    String m = "0.0" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 2;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // reset to zero
                                    finish();



                                } else if (point >= 100 && point <= 999) {
                                    String m = "0." + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 2;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s); // new update
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // point data update
                                    finish();

                                }
                            }


                            // Covers 3000 to 3999 with 3 whole units; 3005 gives "0.005" and adds
                            // 3.005.
                            if (value.startsWith("3")) { // 3000

                                int point = correctpoint - 3000;
                                if (point >= 0 && point <= 9) {
                                    String m = "0.00" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 3;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0");
                                    finish();
                                } else if (point >= 10 && point <= 99) {

                                    // 3099 gives point 99, then "0.099", then 3.099.
                                    String m = "0.0" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 3;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // reset to zero
                                    finish();



                                } else if (point >= 100 && point <= 999) {
                                    // 3999 gives "0.999" and adds 3.999, the most this block can
                                    // add.
                                    String m = "0." + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 3;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s); // new update
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // point data update
                                    finish();

                                }
                            }


                            // Covers 4000 to 4999 with 4 whole units; 4080 gives point 80, then
                            // "0.080", then 4.08.
                            if (value.startsWith("4")) { // 4000

                                int point = correctpoint - 4000;
                                if (point >= 0 && point <= 9) {
                                    String m = "0.00" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 4;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0");
                                    finish();
                                } else if (point >= 10 && point <= 99) {

                                    String m = "0.0" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 4;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // reset to zero
                                    finish();



                                } else if (point >= 100 && point <= 999) {
                                    // 4500 gives "0.500", which parses to 0.5, and adds 4.5.
                                    String m = "0." + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 4;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s); // new update
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // point data update
                                    finish();

                                }
                            }


                            // Covers 5000 to 5999 with 5 whole units; 5999 gives point 999 and
                            // adds 5.999.
                            if (value.startsWith("5")) { // 5000

                                int point = correctpoint - 5000;
                                // 5001 gives "0.001" and adds 5.001.
                                if (point >= 0 && point <= 9) {
                                    String m = "0.00" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 5;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0");
                                    finish();
                                } else if (point >= 10 && point <= 99) {

                                    String m = "0.0" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 5;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // reset to zero
                                    finish();



                                } else if (point >= 100 && point <= 999) {
                                    String m = "0." + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 5;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s); // new update
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // point data update
                                    finish();

                                }
                            }


                            // Covers 6000 to 6999 with 6 whole units; exactly 6000 gives point 0,
                            // then "0.000", and adds 6.0.
                            if (value.startsWith("6")) { // 6000 ->

                                int point = correctpoint - 6000;
                                if (point >= 0 && point <= 9) {
                                    String m = "0.00" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 6;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0");
                                    finish();
                                } else if (point >= 10 && point <= 99) {

                                    String m = "0.0" + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 6;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s);
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // reset to zero
                                    finish();



                                } else if (point >= 100 && point <= 999) {
                                    String m = "0." + "" + point;
                                    double point2 = Double.parseDouble(m);
                                    double ads = 6;
                                    double total = point2 + ads;
                                    double pyni_ki_daulat = Double.parseDouble(balance);
                                    double total_balance = pyni_ki_daulat + total;
                                    String s = String.valueOf(total_balance);
                                    Firebase mydata = new Firebase("https://wallet-db.example/");
                                    mydata.child(userKey).setValue(s); // new update
                                    Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                    mydata1.child(userKey + "POINT").setValue("0"); // point data update
                                    finish();

                                }
                            }

                            // Every value of 7000 or more is divided by 1000.0 directly: 7250 adds
                            // 7.25, and 12345 adds 12.345 after the "1" block above matched
                            // nothing. Each value from 1000 to 6999 is converted by exactly one
                            // digit block and never reaches this branch, so points are added only
                            // once.
                            if (correctpoint >= 7000) { // 7000 and more, at the same rate
                                double total_balance = Double.parseDouble(balance) + correctpoint / 1000.0;
                                String s = String.valueOf(total_balance);
                                Firebase mydata = new Firebase("https://wallet-db.example/");
                                mydata.child(userKey).setValue(s);
                                Firebase mydata1 = new Firebase("https://wallet-db.example/");
                                mydata1.child(userKey + "POINT").setValue("0");
                                finish();
                            }

                        }
                    } else {
                        // As in the lasting listener, a missing points node is created as "0"; the
                        // screen stays open in this case.
                        Firebase mydata1 = new Firebase("https://wallet-db.example/");
                        mydata1.child(userKey + "POINT").setValue("0");
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {


                }

            });
        }



    /**
     * Click handler that closes the screen with a fade-in and fade-out transition.
     */
    public void over(View z){
        finish();
        super.overridePendingTransition(R.transition.fade_in, R.transition.fade_out);
        finish();
        super.onBackPressed();




    }
    @Override
    protected void onDestroy() {
        // finish() is called while the activity is already being destroyed, before the superclass
        // runs its own teardown.
        finish();
        super.onDestroy();

    }
    @Override
    public void onBackPressed() {
        // The default back action finishes the activity, and the transition set right after it
        // makes the screen close with a fade instead of the default animation.
        super.onBackPressed();
        super.overridePendingTransition(R.transition.fade_in, R.transition.fade_out);

    }

}
