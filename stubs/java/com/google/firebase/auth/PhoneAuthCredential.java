// Stand-in for Firebase Authentication's phone credential (the sign-in service is not rebuilt).
package com.google.firebase.auth;

public class PhoneAuthCredential {
    PhoneAuthCredential() {
    }
}
