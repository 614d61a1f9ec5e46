// Stand-in for Google Sign-In (com.google.android.gms.auth, not in the build), for running here:
// reads a sign-in's outcome from the result intent.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    /** null without data; else the account the sign-in intent carried, or a cancelled result. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) return null;
        GoogleSignInAccount account = data.getParcelableExtra(GoogleSignInClient.EXTRA_ACCOUNT);
        return account != null ? new GoogleSignInResult(account, Status.RESULT_SUCCESS)
                : new GoogleSignInResult(null, Status.RESULT_CANCELED);
    }
}
