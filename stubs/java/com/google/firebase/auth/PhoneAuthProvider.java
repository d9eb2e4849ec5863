// Stand-in for Firebase Authentication's phone sign-in (the sign-in service is not rebuilt).
// verifyPhoneNumber answers later on the main looper: a number of the form + and digits gets a
// code sent and is then verified, as when the phone reads its own code; any other is refused.
// With no active network it fails with a network error.
package com.google.firebase.auth;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseNetworkException;

import java.util.concurrent.TimeUnit;

/**
 * One shared instance keeps no state between calls; each reply depends only on the number and the
 * network.
 */
public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Timeout and unit are ignored here; Firebase uses the timeout as the wait for automatic code
     * retrieval.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit,
                                  final Activity activity, final OnVerificationStateChangedCallbacks callbacks) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    callbacks.onVerificationFailed(new FirebaseNetworkException("A network error has occurred."));
                } else if (phoneNumber.matches("\\+[0-9]+")) {
                    callbacks.onCodeSent("verification:" + phoneNumber, new ForceResendingToken());
                    callbacks.onVerificationCompleted(new PhoneAuthCredential());
                } else {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number is not valid."));
                }
            }
        });
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
