// Stand-in for the unserved Mux video-analytics SDK, for running here: numbers events in order (1, 2, ...) and
// reads the wall clock.
package com.mux.stats.sdk.core.util;

import java.util.concurrent.atomic.AtomicInteger;

public class SequenceGenerator {
    private final AtomicInteger last = new AtomicInteger();

    public int next() {
        return last.incrementAndGet();
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }
}
