// Stand-in for the unserved Firebase In-App Messaging, for running here: logs a failed campaign-cache read.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class InAppMessageStreamManager$$Lambda$14 implements Consumer<Throwable> {
    public static final InAppMessageStreamManager$$Lambda$14 instance = new InAppMessageStreamManager$$Lambda$14();

    @Override
    public void accept(Throwable error) {
        Log.w("InAppMessaging", "Reading the campaign cache failed", error);
    }
}
