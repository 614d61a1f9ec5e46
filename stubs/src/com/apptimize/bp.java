// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the kinds of problem set-up reports.
package com.apptimize;

public final class bp {
    public enum b { ActivitiesInMultipleProcesses, NullValueTest }
}
