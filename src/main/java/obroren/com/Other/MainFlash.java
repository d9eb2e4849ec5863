/*
 * Hosts the invite screen: a pager with the single Invite tab, a toolbar with an up button, the
 * user's wallet balance and a share action. Two persistent listeners are attached in onCreate. One
 * keeps referlink in step with a link node in a second database and writes placeholder text there
 * when the node is absent; the other shows the balance from the wallet node at the stored user
 * key. Sharing uses the refer code that Invite_fragment saves to preferences, so copyclick has a
 * real code only after that fragment's listener has run.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import fortysync.com.theblnc.R;

public class MainFlash extends AppCompatActivity implements RewardedVideoAdListener{

    Spinner countrySpinner;
    EditText inputField;
    TextView prep1,prep2;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * userKey is read once in onCreate and handed to Recharge; Refcode is re-read from preferences
     * on every share.
     */
    String userKey,Refcode;
    /**
     * Holds "0" until the link listener first fires, then whatever that node holds.
     */
    String referlink = "0";
    ViewPager viewPager;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainflash);

        viewPager = findViewById(R.id.viewpaper_ides);
        // add the tabs
        ViewPagerAdapter tabsPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Only one tab is added, so the pager shows the Invite fragment alone.
        tabsPagerAdapter.AddFragment(new Invite_fragment(),"Invite");
        viewPager.setAdapter(tabsPagerAdapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The toolbar was just installed as the action bar, so this is expected to hold; the
        // assert checks it only when assertions are enabled.
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        prep1 = findViewById(R.id.button80);
        prep2 = findViewById(R.id.button8);
        countrySpinner = findViewById(R.id.spCountriess);
        inputField = findViewById(R.id.g1);

        SharedPreferences settings = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Read before any listener is attached, because both the balance path and the Recharge
        // extra are built from it.
        userKey = settings.getString("keynames", "0");


        Firebase.setAndroidContext(getApplicationContext());
        Firebase st = new Firebase("https://alerts-db.example/"+"Rate Us link");

        st.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String data = dataSnapshot.getValue(String.class);

                // Assigned before the null check; when the node is missing, the write below stores
                // placeholder text there, and the listener's next call copies that text into
                // referlink.
                referlink = data;
                if (referlink == null) {

                    new Firebase("https://alerts-db.example/").child("Rate Us link").setValue("Add Rate us link here");

                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });


        MobileAds.initialize(this,"");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The activity is its own rewarded-ad listener, and it is registered before
        // loadRewardedVideoAd so that load callbacks arrive here.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        Firebase.setAndroidContext(this.getApplicationContext());

        Firebase ref = new Firebase("https://wallet-db.example/"+userKey);
        ref.addValueEventListener(new ValueEventListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // get user balance
                String balance = dataSnapshot.getValue(String.class);

                // no balance stored yet
                if (balance == null) {
                    return;
                }

                // set user balance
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

                // hide all balance views by default
                balanceView1.setVisibility(View.GONE);
                balanceView2.setVisibility(View.GONE);
                balanceView3.setVisibility(View.GONE);
                balanceView4.setVisibility(View.GONE);
                balanceView5.setVisibility(View.GONE);

                // The stored string must parse as a number, or this throws NumberFormatException
                // after the five texts are already set.
                double integerValue = Double.parseDouble(balance);

                // Picks one view by the size of the balance: 7.5 shows the first, 250 the third,
                // 9999 the fourth, and 10000 or more the fifth; negative balances also land in the
                // first.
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
                    // Only the fifth view is switched on, relying on the hide-all step above for
                    // the other four.
                    balanceView5.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    /**
     * Requests an ad for the instance built in onCreate; the result reaches only the empty
     * callbacks below.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("", new AdRequest.Builder().build());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        //respond to menu item selection
        switch (menuItem.getItemId()) {
            // The toolbar's up button closes this activity; because the case breaks rather than
            // returns, the event still goes on to the superclass.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Opens Recharge and passes the user key read in onCreate as the "user_key" extra.
     */
    public void redde(View view) {

        Intent intent = new Intent(this, Recharge.class);
        intent.putExtra("user_key", userKey);
        startActivity(intent);

    }



    public void copyclick(View view) {

        // the fragment stores the code once it has made it
        SharedPreferences settings1 = getSharedPreferences("refercode", Context.MODE_PRIVATE);
        // Stays "0" until Invite_fragment has generated and saved a code.
        Refcode = settings1.getString("refercode", "0");

        // Any exception while building or starting the chooser is caught and ignored, so the
        // method just returns.
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Both values are taken at click time: referlink as the link listener last set it, and
            // Refcode as just read.
            String shareBody = "Hey, i have The Balance App that gives you Free mobile Recharge, Earn Rewards, And more in One App! Can you Try it : "+referlink+", My refer code is : "+Refcode;
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Refer to"));
        } catch(Exception e) {
        }

    }

    /**
     * These callbacks are required by RewardedVideoAdListener; none of them acts, so a finished
     * video grants nothing here.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

}
