// Stand-in for Firebase's network failure, raised by the phone sign-in stand-in when offline.
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
