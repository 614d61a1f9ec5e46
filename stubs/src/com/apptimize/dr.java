// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the experiment downloader; with no
// network it downloads nothing.
package com.apptimize;

import java.util.concurrent.ScheduledExecutorService;

public final class dr {
    public static dr a(bc.a storage, Apptimize.State state, ScheduledExecutorService scheduler) { return new dr(); }
}
