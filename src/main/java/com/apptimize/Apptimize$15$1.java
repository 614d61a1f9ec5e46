/*
 * Double counterpart of Apptimize$14$1: it boxes the default, asks Apptimize.a through
 * ApptimizeVar.createDouble and stores only a non-null answer.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

public class Apptimize$15$1 extends fe
{
    public final Apptimize$15 outer;
    public final AtomicReference result;
    
    public Apptimize$15$1(final Apptimize$15 outer, final AtomicReference result) {
        this.outer = outer;
        this.result = result;
    }
    
    @Override
    public void run() {
        if (Apptimize.b("Not running test.")) {
            return;
        }
        final Double value = Apptimize.a(ApptimizeVar.createDouble(this.outer.key, Double.valueOf(this.outer.defaultValue)), this.outer.options);
        // A null answer is not stored, so the caller keeps its default, and NullValueTest is
        // passed to Apptimize.c().a().a instead.
        if (value == null) {
            Apptimize.c().a().a(bp.b.NullValueTest);
            return;
        }
        this.result.set(value);
    }
}
