// Stand-in for the unserved Firebase In-App Messaging, for running here: the function the campaign mapping is
// given; it passes a value through unchanged.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.functions.Function;

public class InAppMessageStreamManager$$Lambda$18 implements Function<Object, Object> {
    public static final InAppMessageStreamManager$$Lambda$18 instance = new InAppMessageStreamManager$$Lambda$18();

    @Override
    public Object apply(Object value) {
        return value;
    }
}
