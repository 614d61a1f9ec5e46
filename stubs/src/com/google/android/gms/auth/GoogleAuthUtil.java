// Stand-in for Google Sign-In (com.google.android.gms.auth, not in the build), for running here:
// gives the configured OAuth access token for the configured account, with no network; any other
// account (or none configured) fails as Google's would.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GoogleAuthUtil {
    public static String getToken(Context context, Account account, String scope) {
        GoogleSignInAccount signedIn = GoogleSignInClient.configuredAccount;
        String token = GoogleSignInClient.configuredAccessToken;
        if (account == null || signedIn == null || token == null || !account.equals(signedIn.getAccount())) {
            throw new IllegalStateException("No access token for " + account);
        }
        return token;
    }
}
