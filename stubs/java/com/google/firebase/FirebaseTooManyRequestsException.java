// Stand-in for Firebase's quota exception (the phone sign-in service is not rebuilt).
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
