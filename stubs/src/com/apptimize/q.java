// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the state kept in flash storage for the
// next launch.
package com.apptimize;

public final class q {
    public final bc.a storage;

    public q(bc.a storage, Apptimize.State state) { this.storage = storage; }
}
