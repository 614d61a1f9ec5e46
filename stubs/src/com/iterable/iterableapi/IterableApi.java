// Stand-in for the unserved Iterable push-marketing SDK, for running here. Nothing is sent: the
// user's email and whether push is registered are kept in memory; disablePush() clears the
// registration.
package com.iterable.iterableapi;

public class IterableApi {
    private static final IterableApi instance = new IterableApi();

    private volatile String email;
    private volatile boolean pushRegistered;

    /** The one instance of the process; it needs no set-up. */
    public static IterableApi getInstance() {
        return instance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void registerForPush() {
        pushRegistered = email != null;
    }

    public void disablePush() {
        pushRegistered = false;
    }

    public String getEmail() {
        return email;
    }

    public boolean isPushRegistered() {
        return pushRegistered;
    }
}
