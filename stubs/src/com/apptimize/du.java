// Stand-in for the unserved Apptimize A/B-test SDK, for running here: a queue of calls kept in storage; g()
// drops what the queue holds.
package com.apptimize;

public final class du {
    private final bc.a storage;
    private final String name;

    public du(bc.a storage, Apptimize.State state, String name) { this.storage = storage; this.name = name; }

    public void g() { storage.put("queue/" + name, ""); }
}
