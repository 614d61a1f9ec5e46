/*
 * Holds an event name and value; run() passes an Apptimize$18$1 built from them to
 * Apptimize.c().c().b.
 */
package com.apptimize;

public class Apptimize$18 extends fe
{
    public final String eventName;
    public final double value;
    
    public Apptimize$18(final String eventName, final double value) {
        this.eventName = eventName;
        this.value = value;
    }
    
    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$18$1(this));
    }
}
