// Stand-in for the unserved Apptimize A/B-test SDK, for running here: starts a timed trace (fv).
package com.apptimize;

public final class fw {
    public static fv a() { return new fv(); }
}
