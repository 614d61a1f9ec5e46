/*
 * Holds a metric name and value; run() passes Apptimize$22$1 to Apptimize.c().c().d, where the
 * track and setMetric runnables use b.
 */
package com.apptimize;

public class Apptimize$22 extends fe
{
    public final String metricName;
    public final double value;
    
    public Apptimize$22(final String metricName, final double value) {
        this.metricName = metricName;
        this.value = value;
    }
    
    @Override
    public void run() {
        Apptimize.c().c().d(new Apptimize$22$1(this));
    }
}
