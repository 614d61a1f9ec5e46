/*
 * Listener added to Apptimize.t() by Apptimize$38$1: each callback sets the Apptimize.y() flag to
 * true and then calls Apptimize.s().
 */
package com.apptimize;

public class Apptimize$38$1$1 implements Apptimize.OnExperimentsProcessedListener
{
    public final Apptimize$38$1 outer;
    
    public Apptimize$38$1$1(final Apptimize$38$1 outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public void onExperimentsProcessed() {
        bn.f(Apptimize.g(), "onExperimentsProcessedListeners");
        Apptimize.y().set(true);
        Apptimize.s();
    }
}
