/*
 * Holds a code-block key and value; run() passes an Apptimize$46$1 to Apptimize.c().c().b.
 */
package com.apptimize;

public class Apptimize$46 extends fe
{
    public final String key;
    public final String value;
    
    public Apptimize$46(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$46$1(this));
    }
}
