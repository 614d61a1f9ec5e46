/*
 * a() gives an Apptimize$13$1 an empty AtomicReference, passes it to Apptimize.c().c().d and
 * returns what the reference holds right after d returns, or null if nothing was stored. b()
 * returns the same result as an Object.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

public class Apptimize$13 extends fg
{
    public final ApptimizeOptions options;
    public final String key;
    public final ApptimizeTest test;
    
    public Apptimize$13(final ApptimizeTest test, final String key, final ApptimizeOptions options) {
        this.test = test;
        this.key = key;
        this.options = options;
    }
    
    public RuntimeException a() {
        final AtomicReference<RuntimeException> atomicReference = new AtomicReference<>();
        Apptimize.c().c().d(new Apptimize$13$1(this, atomicReference));
        return atomicReference.get();
    }
    
    @Override
    public Object b() {
        return a();
    }
}
