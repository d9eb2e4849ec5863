// Stand-in for Firebase Authentication's refusal of a number or code (the sign-in service is not
// rebuilt).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        // Code dropped; Firebase keeps it for getErrorCode.
        super(message);
    }
}
