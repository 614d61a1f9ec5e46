// Stand-in for the unserved Firebase Crashlytics, for running here: a way of shortening a stack
// trace, which the first commit's Mux EventDispatcher2 implements and chains.
package com.google.firebase.crashlytics.internal.stacktrace;

public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
