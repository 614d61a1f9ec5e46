/*
 * Puts the value under its ApptimizeVar in Apptimize.q(), skipping the put whenever Apptimize.b
 * returns true.
 */
package com.apptimize;

public class Apptimize$47$1 extends fe
{
    public final Apptimize$47 outer;
    
    public Apptimize$47$1(final Apptimize$47 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        if (!Apptimize.b("Ignoring set active value for dynamic variable call.")) {
            Apptimize.q().put(this.outer.variable, this.outer.value);
        }
    }
}
