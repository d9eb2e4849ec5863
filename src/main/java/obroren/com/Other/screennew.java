/*
 * Signs a user in by phone number and, optionally, checks a refer code, using Firebase phone
 * verification and the older Firebase realtime client. press validates the number and shows a
 * confirm dialog, continues starts verification, and the callbacks built in onCreate react to it
 * by saving the number to several SharedPreferences files, making sure the user's balance node
 * exists and moving on to My_Points. vifi2 checks a refer code on its own: it reads the code's
 * node to get a linked number, then that number's node to get a balance, and stores all three in
 * preferences. Dialog fields and codeSentFlag are shared between the click handlers and the
 * asynchronous callbacks, so the order press → continues → callbacks matters.
 */
package obroren.com.Other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import fortysync.com.theblnc.R;

import java.util.concurrent.TimeUnit;

public class screennew extends AppCompatActivity {

    /**
     * dialogbsv is the sending dialog created in continues and dismissed by every verification
     * callback; dialog is the verifying dialog, which exists only after onCodeSent has run.
     */
    AlertDialog dialogs, dialogbsv, dialog;

    LinearLayout continueWithNumberLayoutAlt,continueWithNumberLayout, vifi2;
    SharedPreferences myprefs;
    String TAG;
    boolean twist;
    TextView subtitleView, titleView;
    FirebaseAuth mAuth;
    EditText countryCodeInput, phoneNumberInput;

    /**
     * Holds the verification id string that onCodeSent receives.
     */
    String otp;
    Firebase mref;
    /**
     * Loaded in onCreate from the "qe" and "gets" preference files, where "0" is the default and
     * means nothing was saved yet.
     */
    String countryCodeSaved, gets;
    EditText vifi;
    AdView adView;

    /**
     * Built once in onCreate and handed to verifyPhoneNumber in continues, so continues depends on
     * onCreate having run first.
     */
    PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    AlertDialog dialogsr;
    /**
     * Written by the refer code listeners in both onVerificationCompleted and vifi2; the inner
     * listener reads linkedNumber back, so the outer lookup must finish first.
     */
    String linkedNumber, linkedBalance;

    /**
     * Stays 0 until onCodeSent sets it to 1; every dismiss of dialog is guarded by it, because
     * before onCodeSent the field is still null.
     */
    int codeSentFlag = 0;
    int pendingCount;

