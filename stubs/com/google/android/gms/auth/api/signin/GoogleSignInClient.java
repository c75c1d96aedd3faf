package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/**
 * STAND-IN for Google sign-in's GoogleSignInClient: gives the intent that asks for the sign-in.
 */
public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
