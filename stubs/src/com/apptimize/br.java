// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the performance log. When performance
// logging is on, br.a holds one and br.a(message) adds a timed line to it (in memory, and Log.d).
package com.apptimize;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class br {
    public static volatile br a;

    public final String packageName;
    public final List<String> lines = new CopyOnWriteArrayList<>();
    private final long start = System.nanoTime();

    private br(Context context) { packageName = context.getPackageName(); }

    public static br a(Context context) { return new br(context); }

    public static void a(String message) {
        br log = a;
        if (log != null) {
            String line = ((System.nanoTime() - log.start) / 1_000_000L) + " ms: " + message;
            log.lines.add(line);
            Log.d("ApptimizePerf", line);
        }
    }
}
