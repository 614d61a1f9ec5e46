// Stand-in for the unserved Firebase In-App Messaging, for running here: logs a failed impression-store read.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class InAppMessageStreamManager$$Lambda$20 implements Consumer<Throwable> {
    public static final InAppMessageStreamManager$$Lambda$20 instance = new InAppMessageStreamManager$$Lambda$20();

    @Override
    public void accept(Throwable error) {
        Log.w("InAppMessaging", "Reading the impressions failed", error);
    }
}
