/*
 * Returns an int variable value for a key. a() starts an AtomicInteger at the default, runs
 * Apptimize$16$1 through Apptimize.c().c().d, then reads it. The int is boxed for a() and b(), and
 * an early return or null answer leaves the default.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicInteger;

public class Apptimize$16 extends fg
{
    public final int defaultValue;
    public final ApptimizeOptions options;
    public final String key;
    
    public Apptimize$16(final int defaultValue, final String key, final ApptimizeOptions options) {
        this.defaultValue = defaultValue;
        this.key = key;
        this.options = options;
    }
    
    public Integer a() {
        final AtomicInteger atomicInteger = new AtomicInteger(this.defaultValue);
        Apptimize.c().c().d(new Apptimize$16$1(this, atomicInteger));
        return atomicInteger.get();
    }
    
    @Override
    public Object b() {
        return a();
    }
}
