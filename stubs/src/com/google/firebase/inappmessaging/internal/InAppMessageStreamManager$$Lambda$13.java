// Stand-in for the unserved Firebase In-App Messaging, for running here: logs a campaign-cache hit.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import io.reactivex.functions.Consumer;

public class InAppMessageStreamManager$$Lambda$13 implements Consumer<Object> {
    public static final InAppMessageStreamManager$$Lambda$13 instance = new InAppMessageStreamManager$$Lambda$13();

    @Override
    public void accept(Object response) {
        Log.d("InAppMessaging", "Campaigns found in the cache");
    }
}
