/*
 * Forwards lifecycle events to a CoroutineActivityScope, calling its destroy method on ON_PAUSE
 * and ignoring every other event.
 */
package com.melmenex.android.melmenex.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CoroutineActivityScope_LifecycleAdapter implements GeneratedAdapter {
    public final CoroutineActivityScope mReceiver;

    public CoroutineActivityScope_LifecycleAdapter(CoroutineActivityScope mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // onAny is true on the pass meant for ON_ANY handlers, and returning here keeps destroy
        // from running a second time for the same event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("destroy", 1)) {
                mReceiver.destroy();
            }
            return;
        }
    }
}
