/*
 * Holds a metric name and value; run() passes an Apptimize$21$1 built from them to
 * Apptimize.c().c().b.
 */
package com.apptimize;

public class Apptimize$21 extends fe
{
    public final String metricName;
    public final double value;
    
    public Apptimize$21(final String metricName, final double value) {
        this.metricName = metricName;
        this.value = value;
    }
    
    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$21$1(this));
    }
}
