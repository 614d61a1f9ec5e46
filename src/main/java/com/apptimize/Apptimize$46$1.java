/*
 * Puts the value under the key in Apptimize.r(), the map the Apptimize.p() path of Apptimize$13$1
 * reads, unless Apptimize.b returns true.
 */
package com.apptimize;

public class Apptimize$46$1 extends fe
{
    public final Apptimize$46 outer;
    
    public Apptimize$46$1(final Apptimize$46 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        if (!Apptimize.b("Ignoring set active code block for experiment call.")) {
            Apptimize.r().put(this.outer.key, this.outer.value);
        }
    }
}
