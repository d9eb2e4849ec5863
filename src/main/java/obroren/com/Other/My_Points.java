/*
 * Shows the user's wallet balance, pending balance and points, each kept live by its own
 * persistent listener. Each listener watches a node named from the stored user key, with "PENDING"
 * or "POINT" appended for the last two. A node that does not exist yet is created with "0", and
 * that write fires the same listener again, so the screen then shows the zero. Balances go into
 * one of five views chosen by size, while points count up from zero in an animation. onCreate must
 * read the key before wiring the listeners; the other methods open further screens with custom
 * transitions.
 */
package obroren.com.Other;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fortysync.com.theblnc.R;

@SuppressLint("NewApi")
public class My_Points extends AppCompatActivity {




    /**
     * points holds the latest raw point string and userKey the key read in onCreate; both are
     * shared with the listener callbacks.
     */
    String points,userKey;
    Toolbar toolbar;
    AdView ad;
    /**
     * Set by the point listener just before startCountAnimation, which uses it as the animation's
     * end value.
     */
    int targetPoints;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my__points);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The banner is built in code and added to the layout's container before the request is
        // made.
        ad = new AdView(this);
        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId("YOUR_AD_UNIT_ID");

        RelativeLayout layout = findViewById(R.id.jop);
        layout.addView(ad);


        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);

        //getting values from sharedpreferences
        SharedPreferences settings = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Must be read here, before the three wiring calls below, because every listener path is
        // built from it; with no stored key the paths are "0", "0PENDING" and "0POINT".
        userKey = settings.getString("keynames", "0");

        // wiring the pending point balance pipeline function  :D
        Panding_Firebase();

        // wiring the point balance pipeline function  :D
        Point_Firebase();

        // wiring the money balance pipeline function  :D
        Balance_Firebase();

    }

    /**
     * Attaches a persistent listener to the wallet node at the user key, which holds the balance
     * as a string.
     */
    public void Balance_Firebase(){

        Firebase.setAndroidContext(this.getApplicationContext());
        Firebase ref = new Firebase("https://wallet-db.example/"+userKey);
        ref.addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String balance = dataSnapshot.getValue(String.class);

                // A missing node takes the else branch, which stores "0" under the key; the
                // listener then fires again with "0" and shows the first view.
                if (balance != null) {


                    TextView balanceView1;
                    balanceView1 = findViewById(R.id.yashpipaliya);
                    balanceView1.setText("₹ "+balance);

                    TextView balanceView2;
                    balanceView2 = findViewById(R.id.yashpipaliya2);
                    balanceView2.setText("₹ "+balance);

                    TextView balanceView3;
                    balanceView3 = findViewById(R.id.yashpipaliya3);
                    balanceView3.setText("₹ "+balance);

                    TextView balanceView4;
                    balanceView4 = findViewById(R.id.yashpipaliya4);
                    balanceView4.setText("₹ "+balance);

                    TextView balanceView5;
                    balanceView5 = findViewById(R.id.yashpipaliya5);
                    balanceView5.setText("₹ "+balance);

                    balanceView1.setVisibility(View.GONE);
                    balanceView2.setVisibility(View.GONE);
                    balanceView3.setVisibility(View.GONE);
                    balanceView4.setVisibility(View.GONE);
                    balanceView5.setVisibility(View.GONE);

                    // A non-numeric string throws NumberFormatException here, after the five texts
                    // are set.
                    double integerValue = Double.parseDouble(balance);

                    // Below 10 shows the first view, below 100 the second, below 1000 the third,
                    // below 10000 the fourth, otherwise the fifth; 42.5 shows the second.
                    if(integerValue < 10) {
                        balanceView1.setVisibility(View.VISIBLE);
                        balanceView2.setVisibility(View.GONE);
                        balanceView3.setVisibility(View.GONE);
                        balanceView4.setVisibility(View.GONE);
                        balanceView5.setVisibility(View.GONE);
                    }

                    else if(integerValue < 100) {
                        balanceView1.setVisibility(View.GONE);
                        balanceView2.setVisibility(View.VISIBLE);
                        balanceView3.setVisibility(View.GONE);
                        balanceView4.setVisibility(View.GONE);
                        balanceView5.setVisibility(View.GONE);
                    }

                    else if(integerValue < 1000) {
                        balanceView1.setVisibility(View.GONE);
                        balanceView2.setVisibility(View.GONE);
                        balanceView3.setVisibility(View.VISIBLE);
                        balanceView4.setVisibility(View.GONE);
                        balanceView5.setVisibility(View.GONE);
                    }

                    else if(integerValue < 10000) {
                        balanceView1.setVisibility(View.GONE);
                        balanceView2.setVisibility(View.GONE);
                        balanceView3.setVisibility(View.GONE);
                        balanceView4.setVisibility(View.VISIBLE);
                        balanceView5.setVisibility(View.GONE);
                    }
                    else {
                        // Only the fifth view is switched on; the other four stay hidden from the
                        // step above.
                        balanceView5.setVisibility(View.VISIBLE);
                    }

                } else
                    new Firebase("https://wallet-db.example/").child(userKey).setValue("0");
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Listens to the points node, which is the user key with "POINT" appended.
     */
    public void Point_Firebase(){

        Firebase.setAndroidContext(getApplicationContext());
        Firebase st = new Firebase("https://wallet-db.example/"+userKey+"POINT");

        st.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                points = dataSnapshot.getValue(String.class);


                // A missing node is created with "0"; the repeated callback then sets the text to
                // "0" and animates from 0 to 0.
                if (points != null) {
                    TextView pointView = findViewById(R.id.point);
                    pointView.setText(points);
                    // Points must be a whole number in int range: "12.5" or a non-numeric value
                    // throws NumberFormatException after the text is already set.
                    targetPoints = Integer.parseInt(points);
                    // The text set above is overwritten at once by the animation starting at 0,
                    // and every change restarts the count from 0.
                    startCountAnimation();

                } else
                    new Firebase("https://wallet-db.example/").child(userKey+"POINT").setValue("0");
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Same shape as Balance_Firebase, but on the node with "PENDING" appended and with its own
     * five pending views.
     */
    public void Panding_Firebase(){

        Context context = getApplicationContext();
        // Expected to be non-null here; the assert checks this only when assertions are enabled.
        assert context != null;
        Firebase.setAndroidContext(context);
        Firebase st = new Firebase("https://wallet-db.example/"+userKey+"PENDING");

        st.addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String balance = dataSnapshot.getValue(String.class);

                if (balance != null) {
                    TextView pendingView1;
                    pendingView1 = findViewById(R.id.pending);
                    pendingView1.setText("₹ "+balance);

                    TextView pendingView2;
                    pendingView2 = findViewById(R.id.pending2);
                    pendingView2.setText("₹ "+balance);

                    TextView pendingView3;
                    pendingView3 = findViewById(R.id.pending3);
                    pendingView3.setText("₹ "+balance);

                    TextView pendingView4;
                    pendingView4 = findViewById(R.id.pending4);
                    pendingView4.setText("₹ "+balance);

                    TextView pendingView5;
                    pendingView5 = findViewById(R.id.pending5);
                    pendingView5.setText("₹ "+balance);

                    pendingView1.setVisibility(View.GONE);
                    pendingView2.setVisibility(View.GONE);
                    pendingView3.setVisibility(View.GONE);
                    pendingView4.setVisibility(View.GONE);
                    pendingView5.setVisibility(View.GONE);

                    double integerValue = Double.parseDouble(balance);

                    // A pending value of 0 or 9.99 shows the first view, 1500 the fourth, and
                    // 25000 the fifth.
                    if(integerValue < 10) {
                        pendingView1.setVisibility(View.VISIBLE);
                        pendingView2.setVisibility(View.GONE);
                        pendingView3.setVisibility(View.GONE);
                        pendingView4.setVisibility(View.GONE);
                        pendingView5.setVisibility(View.GONE);
                    }

                    else if(integerValue < 100) {
                        pendingView1.setVisibility(View.GONE);
                        pendingView2.setVisibility(View.VISIBLE);
                        pendingView3.setVisibility(View.GONE);
                        pendingView4.setVisibility(View.GONE);
                        pendingView5.setVisibility(View.GONE);
                    }

                    else if(integerValue < 1000) {
                        pendingView1.setVisibility(View.GONE);
                        pendingView2.setVisibility(View.GONE);
                        pendingView3.setVisibility(View.VISIBLE);
                        pendingView4.setVisibility(View.GONE);
                        pendingView5.setVisibility(View.GONE);
                    }

                    else if(integerValue < 10000) {
                        pendingView1.setVisibility(View.GONE);
                        pendingView2.setVisibility(View.GONE);
                        pendingView3.setVisibility(View.GONE);
                        pendingView4.setVisibility(View.VISIBLE);
                        pendingView5.setVisibility(View.GONE);
                    }
                    else {
                        pendingView5.setVisibility(View.VISIBLE);
                    }
                } else
                    new Firebase("https://wallet-db.example/").child(userKey+"PENDING").setValue("0");
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Opens Recharge with no extras and replaces the default transition with the open/close pair.
     */
    public void recharge(View view) {

        Intent i1 = new Intent(this, Recharge.class);
        startActivity(i1);
        overridePendingTransition(R.transition.activity_open_enter, R.transition.activity_close_exit);

    }

    /**
     * Counts the point view from 0 to targetPoints over 2000 ms, writing each animated int as
     * text; a negative target counts down instead.
     */
    private void startCountAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(0,targetPoints);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Looks up the view on every frame; the text is the animator's current Integer.
                TextView textView = findViewById(R.id.point);
                textView.setText(animation.getAnimatedValue().toString());
            }
        });
        animator.start();
    }

    /**
     * Each navigation handler from here on starts another screen and then sets its transition;
     * this one uses a fade.
     */
    public void exchange(View view) {
        startActivity(new Intent(this, experiment.class));
        overridePendingTransition(R.transition.fade_in, R.transition.fade_out);
    }

    public void spint(View view) {
        startActivity(new Intent(this, spinner2.class));
        overridePendingTransition (R.transition.activity_open_enter,R.transition.activity_close_exit);
    }

    public void task (View view) {
        startActivity(new Intent(this, Tasks.class));
        overridePendingTransition (R.transition.activity_open_enter,R.transition.activity_close_exit);
    }

    /**
     * Opens MainFlash, where the refer code is shared.
     */
    public void invite (View view) {
        startActivity(new Intent(this, MainFlash.class));
        overridePendingTransition (R.transition.activity_open_enter,R.transition.activity_close_exit);
    }
}
