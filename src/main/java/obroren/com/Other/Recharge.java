/*
 * Lets the user spend an in-app balance kept in Firebase, either as a mobile recharge (carrier
 * chosen from a spinner) or as a transfer to a wallet number, by filing a request record. onCreate
 * attaches live listeners that keep the fields tips (balance) and PENDING (already requested
 * amount) in step with the database, and wires the tabs, spinner and buttons. A valid submit shows
 * a processing dialog and starts two timers. time5 ends first and swaps that dialog for a loading
 * dialog. time6 or time7 ends later, closes the loading dialog, writes the reduced balance and the
 * larger pending total, and stores the request. accountKey, read from preferences, keys every
 * database path.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fortysync.com.theblnc.R;

import java.util.concurrent.TimeUnit;

/**
 * One screen instance allows at most one submitted request, because nothing in this class clears
 * rechargeStarted.
 */
public class Recharge extends AppCompatActivity {
    //DECLARE WIDGETS AND VARIABLES AND DIALOGS AND FIRBASOR

    TextView amountHiderView;

    /**
     * Country-prefix field; its text leads every request string, and mob() resets it.
     */
    EditText ertd;

    /**
     * prep1 and prep2 are the two tab labels. The selected tab gets the prepaidbg background and
     * colour; the other gets prepaidbg2 and newc.
     */
    TextView prep1;

    TextView prep2;

    /**
     * Hidden on the wallet tab. Its position decides the carrier label shown in selectedCarrier.
     */
    Spinner carrierSpinner;

    /**
     * Holds the target number. When the saved key does not start with a space, it is prefilled
     * with accountKey.
     */
    EditText numberField;

    String carrierName;

    /**
     * Holds the carrier label; "no card" blocks a mobile recharge until a real carrier is picked.
     */
    TextView selectedCarrier;

    /**
     * Amount entry; it is parsed as a double by validation and again when the timers finish.
     */
    EditText amountInput;

    /**
     * Processing dialog, created on submit and dismissed by time5's onFinish.
     */
    AlertDialog dialogs;

    AlertDialog dialogsb;

    /**
     * Latest balance as text from the balance listener; it is "0" until the first snapshot, and
     * again whenever the node is absent.
     */
    String tips = "0";

    /**
     * Pending total as text from the pending listener; time6 and time7 add the new amount to it.
     */
    String PENDING = "0";

    /**
     * Loading dialog, created in time5's onFinish and dismissed in time6 or time7's onFinish.
     */
    AlertDialog aadial;

    /**
     * Set to 1 on the first accepted submit, so every later tap in this instance passes validation
     * but sends nothing.
     */
    int rechargeStarted = 0;

    Firebase mref;

    int requestSent = 0;

    /**
     * Request counter as text, read from preference "noti2". Each accepted submit increments it
     * and writes it back.
     */
    String noti;

    InterstitialAd mInterstitialAd;

    /**
     * Prefix saved under preference "q2"; it is copied into ertd on start.
     */
    String savedPrefix;

