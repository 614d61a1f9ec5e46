// Stand-in for the unserved Twitter Kit, for running here: the class the optimiser named
// DefaultLogger in the first commit's Mux EventDispatcher2, where it is the last stack-trace
// trimmer: it keeps the first frames and the last tailFrames frames, maxFrames in all.
package com.twitter.sdk.android.core;

import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;

public class DefaultLogger implements StackTraceTrimmingStrategy {
    private final int maxFrames;
    private final int tailFrames;

    public DefaultLogger(int maxFrames, int tailFrames) {
        this.maxFrames = maxFrames;
        this.tailFrames = Math.min(tailFrames, maxFrames);
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace) {
        if (stacktrace.length <= maxFrames) return stacktrace;
        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        int head = maxFrames - tailFrames;
        System.arraycopy(stacktrace, 0, trimmed, 0, head);
        System.arraycopy(stacktrace, stacktrace.length - tailFrames, trimmed, head, tailFrames);
        return trimmed;
    }
}
