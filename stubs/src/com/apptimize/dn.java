// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the event dispatcher of the session.
package com.apptimize;

public final class dn {
    public final bc.a storage;

    public dn(bc.a storage, Apptimize.State state) { this.storage = storage; }
}