    /**
     * Saved under "keynames" with default "0". It is used as the child name, or name prefix, for
     * balance, pending, notification and request entries.
     */
    String accountKey;

    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
//SUPER CLASS, CONTENT VIEW
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_recharge);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad is loaded now so it can be shown at the end of a request, about 2.9 seconds after
        // submit.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SharedPreferences settings5 = getSharedPreferences("noti1", Context.MODE_PRIVATE);
        noti = settings5.getString("noti2", "0");
        //VARIABLE FETCH
        SharedPreferences uprefix = getSharedPreferences("q1", Context.MODE_PRIVATE);
        savedPrefix = uprefix.getString("q2", "0");
        SharedPreferences settings1 = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        accountKey = settings1.getString("keynames", "0");
        ///VERSION CHECKING
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.black));
        }
        SharedPreferences settings = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        accountKey = settings.getString("keynames", "0");
        //WIDGETS ASSIGN
        final Button proceedto4 = findViewById(R.id.proceedto4);
        proceedto4.setVisibility(View.GONE);
        final Button proceedto = findViewById(R.id.proceedto);
        //PRESSED STATE BACKGROUNDS
        proceedto.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Swaps the background while the finger is down and restores it on release.
                // Returning false lets the click listener still get the tap.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    proceedto.setBackgroundResource(R.drawable.prepaidbg3);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    proceedto.setBackgroundResource(R.drawable.prepaidbg);
                }

                return false;
            }
        });
        proceedto4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    proceedto4.setBackgroundResource(R.drawable.prepaidbg3);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    proceedto4.setBackgroundResource(R.drawable.prepaidbg);
                }

                return false;
            }
        });
        proceedto.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            //ON CLICK CODE
            @Override
            public void onClick(View v) {

                // Runs on every tap, before any check. It overwrites the entry under accountKey
                // with prefix, carrier label and amount, joined by spaces.
                Firebase currentd = new Firebase("https://recharge-requests.example");
                final String request = ertd.getText().toString() + " " + selectedCarrier.getText().toString() + " " + amountInput.getText().toString();
                currentd.child(accountKey).setValue(request);
                Button proceedButton = findViewById(R.id.proceedto);
                // When the label reads "Done", the tap only shows the chearup dialog and restores
                // the label; no request is made.
                if (proceedButton.getText().toString().equals("Done")) {
                    AlertDialog.Builder pr = new AlertDialog.Builder(Recharge.this, R.style.CustomDialog);
                    pr.setView(getLayoutInflater().inflate(R.layout.chearup, null));
                    dialogsb = pr.create();
                    dialogsb.show();
                    dialogsb.setCancelable(false);
                    proceedButton.setText("PROCEED TO RECHARGE");
                } else {
//CONDITIONS TO APPLY
                    if (selectedCarrier.getText().toString().equals("no card")) {
                        Toast.makeText(getApplicationContext(), "please select your card!", Toast.LENGTH_SHORT).show();
                    } else {
                        if (numberField.getText().toString().isEmpty()) {
                            numberField.setError("enter valid number");
                        } else if (amountInput.getText().toString().isEmpty()) {
                            amountInput.setError("enter valid amount");
                        } else {
                            // Both values are parsed only after the empty checks. tips is never
                            // null here, because the listener replaces a missing value with "0".
                            double y2 = Double.parseDouble(amountInput.getText().toString());
                            double y1 = Double.parseDouble(tips);
                            // A mobile recharge needs a balance of at least 10 and an amount from
                            // 10 up to the balance. For example, balance 15 with amount 12 passes,
                            // while amount 20 or amount 8 gets "not enaught balance!".
                            if (y1 >= 10) {
                                if (numberField.getText().toString().isEmpty()) {
                                    Toast.makeText(getApplicationContext(), "enter valid number!", Toast.LENGTH_SHORT).show();
                                    dialogs.dismiss();
                                }
                                if (amountInput.getText().toString().isEmpty()) {
                                    Toast.makeText(Recharge.this, "please enter valid amount!", Toast.LENGTH_SHORT).show();
                                }
                                if (y2 >= 10 && y2 <= y1) {

                                    // Numbers beginning with 1, 2 or 3 are rejected. Any other
                                    // first digit reaches the submit branch.
                                    if (numberField.getText().toString().startsWith("1")) {
                                        numberField.setError("please enter valid number");
                                    } else if (numberField.getText().toString().startsWith("2")) {
                                        numberField.setError("please enter valid number");
                                    } else if (numberField.getText().toString().startsWith("3")) {
                                        numberField.setError("please enter valid number");
                                    } else if (rechargeStarted != 1) {
                                        AlertDialog.Builder bck = new AlertDialog.Builder(Recharge.this, R.style.CustomDialog);
                                        bck.setView(getLayoutInflater().inflate(R.layout.precessing, null));
                                        dialogs = bck.create();
                                        dialogs.show();
                                        dialogs.setCancelable(false);
                                        requestSent = 1;
                                        rechargeStarted = 1;
                                        // Bumps the stored counter, for example "3" to "4". The
                                        // new value goes to preferences and to the
                                        // accountKey+"noti" entry, next to the title and message
                                        // entries bal3 and bal4.
                                        int i = Integer.parseInt(noti);
                                        i += 1;
                                        final String Values = String.valueOf(i);
                                        SharedPreferences YN1 = getSharedPreferences("noti1", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor3 = YN1.edit();
                                        editor3.putString("noti2", Values);
                                        editor3.apply();
                                        Firebase current2 = new Firebase("https://notifications.example/");
                                        current2.child(accountKey + "noti").setValue(Values);
                                        Firebase current3c = new Firebase("https://notifications.example/");
                                        current3c.child(accountKey + "bal3").setValue("Recharge Requests!!");

                                        Firebase current3d = new Firebase("https://notifications.example/");
                                        current3d.child(accountKey + "bal4").setValue("You will receive recharge withine 5-6 hours.");

                                        SharedPreferences YN3 = getSharedPreferences("n3", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor8 = YN3.edit();
                                        // Sets flag "n4" in preferences "n3" to "1" for every
                                        // accepted request.
                                        editor8.putString("n4", "1");
                                        editor8.apply();
                                        // time6 (2900 ms) is started alongside time5 (1500 ms).
                                        // time5 must end first, because it creates aadial, which
                                        // time6 dismisses.
                                        time6();
                                        time5();
                                    }
                                } else {
                                    amountInput.setError("not enaught balance!");
                                }
                            } else {
                                amountInput.setError("not enaught balance!");
                            }
                        }

                    }
                }

            }
        });
