package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * STAND-IN for Google sign-in (play-services-auth): no account service. A sign-in result intent
 * carries the signed-in account's id under EXTRA_ACCOUNT; one without it reads as the user having
 * cancelled the sign-in (status SIGN_IN_CANCELLED).
 */
public final class GoogleSignIn {

    // the stand-in's own extra: the signed-in account's id
    public static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.api.signin.STAND_IN_ACCOUNT";

    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /**
     * Both arguments are ignored here, while Play services builds the client from the activity and
     * the options.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (id == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(id), null);
    }
}
