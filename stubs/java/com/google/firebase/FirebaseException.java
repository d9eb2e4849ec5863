// Stand-in for Firebase's base exception (the phone sign-in service is not rebuilt).
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
