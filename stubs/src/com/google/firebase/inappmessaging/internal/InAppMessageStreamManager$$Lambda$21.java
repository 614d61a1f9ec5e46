// Stand-in for the unserved Firebase In-App Messaging, for running here: pairs the installation id with its token.
package com.google.firebase.inappmessaging.internal;

import android.util.Pair;

import io.reactivex.functions.BiFunction;

public class InAppMessageStreamManager$$Lambda$21 implements BiFunction<Object, Object, Object> {
    public static final InAppMessageStreamManager$$Lambda$21 instance = new InAppMessageStreamManager$$Lambda$21();

    @Override
    public Object apply(Object installationId, Object installationToken) {
        return Pair.create(installationId, installationToken);
    }
}
