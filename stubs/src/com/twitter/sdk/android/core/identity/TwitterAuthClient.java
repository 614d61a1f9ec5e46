// Stand-in for the unserved Twitter Kit, for running here: the sign-in client. Instead of Twitter's
// web login it signs in at once as the configured account (session and email, which tests may
// set; a null session fails the login as cancelled), so the app's code after sign-in runs.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    /** The account sign-in hands back; null makes sign-in fail. */
    public static volatile TwitterSession configuredSession = defaultSession();
    /** The email address requestEmail gives for the configured account; null makes it fail. */
    public static volatile String configuredEmail = "twitter.tester@example.com";

    public static TwitterSession defaultSession() {
        return new TwitterSession(new TwitterAuthToken("test-twitter-token", "test-twitter-secret"), 1000000001L);
    }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        TwitterSession session = configuredSession;
        if (session == null) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        } else {
            callback.success(new Result<>(session));
        }
    }

    /** Sign-in answers in authorize(), so no activity result is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        TwitterSession signedIn = configuredSession;
        String email = configuredEmail;
        if (session == null || signedIn == null || session.getId() != signedIn.getId() || email == null) {
            callback.failure(new TwitterException("No email address for this account."));
        } else {
            callback.success(new Result<>(email));
        }
    }
}
