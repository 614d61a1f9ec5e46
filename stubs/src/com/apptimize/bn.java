// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the SDK's logger, writing to
// android.util.Log at or above the level the options set.
package com.apptimize;

import android.util.Log;

public final class bn {
    private static volatile ApptimizeOptions.LogLevel level = ApptimizeOptions.LogLevel.WARNING;

    public static void a(ApptimizeOptions.LogLevel logLevel) { if (logLevel != null) level = logLevel; }

    private static void log(ApptimizeOptions.LogLevel at, int priority, String tag, String message) {
        if (at.ordinal() >= level.ordinal()) Log.println(priority, tag, message);
    }

    public static void k(String tag, String message) { log(ApptimizeOptions.LogLevel.VERBOSE, Log.VERBOSE, tag, message); }
    public static void f(String tag, String message) { log(ApptimizeOptions.LogLevel.DEBUG, Log.DEBUG, tag, message); }
    public static void h(String tag, String message) { log(ApptimizeOptions.LogLevel.INFO, Log.INFO, tag, message); }
    public static void c(String tag, String message) { log(ApptimizeOptions.LogLevel.WARNING, Log.WARN, tag, message); }
    public static void j(String tag, String message) { log(ApptimizeOptions.LogLevel.WARNING, Log.WARN, tag, message); }
    public static void g(String tag, String message) { log(ApptimizeOptions.LogLevel.ERROR, Log.ERROR, tag, message); }
}
