// Stand-in for the unserved Twitter Kit, for running here: a signed-in Twitter user: id and token.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;
    private final long id;

    public TwitterSession(TwitterAuthToken authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public long getId() {
        return id;
    }
}
