/*
 * Returns a double variable value for a key as a boxed Double. a() seeds the AtomicReference with
 * the default, runs Apptimize$15$1 through Apptimize.c().c().d and reads it back. For example, a
 * default of 2.5 comes back as 2.5 unless a non-null value was stored.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

public class Apptimize$15 extends fg
{
    public final double defaultValue;
    public final ApptimizeOptions options;
    public final String key;
    
    public Apptimize$15(final double defaultValue, final String key, final ApptimizeOptions options) {
        this.defaultValue = defaultValue;
        this.key = key;
        this.options = options;
    }
    
    public Double a() {
        final AtomicReference<Double> atomicReference = new AtomicReference<>(Double.valueOf(this.defaultValue));
        Apptimize.c().c().d(new Apptimize$15$1(this, atomicReference));
        return atomicReference.get();
    }
    
    @Override
    public Object b() {
        return a();
    }
}
