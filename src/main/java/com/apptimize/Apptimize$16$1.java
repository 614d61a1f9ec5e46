/*
 * Integer counterpart: it asks Apptimize.a through ApptimizeVar.createInteger with the boxed
 * default and writes a non-null answer into the shared AtomicInteger.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicInteger;

public class Apptimize$16$1 extends fe
{
    public final Apptimize$16 outer;
    public final AtomicInteger result;
    
    public Apptimize$16$1(final Apptimize$16 outer, final AtomicInteger result) {
        this.outer = outer;
        this.result = result;
    }
    
    @Override
    public void run() {
        if (Apptimize.b("Not running test.")) {
            return;
        }
        final Integer value = Apptimize.a(ApptimizeVar.createInteger(this.outer.key, Integer.valueOf(this.outer.defaultValue)), this.outer.options);
        // Unboxing null into AtomicInteger.set would throw a NullPointerException, so a null
        // answer is reported as NullValueTest and the default stays.
        if (value == null) {
            Apptimize.c().a().a(bp.b.NullValueTest);
            return;
        }
        this.result.set(value);
    }
}
