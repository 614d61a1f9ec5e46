// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the store of tracking state.
package com.apptimize;

public final class dx {
    public final bc.a storage;

    public dx(bc.a storage, Apptimize.State state) { this.storage = storage; }
}
