// Stand-in for the unserved Iterable push-marketing SDK, for running here: the hooks the app's
// messaging service calls. No push is shown and no token is sent: a message is reported as not
// Iterable's, and a new token only re-registers push for the signed-in email.
package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class IterableFirebaseMessagingService {
    public static boolean handleMessageReceived(Context context, RemoteMessage message) {
        return false;
    }

    public static void handleTokenRefresh() {
        IterableApi api = IterableApi.getInstance();
        if (api.isPushRegistered()) api.registerForPush();
    }
}
