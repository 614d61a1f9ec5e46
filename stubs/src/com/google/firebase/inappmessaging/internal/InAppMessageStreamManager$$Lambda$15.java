// Stand-in for the unserved Firebase In-App Messaging, for running here: the trigger filter of the campaign
// mapping, kept with the event it matches; the stand-in mapping (LazyJavaResolverContext) triggers nothing, so
// it only holds them.
package com.google.firebase.inappmessaging.internal;

public class InAppMessageStreamManager$$Lambda$15 {
    final InAppMessageStreamManager streamManager;
    final String event;

    public InAppMessageStreamManager$$Lambda$15(InAppMessageStreamManager streamManager, String event) {
        this.streamManager = streamManager;
        this.event = event;
    }
}
