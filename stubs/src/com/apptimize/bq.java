// Stand-in for the unserved Apptimize A/B-test SDK, for running here: starts the developer reporting; with no
// network it only logs.
package com.apptimize;

import android.content.Context;

import java.util.Map;

public final class bq {
    public static void a(Apptimize.State state, Context context, ds session, Map<String, Object> pilotTargeting) {
        bn.h(Apptimize.g(), "Reporting for " + session.appKey + " is off: no network here.");
    }
}
