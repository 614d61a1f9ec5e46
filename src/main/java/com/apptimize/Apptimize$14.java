/*
 * Returns a string variable value for a key. a() seeds an AtomicReference with the default, so an
 * early return leaves the default in place, runs Apptimize$14$1 through Apptimize.c().c().d and
 * reads the reference afterwards. b() returns it as an Object.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

public class Apptimize$14 extends fg
{
    public final String defaultValue;
    public final ApptimizeOptions options;
    public final String key;
    
    public Apptimize$14(final String defaultValue, final String key, final ApptimizeOptions options) {
        this.defaultValue = defaultValue;
        this.key = key;
        this.options = options;
    }
    
    public String a() {
        final AtomicReference<String> atomicReference = new AtomicReference<>(this.defaultValue);
        Apptimize.c().c().d(new Apptimize$14$1(this, atomicReference));
        return atomicReference.get();
    }
    
    @Override
    public Object b() {
        return a();
    }
}
