// Stand-in for the unserved Apptimize A/B-test SDK, for running here: facts about the app read from the
// PackageManager (version, debuggable, processes of its activities) and the device's name.
package com.apptimize;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public final class b {
    /** The package name and version, e.g. "com.example/1.0". */
    public static String a(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + "/" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    /** The name the preview shows for this device. */
    public static String a(ApptimizeOptions options, String clientId) {
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + clientId + ")";
    }

    /** Whether the app is debuggable. */
    public static boolean b(Context context, Apptimize.State state) { return g(context); }

    /** Whether this process is the app's main process. */
    public static boolean c(Context context, Apptimize.State state) {
        String process = context.getApplicationInfo().processName;
        return process == null || process.equals(context.getPackageName());
    }

    /** Whether the app declares activities in more than one process. */
    public static boolean e(Context context) { return activityProcesses(context).size() > 1; }

    /** Whether more than one process was detected for the app. */
    public static boolean f(Context context) { return e(context); }

    static boolean g(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static Set<String> activityProcesses(Context context) {
        Set<String> processes = new HashSet<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    processes.add(activity.processName != null ? activity.processName : context.getPackageName());
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return processes;
    }
}
