// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the parser of downloaded experiments,
// run on the given executor (nothing arrives to parse here).
package com.apptimize;

import java.util.concurrent.Executor;

public final class er {
    public final Executor executor;

    public er(Executor executor) { this.executor = executor; }
}
