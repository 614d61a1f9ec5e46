/*
 * Holds an ApptimizeVar and its value; run() passes an Apptimize$47$1 to Apptimize.c().c().b
 * rather than doing the put itself.
 */
package com.apptimize;

public class Apptimize$47 extends fe
{
    public final ApptimizeVar variable;
    public final Object value;
    
    public Apptimize$47(final ApptimizeVar variable, final Object value) {
        this.variable = variable;
        this.value = value;
    }
    
    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$47$1(this));
    }
}
