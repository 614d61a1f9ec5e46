// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the settings store of the session.
package com.apptimize;

public final class ep {
    public final bc.a storage;
    public final String name;

    public ep(bc.a storage, Apptimize.State state, String name) { this.storage = storage; this.name = name; }
}
