// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the event processor of the session.
package com.apptimize;

import java.util.concurrent.ThreadPoolExecutor;

public final class ee {
    public final av source;

    public ee(bc.a storage, Apptimize.State state, av source, gl views, ThreadPoolExecutor executor) { this.source = source; }
}
