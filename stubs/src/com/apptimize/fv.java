// Stand-in for the unserved Apptimize A/B-test SDK, for running here: a timed trace; a() ends it and writes
// its length to the performance log.
package com.apptimize;

public final class fv {
    private final long start = System.nanoTime();

    public void a() { br.a("setup trace: " + (System.nanoTime() - start) / 1_000_000L + " ms"); }
}
