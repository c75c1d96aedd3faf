package com.google.android.gms.auth.api.signin;

/**
 * STAND-IN for Google sign-in's GoogleSignInAccount: the signed-in account's id.
 */
public class GoogleSignInAccount {

    private final String mId;

    GoogleSignInAccount(String id) {
        mId = id;
    }
}
