/*
 * Forwards lifecycle events to an HRApplication: ON_START calls onAppForegrounded, ON_STOP calls
 * onAppBackgrounded, and every other event, like the ON_ANY pass, does nothing.
 */
package com.melmenex.android.melmenex;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HRApplication_LifecycleAdapter implements GeneratedAdapter {
    public final HRApplication mReceiver;

    public HRApplication_LifecycleAdapter(HRApplication mReceiver) {
        this.mReceiver = mReceiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, the method runs only if approveCall reports it not yet called for
            // call type 1, so one event cannot invoke it twice; with no logger it always runs.
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
            return;
        }
    }
}
