// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the store of events to report (kept, never sent).
package com.apptimize;

public final class ec {
    public final bc.a storage;

    public ec(bc.a storage, Apptimize.State state) { this.storage = storage; }
}
