/*
 * Fills the outer string result: unless Apptimize.b returns true, it wraps key and default with
 * ApptimizeVar.createString and stores Apptimize.a's answer without the null check the number
 * variants make.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

public class Apptimize$14$1 extends fe
{
    public final Apptimize$14 outer;
    public final AtomicReference result;
    
    public Apptimize$14$1(final Apptimize$14 outer, final AtomicReference result) {
        this.outer = outer;
        this.result = result;
    }
    
    @Override
    public void run() {
        if (Apptimize.b("Not running test.")) {
            return;
        }
        this.result.set(Apptimize.a(ApptimizeVar.createString(this.outer.key, this.outer.defaultValue), this.outer.options));
    }
}
