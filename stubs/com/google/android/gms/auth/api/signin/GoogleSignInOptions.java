package com.google.android.gms.auth.api.signin;

/**
 * STAND-IN for Google sign-in's GoogleSignInOptions: only the default options.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
