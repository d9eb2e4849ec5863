/*
 * Runs a timed task that adds a fixed reward to the balance stored under the user's key. The first
 * banner's onAdLoaded starts a 15-second countdown, and when it ends button50l is enabled and the
 * progress bar removed. userListener keeps tips in step with the stored balance. no2 shows a
 * dialog only once tips is known. nex dismisses that dialog, stores tips + 0.05, starts Tasks and
 * finishes this activity.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import fortysync.com.theblnc.R;

import java.util.Locale;

public class tttaaasskkk111 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    String userKey;
    /**
     * Stored balance as text. It is null until the first snapshot arrives, and nex parses it as a
     * double.
     */
    String tips;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 15000 ms shows as 00:15 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 15000;
        /**
         * Kept so onDestroy can remove userListener from the reference it was added to.
         */
        Firebase mref;

    Button mButtonStartPause;
    Button mButtonReset;
    /**
     * Set only by no2, so nex depends on no2 having run first.
     */
    android.support.v7.app.AlertDialog dialogs;
    AdView ad,ad2;
    int fg = 0;
    InterstitialAd bigad;
    ValueEventListener userListener;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tttaaasskkk111);

        ad = new AdView(tttaaasskkk111.this);
        ad.setAdSize(AdSize.BANNER);
        ad.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_1");
        final RelativeLayout relativeLayout = findViewById(R.id.jop);
        relativeLayout.addView(ad);
        AdRequest re = new AdRequest.Builder().build();
        ad.loadAd(re);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The countdown only starts once the banner is shown
                updateCountDownText();
                // The first load finds mTimerRunning false, so the timer starts here.
                startPause();
                TextView waitView = findViewById(R.id.wait);
                waitView.setVisibility(View.GONE);

            }

            // A failed load starts nothing: the wait view stays visible and the countdown never
            // runs.
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        // This second banner's listener does nothing, so its loading has no effect on the timer.
        ad2 = new AdView(tttaaasskkk111.this);
        ad2.setAdSize(AdSize.BANNER);
        ad2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID_1");
        final RelativeLayout relativeLayout2 = findViewById(R.id.jop2);
        relativeLayout2.addView(ad2);
        AdRequest re2 = new AdRequest.Builder().build();
        ad2.loadAd(re2);
        ad2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        // Requested early so it may be ready when nex runs. If it is not, nex requests a fresh
        // load.
        bigad = new InterstitialAd(tttaaasskkk111.this);
        bigad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        AdRequest re3 = new AdRequest.Builder().build();
        bigad.loadAd(re3);

        SharedPreferences settings = getSharedPreferences("myPrefs", MODE_PRIVATE);
        // Falls back to "0" when no key was saved. The key picks the balance entry used below.
        userKey = settings.getString("keynames", "0");

        mTextViewCountDown = findViewById(R.id.text_view_countdown);
        mButtonStartPause = findViewById(R.id.button_start_pause);
        mButtonReset = findViewById(R.id.button_reset);
        // Setting the status bar colour needs API 21, hence the version check and the NewApi
        // suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.ROYALE_BLUE));
        }
                Firebase.setAndroidContext(getApplicationContext());
        Firebase balanceRef = new Firebase("https://wallet-db.example/" + userKey);

        userListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Fires with the current value and again on each change, so a write from nex also
                // updates tips.
                tips = dataSnapshot.getValue(String.class);
                if (tips == null) {
                    tips = "0"; // no balance stored yet
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        };
        mref = balanceRef;
        balanceRef.addValueEventListener(userListener);

    }
    public void no2(View view)
    {
        // While the balance is still loading, only a toast is shown and no dialog is built.
        if (tips == null) {
            Toast.makeText(this, "please wait, your balance is loading", Toast.LENGTH_SHORT).show();
            return;
        }
        android.support.v7.app.AlertDialog.Builder myDialogBuilder = new android.support.v7.app.AlertDialog.Builder(tttaaasskkk111.this);

        LayoutInflater inflater = tttaaasskkk111.this.getLayoutInflater();

        View viewInfl = inflater.inflate(R.layout.collect_dialog,null);

        myDialogBuilder.setView(viewInfl);

        dialogs = myDialogBuilder.create();
        dialogs.show();
        // Not cancelable, so back presses and outside taps leave the dialog open.
        dialogs.setCancelable(false);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is still null if the banner never loaded, hence the check.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mref.removeEventListener(userListener);
    }

    /**
     * Updated on every tick, so restarting after a pause continues from the remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    private void startTimer() {
        // Counts down from the time left, ticking once per second. Each tick redraws the text from
        // the value it passes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On finish, button50l becomes enabled with the active background and text colour,
                // and progressBar6 is hidden.
                mTimerRunning = false;


                Button button =  findViewById(R.id.button50l);
                button.setBackgroundResource(R.drawable.bluecoloronly);
                button.setEnabled(true);
                button.setTextColor(getResources().getColor(R.color.whitecolor));
                ProgressBar progressBar =  findViewById(R.id.progressBar6);
                progressBar.setVisibility(View.GONE);
            }
        }.start();

        mTimerRunning = true;
    }
    /**
     * Only called by startPause while running, which means startTimer has already created the
     * timer.
     */
    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    private void updateCountDownText() {
        // For example, 135000 ms is 135 s, which gives 2 and 15 and shows as 02:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    public void startPause(){
        if (mTimerRunning) {
            pauseTimer();
        } else {
            startTimer();
        }
    }

    public void nex(View view)
    {
        // Requires the dialog from no2, which is only built after tips has a value.
        dialogs.dismiss();

        SharedPreferences.Editor editor1 = getSharedPreferences("a", MODE_PRIVATE).edit();
        editor1.putString("b", "1");
        // apply writes in the background, so it does not hold up closing the screen.
        editor1.apply();


        // Adds the reward to the balance stored for this user
        double balance = Double.parseDouble(tips);
        // With tips "0" the new balance is 0.05, written as "0.05". A non-numeric tips makes
        // parseDouble throw before any write happens.
        double reward = 0.05;
        double newBalance = reward + balance;

        Firebase walletRef = new Firebase("https://wallet-db.example");
        // Overwrites the whole balance string, and userListener then receives the new value.
        walletRef.child(userKey).setValue(String.valueOf(newBalance));

        // finish does not return early, so the activity start, toast and ad code below still run.
        finish();
        Intent intent = new Intent(tttaaasskkk111.this,Tasks.class);
        startActivity(intent);

        Toast.makeText(tttaaasskkk111.this,"₹0.05 has been ADDED to MY WALLEY",Toast.LENGTH_SHORT).show();
        // Shows the interstitial if it is ready; otherwise it requests one more load.
        if (bigad.isLoaded()) {
            bigad.show();
            }else{
            AdRequest re3 = new AdRequest.Builder().build();
            bigad.loadAd(re3);

        }

    }

}