    /**
     * Used by conwithmob and vifi2 to refuse work when there is no active connection.
     */
    ConnectionDetector connectionDetector;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screennew);
        phoneNumberInput = findViewById(R.id.text1view);
        countryCodeInput = findViewById(R.id.ed1);
        phoneNumberInput.requestFocus();
        mAuth = FirebaseAuth.getInstance();
        // Restores the number and country code that press saved earlier, so a returning user sees
        // the fields filled in; with the "0" default the fields stay empty.
        final SharedPreferences getsrefs = getSharedPreferences("gets", Context.MODE_PRIVATE);
        gets = getsrefs.getString("gets", "0");
        final SharedPreferences qerefs = getSharedPreferences("qe", Context.MODE_PRIVATE);
        countryCodeSaved = qerefs.getString("qe", "0");
        if (!gets.equals("0")) {
            phoneNumberInput.setText(gets);
            countryCodeInput.setText(countryCodeSaved);
        }
        // Verification outcome handlers; they run after continues has called verifyPhoneNumber.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {

                // Marks in the "saved" file that verification succeeded at least once.
                SharedPreferences prefsss = getSharedPreferences("saved", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorsf = prefsss.edit();
                editorsf.putString("saved", "1");
                editorsf.apply();
                // Adds a medium rectangle ad to the layout with id fff and starts loading it.
                adView = new AdView(screennew.this);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                RelativeLayout adLayout = findViewById(R.id.fff);
                adLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // finish only marks the activity for closing and does not return from this method,
                // so every write and listener registration below still runs.
                finish();
                Intent intent = new Intent(getApplicationContext(), My_Points.class);
                startActivity(intent);
                // the verifying dialog only exists once a code was sent
                if (codeSentFlag == 1) {
                    dialog.dismiss();
                }
                // dialogbsv was created in continues, the only caller of verifyPhoneNumber, so it
                // is set by the time any callback arrives.
                dialogbsv.dismiss();


                // The same number is written under two files and keys, "myPrefs"/"keynames" and
                // "my"/"key", so any reader of either one finds it.
                SharedPreferences prefsd = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsd.edit();
                editor.putString("keynames", phoneNumberInput.getText().toString());
                editor.apply();

                SharedPreferences prefserss = getSharedPreferences("my", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorse = prefserss.edit();
                editorse.putString("key", phoneNumberInput.getText().toString());
                editorse.apply();


                // The country code goes to "q1"/"q2", which is separate from the "qe" file that
                // press fills for restoring the form.
                SharedPreferences prefsss1 = getSharedPreferences("q1", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorsf1 = prefsss1.edit();
                editorsf1.putString("q2", countryCodeInput.getText().toString());
                editorsf1.apply();

                // Runs the refer code lookup only for a code of exactly six characters that is not
                // "123456"; an empty or shorter field skips it entirely.
                if (!vifi.getText().toString().equals("123456") && vifi.getText().toString().length() == 6) {
                    Firebase.setAndroidContext(getApplication());
                    // The code's node key is the code followed by "1"; for example code "482913"
                    // reads the child "4829131", whose value is the linked number.
                    Firebase mref = new Firebase("https://wallet-db.example/" + vifi.getText().toString() + "1");
                    // addValueEventListener stays registered, so unlike the single reads in vifi2
                    // this fires again whenever the node changes.
                    mref.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            linkedNumber = dataSnapshot.getValue(String.class);
                            // A missing code node gives null, and then nothing is stored or shown.
                            if (linkedNumber != null) {

                                Firebase.setAndroidContext(getApplicationContext());
                                Firebase mref = new Firebase("https://wallet-db.example/" + linkedNumber);
                                mref.addValueEventListener(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        linkedBalance = dataSnapshot.getValue(String.class);
                                        // Only when both lookups return a value are the linked
                                        // number, its balance and the entered code stored, under
                                        // "number2", "money2" and "code2".
                                        if (linkedBalance != null) {

                                            SharedPreferences prefswer = getSharedPreferences("number", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor errr = prefswer.edit();
                                            errr.putString("number2", linkedNumber);
                                            errr.apply();

                                            SharedPreferences prefsweer = getSharedPreferences("money", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor errrq = prefsweer.edit();
                                            errrq.putString("money2", linkedBalance);
                                            errrq.apply();

                                            SharedPreferences des = getSharedPreferences("code1", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor err1 = des.edit();
                                            err1.putString("code2", vifi.getText().toString());
                                            err1.apply();

                                            Toast.makeText(screennew.this, "code verified!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(FirebaseError firebaseError) {

                                    }
                                });

                            }
                        }

                        @Override
                        public void onCancelled(FirebaseError firebaseError) {

                        }
                    });
                }
                // Makes sure the user's own node exists: if it has no value it is created with
                // "0", so an existing balance is never overwritten.
                Firebase.setAndroidContext(getApplicationContext());
                Firebase mref = new Firebase("https://wallet-db.example/" + phoneNumberInput.getText().toString());
                // Because this listener is persistent, the write of "0" makes it fire again with
                // "0", which is non-null, so the write happens at most once per listener.
                mref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        String balance = dataSnapshot.getValue(String.class);
                        if (balance == null) {
                            new Firebase("https://wallet-db.example/")
                                    .child(phoneNumberInput.getText().toString()).setValue("0");

                        }

                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
//server code

                        new Firebase("https://mirror-db.example/")
                                .child(phoneNumberInput.getText().toString()).setValue(phoneNumberInput.getText().toString());

                //server end


            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // The three branches differ only in the message; each one closes the sending
                // dialog and, if a code was already sent, the verifying dialog too.
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    Toast.makeText(screennew.this, "verification failed try again", Toast.LENGTH_SHORT).show();
                    dialogbsv.dismiss();
                    if (codeSentFlag == 1) {
                        dialog.dismiss();
                    }
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // Shown when Firebase refuses the request for sending too many verifications.
                    Toast.makeText(screennew.this, "try again after 24 hour", Toast.LENGTH_SHORT).show();
                    dialogbsv.dismiss();
                    if (codeSentFlag == 1) {
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(screennew.this, "verification failed try again", Toast.LENGTH_SHORT).show();
                    dialogbsv.dismiss();
                    if (codeSentFlag == 1) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {

                // Replaces the sending dialog with a non-cancelable verifying dialog that stays up
                // until completion or failure dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(screennew.this, R.style.CustomDialog);
                View mView = getLayoutInflater().inflate(R.layout.verifying, null);
                builder.setView(mView);
                dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);
                dialogbsv.dismiss();
                otp = s;
                // Setting the flag after dialog is assigned means the guarded dismiss calls never
                // see a null dialog.
                codeSentFlag = 1;
            }

        };

        // The detector keeps this activity as its context for looking up the connectivity service.
        connectionDetector = new ConnectionDetector(this);

        titleView = findViewById(R.id.ty);

        vifi = findViewById(R.id.vifi);
        vifi2 = findViewById(R.id.vifi2);

        // The first touch makes the refer code field focusable and reveals the rcode layout;
        // returning false lets the EditText still handle the touch itself, for example to place
        // the cursor.
        vifi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                vifi.setFocusableInTouchMode(true);
                RelativeLayout referCodeLayout = findViewById(R.id.rcode);
                referCodeLayout.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Resets "bbb2" to "0" every time this screen is created.
        SharedPreferences get1 = getSharedPreferences("bbb1", Context.MODE_PRIVATE);
        SharedPreferences.Editor ger7 = get1.edit();
        ger7.putString("bbb2", "0");
        ger7.apply();

        pendingCount = 3;


        continueWithNumberLayout = findViewById(R.id.continuewithnumber);
        // Swaps the background for a pressed look on ACTION_DOWN and back on ACTION_UP; returning
        // false leaves the click for the normal click handling.
        continueWithNumberLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    continueWithNumberLayout.setBackgroundResource(R.drawable.uuieffect);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    continueWithNumberLayout.setBackgroundResource(R.drawable.uui);
                }
                return false;
            }
        });


        subtitleView = findViewById(R.id.textView130);
        continueWithNumberLayout = findViewById(R.id.continuewithnumber);
        // Html.fromHtml turns the b tags into bold spans inside the text views.
        subtitleView.setText(Html.fromHtml("The  only app that gives you<b> free high paying mobile recharge</b> "));
        titleView.setText(Html.fromHtml("THE<b> BALANCE</b>"));


    }

    /**
     * Shows a loading dialog, then a background thread waits 200 ms, starts a new instance of this
     * same screen and finishes the current one; with no connection it only shows a toast.
     */
    public void conwithmob(View view) {
        if (connectionDetector.isConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            View mView = getLayoutInflater().inflate(R.layout.alert_loading, null);
            builder.setView(mView);
            final AlertDialog b = builder.create();
            b.show();

            final Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        // The short sleep keeps the loading dialog visible before the restart; any
                        // exception, including an interrupt, is caught and ignored, leaving the
                        // dialog open.
                        sleep(200);
                        startActivity(new Intent(getApplicationContext(), screennew.class));
                        b.dismiss();
                        finish();

                    } catch (Exception e) {

                    }
                }
            };
            t.start();
        } else {
            Toast.makeText(screennew.this, "please check your connection!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks a refer code independently of phone verification, with two single-shot reads: the
     * code's node gives a linked number, and that number's node must hold a value for the code to
     * count as verified.
     */
    @SuppressLint("SetTextI18n")
    public void vifi2(final View view) {
        // The field is locked at once so the code cannot change while a lookup is running; every
        // failing path below unlocks it, and only a successful check leaves it disabled.
        vifi.setEnabled(false);
        if (connectionDetector.isConnected()) {
            // Codes of six or more characters are looked up here, while the check inside
            // onVerificationCompleted needs exactly six.
            if ((vifi.getText().toString().length() >= 6)) {
                // The progress bar and label are looked up under the clicked view, so the layout
                // has to nest pbor and vgone inside it; the callbacks below search the whole
                // activity instead.
                ProgressBar pb = view.findViewById(R.id.pbor);
                pb.setVisibility(View.VISIBLE);
                TextView no = view.findViewById(R.id.vgone);
                no.setText("");
                vifi.setEnabled(false);
                pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.whitecolor), PorterDuff.Mode.MULTIPLY);
                Firebase.setAndroidContext(getApplication());
                // Same key scheme as in onVerificationCompleted: the code followed by "1", so
                // "482913" reads "4829131".
                Firebase mref = new Firebase("https://wallet-db.example/" + vifi.getText().toString() + "1");
                mref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        linkedNumber = dataSnapshot.getValue(String.class);
                        // A null value means no such code exists, which leads to the invalid refer
                        // code error below.
                        if (linkedNumber != null) {

                            Firebase.setAndroidContext(getApplicationContext());
                            Firebase mref = new Firebase("https://wallet-db.example/" + linkedNumber);
                            mref.addListenerForSingleValueEvent(new ValueEventListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    linkedBalance = dataSnapshot.getValue(String.class);
                                    // Success stores the linked number, its balance and the code
                                    // under the same files and keys as the persistent lookup, then
                                    // shows "Done" and keeps the field disabled.
                                    if (linkedBalance != null) {

                                        SharedPreferences prefswer = getSharedPreferences("number", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor errr = prefswer.edit();
                                        errr.putString("number2", linkedNumber);
                                        errr.apply();

                                        SharedPreferences prefsweer = getSharedPreferences("money", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor errrq = prefsweer.edit();
                                        errrq.putString("money2", linkedBalance);
                                        errrq.apply();

                                        SharedPreferences des = getSharedPreferences("code1", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor err1 = des.edit();
                                        err1.putString("code2", vifi.getText().toString());
                                        err1.apply();

                                        Toast.makeText(screennew.this, "code verified!", Toast.LENGTH_SHORT).show();
                                        ProgressBar pb = findViewById(R.id.pbor);
                                        pb.setVisibility(View.GONE);
                                        TextView no = findViewById(R.id.vgone);

                                        no.setText("Done");
                                        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.whitecolor), PorterDuff.Mode.MULTIPLY);
                                    } else {
                                        //number not present
                                        ProgressBar pb = findViewById(R.id.pbor);
                                        // The code node points to a number whose own node has no
                                        // value; the user is asked to enter the code again.
                                        pb.setVisibility(View.GONE);
                                        TextView no = findViewById(R.id.vgone);
                                        no.setText("Verify code");
                                        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.whitecolor), PorterDuff.Mode.MULTIPLY);
                                        vifi.setError("unknown error, please re enter refer code!");
                                        vifi.setEnabled(true);
                                    }
                                }

                                @Override
                                public void onCancelled(FirebaseError firebaseError) {
                                    // On a cancelled read the database message is shown on the
                                    // field, and the button text and field state are restored so
                                    // the user can retry.
                                    findViewById(R.id.pbor).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.vgone)).setText("Verify code");
                                    vifi.setError(firebaseError.getMessage());
                                    vifi.setEnabled(true);
                                }
                            });

                        } else {
                            // No node exists for this code, so the field is unlocked with an
                            // error.
                            vifi.setError("invalid refer code");
                            vifi.setEnabled(true);
                            ProgressBar pb = findViewById(R.id.pbor);
                            pb.setVisibility(View.GONE);
                            TextView no = findViewById(R.id.vgone);
                            no.setText("Verify code");
                            pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.whitecolor), PorterDuff.Mode.MULTIPLY);
                        }
                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {
                        // The same reset as the inner onCancelled, for a failure of the first
                        // lookup.
                        findViewById(R.id.pbor).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.vgone)).setText("Verify code");
                        vifi.setError(firebaseError.getMessage());
                        vifi.setEnabled(true);
                    }
                });
            } else {
                // Codes under six characters never reach the database; the UI returns to its idle
                // state with an error on the field.
                vifi.setError("please enter 6-DIGIT refer code!");
                ProgressBar pb = view.findViewById(R.id.pbor);
                pb.setVisibility(View.GONE);
                vifi.setEnabled(true);
                TextView no = view.findViewById(R.id.vgone);
                no.setText("Verify code");
                pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.whitecolor), PorterDuff.Mode.MULTIPLY);
            }
        } else {
            // Offline: the field was disabled on entry and is enabled again here.
            Toast.makeText(screennew.this, "please check your Connection", Toast.LENGTH_SHORT).show();
            vifi.setEnabled(true);
        }
    }


    /**
     * Requires two back presses within one second: the first sets twist and posts a reset after
     * 1000 ms, and a second press before that opens the home screen and ends the process with
     * System.exit.
     */
    @Override
    public void onBackPressed() {
        if (twist) {
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            System.exit(0);
            overridePendingTransition(R.transition.activity_open_enter, R.transition.activity_close_exit);
        }
        // Reached on every press, including the one that exits, so the flag and the toast are
        // always refreshed.
        twist = true;
        Log.d(TAG, "twisttrue");
        Toast.makeText(this, "press Back again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "twist" + twist);
                twist = false;
            }
        }, 1000);
    }

    /**
     * Validates the country code and number before anything is sent. With "+91" the number must be
     * exactly 10 characters, otherwise a too short or too long toast is shown; any other non-empty
     * code needs at least 10 characters. In both paths numbers starting with 1, 2, 3, *, # or +
     * and numbers ending with * or # are rejected. For example "+91" with "9876543210" passes,
     * while "2876543210" gets a toast. A number ending with + matches no branch, so nothing
     * happens at all.
     */
    public void press(View v) {

        if (countryCodeInput.getText().toString().equals("+91")) {
            if ((phoneNumberInput.getText().toString().length() == 10)) {
                if (countryCodeInput.getText().toString().isEmpty())
                    Toast.makeText(screennew.this, "please select country code!", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().isEmpty())
                    Toast.makeText(screennew.this, "please enter mobile number", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().length() <= 9)
                    Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("1"))
                    Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("2"))
                    Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("3"))
                    Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("3"))
                    Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("3"))
                    Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("*"))
                    Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("#"))
                    Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().startsWith("+"))
                    Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().endsWith("*"))
                    Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
                else if (phoneNumberInput.getText().toString().endsWith("#"))
                    Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
                else if (!phoneNumberInput.getText().toString().endsWith("+")) {
                    // The confirm dialog is stored in dialogsr, which continues and notnow
                    // dismiss, so neither of them may run before press has created it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View mView = getLayoutInflater().inflate(R.layout.verification2, null);
                    builder.setView(mView);
                    dialogsr = builder.create();
                    dialogsr.show();
                    dialogsr.setCancelable(false);
                    //sharedPreference
                    SharedPreferences getsrf = getSharedPreferences("gets", MODE_PRIVATE);
                    SharedPreferences.Editor egef = getsrf.edit();
                    egef.putString("gets", phoneNumberInput.getText().toString());
                    egef.apply();

                    SharedPreferences getqr = getSharedPreferences("qe", MODE_PRIVATE);
                    SharedPreferences.Editor qro = getqr.edit();
                    qro.putString("qe", countryCodeInput.getText().toString()); //+91
                    qro.apply();
                }
            } else if ((phoneNumberInput.getText().toString().length() < 10)) {
                Toast.makeText(screennew.this, "number is too short for india", Toast.LENGTH_SHORT).show();
            } else if ((phoneNumberInput.getText().toString().length() > 10)) {
                Toast.makeText(screennew.this, "number is too long for india", Toast.LENGTH_SHORT).show();
            }
        } else if (countryCodeInput.getText().toString().isEmpty())
            Toast.makeText(screennew.this, "please select countery code!", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().isEmpty())
            Toast.makeText(screennew.this, "please enter mobile number", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().length() <= 9)
            Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("1"))
            Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("2"))
            Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("3"))
            Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("3"))
            Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("3"))
            Toast.makeText(screennew.this, "please enter Valid number", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("*"))
            Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("#"))
            Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().startsWith("+"))
            Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().endsWith("*"))
            Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
        else if (phoneNumberInput.getText().toString().endsWith("#"))
            Toast.makeText(screennew.this, "number is not valid formate", Toast.LENGTH_SHORT).show();
        else if (!phoneNumberInput.getText().toString().endsWith("+")) {
            // Same confirm dialog and saves as in the "+91" path, reached for other country codes.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View mView = getLayoutInflater().inflate(R.layout.verification2, null);
            builder.setView(mView);
            dialogsr = builder.create();
            dialogsr.show();
            dialogsr.setCancelable(false);
            //sharedPreference
            SharedPreferences getsrf = getSharedPreferences("gets", MODE_PRIVATE);
            SharedPreferences.Editor egef = getsrf.edit();
            egef.putString("gets", phoneNumberInput.getText().toString());
            egef.apply();

            SharedPreferences getqr = getSharedPreferences("qe", MODE_PRIVATE);
            SharedPreferences.Editor qro = getqr.edit();
            qro.putString("qe", countryCodeInput.getText().toString());
            qro.apply();

        }

    }

    /**
     * Closes the confirm dialog, then starts verification for the country code joined to the
     * number, such as "+91" and "9876543210" giving "+919876543210", with a 60 second timeout and
     * this activity as the owner of mCallbacks. It then opens the sending dialog that the
     * callbacks later dismiss.
     */
    public void continues(View view2) {

        dialogsr.dismiss();

        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                countryCodeInput.getText().toString() + phoneNumberInput.getText().toString(),
                60, TimeUnit.SECONDS, screennew.this, mCallbacks);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View mView = getLayoutInflater().inflate(R.layout.opt_sending, null);

        builder.setView(mView);
        dialogbsv = builder.create();
        dialogbsv.show();
    }

    /**
     * Closes the confirm dialog without starting verification; the number saved by press stays
     * stored.
     */
    public void notnow(View mview){
        dialogsr.dismiss();
    }

    /**
     * Reveals the continuewithnumberl layout.
     */
    public void refe(View view2) {
        LinearLayout pendingClick = findViewById(R.id.continuewithnumberl);
        pendingClick.setVisibility(View.VISIBLE);
    }

    /**
     * Inner class, so each instance also holds a reference to the enclosing activity besides the
     * context passed in.
     */
    public class ConnectionDetector {
        Context context;

        private ConnectionDetector(Context context) {
            this.context = context;
        }

        /**
         * Returns true only when there is an active network whose state is CONNECTED; a missing
         * connectivity service, no active network or a network still connecting all give false.
         */
        private boolean isConnected() {
            ConnectivityManager connectivity = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        }
    }


}