//WIDGETS ASSIGN

        amountHiderView = findViewById(R.id.amounthider);

        prep1 = findViewById(R.id.button80);
        prep2 = findViewById(R.id.button8);

        ertd = findViewById(R.id.myets);
        carrierSpinner = findViewById(R.id.spCountriess);

        numberField = findViewById(R.id.g1);
        numberField.requestFocus();
        // The default key "0" does not start with a space, so a fresh install also prefills: the
        // prefix with savedPrefix and the number with "0".
        if (!accountKey.startsWith(" ")) {
            ertd.setText(savedPrefix);
            numberField.setText(accountKey);
        }
//RADIO BUTTON CLICK METHOD
        RadioGroup radio = findViewById(R.id.grop);
        // Does the same tab switch as prepaid() and pay(), and also updates the minimum-amount
        // note. The note says 10 on the mobile tab and 5 on the wallet tab, matching the balance
        // thresholds in the two submit paths.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
// This will get the radiobutton that has changed in its check state

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.r1) {
                    final Button proceedto4 = findViewById(R.id.proceedto4);
                    final Button proceedto = findViewById(R.id.proceedto);

                    prep1.setBackgroundResource(R.drawable.prepaidbg);

                    prep2.setBackgroundResource(R.drawable.prepaidbg2);
                    prep1.setTextColor(getResources().getColor(R.color.prepaidbg));
                    prep2.setTextColor(getResources().getColor(R.color.newc));


                    numberField.setHint("Mobile Number");
                    // The mobile tab shows the carrier spinner and the goner section, and makes
                    // proceedto the active submit button.
                    carrierSpinner.setVisibility(View.VISIBLE);
                    LinearLayout goner = findViewById(R.id.goner);
                    goner.setVisibility(View.VISIBLE);
                    TextView minimumText = findViewById(R.id.y2j);
                    minimumText.setText("* you need to atleast ₹10 to recharge");

                    proceedto4.setVisibility(View.GONE);
                    proceedto.setVisibility(View.VISIBLE);


                } else if (checkedId == R.id.r2) {


                    final Button proceedto4 = findViewById(R.id.proceedto4);
                    final Button proceedto = findViewById(R.id.proceedto);

                    prep2.setBackgroundResource(R.drawable.prepaidbg);

                    prep1.setBackgroundResource(R.drawable.prepaidbg2);
                    prep1.setTextColor(getResources().getColor(R.color.newc));
                    prep2.setTextColor(getResources().getColor(R.color.prepaidbg));
                    LinearLayout goner = findViewById(R.id.goner);
                    goner.setVisibility(View.GONE);
                    TextView minimumText = findViewById(R.id.y2j);
                    minimumText.setText("* you need to atleast ₹5 to recharge");
                    numberField.setHint("Paytm number");
//DISABLING THE OPTIONS
                    carrierSpinner.setVisibility(View.GONE);
                    proceedto4.setVisibility(View.VISIBLE);
                    proceedto.setVisibility(View.GONE);
                }
            }
        });

        amountInput = findViewById(R.id.spCountris);
        // Waits 1550 ms on a background thread, then hides the loader on the UI thread. The null
        // check covers a layout without that view.
        Thread t = new Thread() {
            public void run() {
//HIDE THE LOADER AFTER A SHORT DELAY
                try {
                    sleep(1550);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout loader = findViewById(R.id.loader);
                            if (loader != null) {
                                loader.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }
        };

        t.start();
        // The Android context is set before the Firebase references created below.
        Firebase.setAndroidContext(getApplicationContext());
        Firebase ref0 = new Firebase("https://wallet-db.example/" + accountKey);
        ValueEventListener balance = new ValueEventListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Fires once with the current value and then on every change, including the
                // balance this screen writes itself in time6 and time7.
                tips = dataSnapshot.getValue(String.class);

                if (tips != null) {
//BALANCE CHECKING
                    TextView balanceView = findViewById(R.id.yashpipaliya);
                    // Only a present value is displayed. A missing node keeps the old text and
                    // falls back to "0" for the checks.
                    balanceView.setText("₹ " + tips);
                } else {
                    tips = "0"; // no balance stored
                }


            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Toast.makeText(Recharge.this, firebaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        ref0.addValueEventListener(balance);
        Firebase.setAndroidContext(getApplicationContext());
        Firebase ref0w = new Firebase("https://wallet-db.example/" + accountKey + "PENDING");
        ValueEventListener pendingListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
//CHECK PENDING ITEMS
                PENDING = dataSnapshot.getValue(String.class);

                // A missing pending node is created as "0". That write fires this listener again,
                // now with "0".
                if (PENDING == null) {
                    Firebase current3 = new Firebase("https://wallet-db.example/");
                    current3.child(accountKey + "PENDING").setValue("0");
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        };
        ref0w.addValueEventListener(pendingListener);

        /// spinner listener:
        selectedCarrier = findViewById(R.id.tw9);
//ONITEMSELECTION
        carrierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
//CARRIER TYPE MACKING
                switch (position) {
                    case 0:
                        selectedCarrier.setText("no card");
                        break;
                    case 1:
                        selectedCarrier.setText("vodafone");
                        carrierName = selectedCarrier.getText().toString();
                        break;
                    case 2:
                        selectedCarrier.setText("jio");
                        carrierName = selectedCarrier.getText().toString();
                        break;
                    case 3:
                        selectedCarrier.setText("idea");
                        carrierName = selectedCarrier.getText().toString();
                        break;
                    case 4:
                        selectedCarrier.setText("airtel");
                        carrierName = selectedCarrier.getText().toString();
                        break;
                    case 5:
                        selectedCarrier.setText("reliance");
                        carrierName = selectedCarrier.getText().toString();
                        break;
                    case 6:
                        selectedCarrier.setText("bsnl");
                        carrierName = selectedCarrier.getText().toString();
                        break;
                    case 7:
                        selectedCarrier.setText("aircel");
                        carrierName = selectedCarrier.getText().toString();
                        break;
                    default:
//DEFAULT
                        selectedCarrier.setText("docomo");
                        carrierName = selectedCarrier.getText().toString();
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes this screen and opens My_Points. Other items go to the base
        // class.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            Intent h = new Intent(Recharge.this, My_Points.class);
            startActivity(h);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same tab switch as the r1 branch of the radio listener, but it leaves the minimum-amount
     * note unchanged.
     */
    public void prepaid(View view) {
        final Button proceedto4 = findViewById(R.id.proceedto4);
        final Button proceedto = findViewById(R.id.proceedto);

        prep1.setBackgroundResource(R.drawable.prepaidbg);

        prep2.setBackgroundResource(R.drawable.prepaidbg2);
        prep1.setTextColor(getResources().getColor(R.color.prepaidbg));
        prep2.setTextColor(getResources().getColor(R.color.newc));

        numberField.setHint("Mobile Number");
        carrierSpinner.setVisibility(View.VISIBLE);
        LinearLayout goner = findViewById(R.id.goner);
        goner.setVisibility(View.VISIBLE);
        proceedto4.setVisibility(View.GONE);
        proceedto.setVisibility(View.VISIBLE);
    }

    /**
     * Same tab switch as the r2 branch of the radio listener, again without touching the
     * minimum-amount note.
     */
    public void pay(View view) {
        final Button proceedto4 = findViewById(R.id.proceedto4);
        final Button proceedto = findViewById(R.id.proceedto);

        prep2.setBackgroundResource(R.drawable.prepaidbg);

        prep1.setBackgroundResource(R.drawable.prepaidbg2);
        prep1.setTextColor(getResources().getColor(R.color.newc));
        prep2.setTextColor(getResources().getColor(R.color.prepaidbg));
        LinearLayout goner = findViewById(R.id.goner);
        goner.setVisibility(View.GONE);
        numberField.setHint("Paytm number");
//DISABLING THE OPTIONS
        carrierSpinner.setVisibility(View.GONE);
        proceedto4.setVisibility(View.VISIBLE);
        proceedto.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void paytmrc(View view) {
        Button proceedButton = findViewById(R.id.proceedto);
        if (proceedButton.getText().toString().equals("Done")) {

            proceedButton.setText("PROCEED TO RECHARGE");
        } else {
//CONDITIONS TO APPLY
            if (numberField.getText().toString().isEmpty()) {
                numberField.setError("enter valid number");
            } else if (amountInput.getText().toString().isEmpty()) {
                amountInput.setError("enter valid amount");
            } else {
                double y2 = Double.parseDouble(amountInput.getText().toString());
                double y1 = Double.parseDouble(tips);
                // A wallet transfer needs a balance of at least 5 and an amount from 1 up to the
                // balance. For example, balance 5 with amount 3 passes, while balance 4 fails
                // whatever the amount.
                if (y1 >= 5) {
                    if (numberField.getText().toString().isEmpty()) {
                        Toast.makeText(Recharge.this, "enter valid number!", Toast.LENGTH_SHORT).show();
                        dialogs.dismiss();
                    }
                    if (amountInput.getText().toString().isEmpty()) {
                        Toast.makeText(Recharge.this, "please enter valid amount!", Toast.LENGTH_SHORT).show();
                    }
                    if (y2 >= 1 && y2 <= y1) {

                        if (numberField.getText().toString().startsWith("1")) {
                            numberField.setError("please enter valid number");
                        } else if (numberField.getText().toString().startsWith("2")) {
                            numberField.setError("please enter valid number");
                        } else if (numberField.getText().toString().startsWith("3")) {
                            numberField.setError("please enter valid number");
                        } else if (rechargeStarted != 1) {
                            AlertDialog.Builder pr = new AlertDialog.Builder(Recharge.this, R.style.CustomDialog);
                            pr.setView(getLayoutInflater().inflate(R.layout.precessing, null));
                            dialogs = pr.create();
                            dialogs.show();
                            dialogs.setCancelable(false);
                            rechargeStarted = 1;
                            requestSent = 1;
                            int i = Integer.parseInt(noti);
                            i += 1;
                            final String Values = String.valueOf(i);
                            SharedPreferences YN1 = getSharedPreferences("noti1", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor3 = YN1.edit();
                            editor3.putString("noti2", Values);
                            editor3.apply();
                            Firebase current2 = new Firebase("https://notifications.example/");
                            current2.child(accountKey + "noti").setValue(Values);
                            Firebase current3c = new Firebase("https://notifications.example/");
                            current3c.child(accountKey + "bal3").setValue("Recharge Requests!!");

                            Firebase current3d = new Firebase("https://notifications.example/");
                            current3d.child(accountKey + "bal4").setValue("You will receive recharge withine 5-6 hours.");
                            // Only this path resets preference "b" to "0".
                            SharedPreferences YN2 = getSharedPreferences("b", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = YN2.edit();
                            editor2.putString("b", "0");
                            editor2.apply();
                            SharedPreferences YN3 = getSharedPreferences("n3", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor8 = YN3.edit();
                            editor8.putString("n4", "1");
                            editor8.apply();

                            // time7 replaces time6 here. Its request key and text leave out the
                            // carrier and use " PAYTM " in the key.
                            time7();
                            time5();
                            // The notification reopens this screen with its declared parent stack.
                            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single
                            // PendingIntent.
                            Intent myIntent = new Intent(Recharge.this, Recharge.class);
                            TaskStackBuilder stackBuilder = TaskStackBuilder.create(Recharge.this);
                            stackBuilder.addParentStack(Recharge.class);
                            stackBuilder.addNextIntent(myIntent);
                            PendingIntent resultPendingIntent =
                                    stackBuilder.getPendingIntent(
                                            0,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                    );
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(Recharge.this)
                                    .setSmallIcon(R.drawable.yicon)
                                    .setAutoCancel(true)
                                    .setColor(getResources().getColor(R.color.jjjjjj))
                                    .setContentText("Recharge request has been sucessfuly Received.")
                                    .setContentTitle("Recharge Request");
                            mBuilder.setContentIntent(resultPendingIntent);
                            NotificationManager mNotificationManager2 = (NotificationManager) Recharge.this.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Fixed id 1, so a new request notification replaces the previous one
                            // instead of stacking.
                            mNotificationManager2.notify(1, mBuilder.build());


                        }
                    } else {
                        amountInput.setError("not enaught balance!");
                    }
                } else {
                    amountInput.setError("not enaught balance!");
                }
            }

        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void time5() {
        // One tick at start, then onFinish at 1500 ms. onFinish shows the cancelable loading
        // dialog and only then dismisses the processing dialog, so one of the two is on screen
        // throughout.
        new CountDownTimer(1500, 1000) { // adjust the milli seconds here
//TIME DELAY
            public void onTick(long millisUntilFinished) {
                // Computes the seconds part of the remaining time. For example, 1500 ms gives
                // toSeconds 1 minus 0, which equals 1, so the branch runs on the first tick. The
                // posted Runnable has an empty body.
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) == 1) {
                    Handler handler21 = new Handler();
                    handler21.postDelayed(new Runnable() {
                        public void run() {

                        }
                    }, 900);
                }

            }

            public void onFinish() {
                AlertDialog.Builder bck = new AlertDialog.Builder(Recharge.this, R.style.CustomDialog);
                bck.setView(getLayoutInflater().inflate(R.layout.alert_loading, null));
                aadial = bck.create();
                aadial.show();
                aadial.setCancelable(true);
                dialogs.dismiss();
            }
        }.start();
    }

    public void time6() {
        // Ends at 2900 ms, after time5 has created aadial at 1500 ms.
        new CountDownTimer(2900, 1000) { // adjust the milli seconds here
//TIME DELAY
            public void onTick(long millisUntilFinished) {
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) == 1) {
                    Handler handler21 = new Handler();
                    handler21.postDelayed(new Runnable() {
                        public void run() {

                        }
                    }, 1000);
                }

            }

            public void onFinish() {
                aadial.dismiss();

                // Values are re-read at finish time, so edits during the 2.9 s wait count. For
                // example, tips "50", amount "20" and PENDING "5" give newBalance "30.0" and
                // newPending "25.0". Because the written values are doubles, later reads of tips
                // see text like "30.0", which parseDouble still accepts.
                double y1 = Double.parseDouble(tips);
                double y2 = Double.parseDouble(amountInput.getText().toString());
                double y3 = y1 - y2;
                final String newBalance = String.valueOf(y3);
                final String newPending = String.valueOf(y2 + Double.parseDouble(PENDING));
                // Pending is written before the balance. The balance write fires the balance
                // listener, which replaces tips with the new value.
                new Firebase("https://wallet-db.example/").child(accountKey + "PENDING").setValue(newPending);
                new Firebase("https://wallet-db.example/").child(accountKey).setValue(newBalance);
                AlertDialog.Builder bck = new AlertDialog.Builder(Recharge.this, R.style.CustomDialog);
                bck.setView(getLayoutInflater().inflate(R.layout.activity_request, null));
                AlertDialog dd = bck.create();
                dd.show();
                dd.setCancelable(true);
                mInterstitialAd.show();
                Firebase requestsRef = new Firebase("https://requests.example/");
                // The request is stored under accountKey plus ", Mobile " plus the number. A
                // second request for the same number overwrites the first. The amount in the text
                // is the whole pending total, not just this request.
                final String requestKey = accountKey + ", Mobile " + numberField.getText().toString();
                final String request = ertd.getText().toString() + " Simcard: " + selectedCarrier.getText().toString() + " money: " + newPending;
                requestsRef.child(requestKey).setValue(request);
            }
        }.start();
    }

    public void time7() {
        // Same timing and balance arithmetic as time6. Only the request key and text differ.
        new CountDownTimer(2900, 1000) { // adjust the milli seconds here
//TIME DELAY
            public void onTick(long millisUntilFinished) {
                if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)) == 1) {
                    Handler handler21 = new Handler();
                    handler21.postDelayed(new Runnable() {
                        public void run() {

                        }
                    }, 1000);
                }

            }

            public void onFinish() {
                aadial.dismiss();

                double y1 = Double.parseDouble(tips);
                double y2 = Double.parseDouble(amountInput.getText().toString());
                double y3 = y1 - y2;
                final String newBalance = String.valueOf(y3);
                final String newPending = String.valueOf(y2 + Double.parseDouble(PENDING));
                new Firebase("https://wallet-db.example/").child(accountKey + "PENDING").setValue(newPending);
                new Firebase("https://wallet-db.example/").child(accountKey).setValue(newBalance);
                AlertDialog.Builder bck = new AlertDialog.Builder(Recharge.this, R.style.CustomDialog);
                bck.setView(getLayoutInflater().inflate(R.layout.activity_request, null));
                AlertDialog dd = bck.create();
                dd.show();
                dd.setCancelable(true);
                mInterstitialAd.show();
                Firebase requestsRef = new Firebase("https://requests.example/");
                // The key uses " PAYTM " and the text holds only the prefix and pending total,
                // since the wallet tab has no carrier.
                final String requestKey = accountKey + " PAYTM " + numberField.getText().toString();
                final String request = ertd.getText().toString() + " money: " + newPending;
                requestsRef.child(requestKey).setValue(request);
            }
        }.start();
    }

    public void mob(View view) {
//RESET THE COUNTRY PREFIX
        if (ertd.getText().toString().startsWith("+") && ertd.getText().toString().endsWith("+")) {
            ertd.setText("+91");
        } else {
            if (ertd.getText().toString().isEmpty()) {
                ertd.setText("+91");
            } else if (!ertd.getText().toString().startsWith("+")) {
                ertd.setText("+91");
            }
        }
    }

    public void okc(View view) {
        // Calls the base back handling directly, skipping the override above.
        super.onBackPressed();
    }

    public void vg(View view) {

    }
}
