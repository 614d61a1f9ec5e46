// Stand-in for Google Sign-In (com.google.android.gms.auth, not in the build), for running here:
// the sign-in client. Instead of Google's account chooser, the sign-in intent carries the
// configured account (which tests may set; null makes sign-in fail as cancelled), and
// Auth.GoogleSignInApi reads it back from the result, so the app's code after sign-in runs.
// GoogleSignInAccount and GoogleSignInOptions are play-services-base's own classes.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class GoogleSignInClient {
    static final String EXTRA_ACCOUNT = "com.google.android.gms.auth.api.signin.ACCOUNT";

    /** The account sign-in hands back; null makes sign-in fail. */
    public static volatile GoogleSignInAccount configuredAccount =
            account("100000000000000000001", "test-google-id-token", "google.tester@example.com");
    /** The OAuth access token GoogleAuthUtil gives for the configured account. */
    public static volatile String configuredAccessToken = "test-google-access-token";

    private final Activity activity;
    private final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** An account with the given id, id token and email, never expiring. */
    public static GoogleSignInAccount account(String id, String idToken, String email) {
        return GoogleSignInAccount.zaa(id, idToken, email, null, null, null, null, Long.MAX_VALUE / 1000L, id,
                Collections.emptySet());
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(activity.getPackageName());
        GoogleSignInAccount account = configuredAccount;
        if (account != null) intent.putExtra(EXTRA_ACCOUNT, account);
        return intent;
    }

    /** Nothing stays signed in between sign-ins here, so there is nothing to clear. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
