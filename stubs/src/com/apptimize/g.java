// Stand-in for the unserved Apptimize A/B-test SDK, for running here: how the deferred set-up step is
// dispatched. a_3 is the mode in force; CURRENT_THREAD runs it at once.
package com.apptimize;

public final class g {
    public enum a { CURRENT_THREAD, NON_BLOCKING_THREAD, BACKGROUND_THREAD }

    public static volatile a a_3 = a.CURRENT_THREAD;
}
