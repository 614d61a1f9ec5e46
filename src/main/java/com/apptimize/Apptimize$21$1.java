/*
 * Sets a metric through Apptimize.f().a only when Apptimize.b returns false and
 * Apptimize.c("setMetric") returns true. A null metric name sends a message to bn.j and stops.
 */
package com.apptimize;

public class Apptimize$21$1 extends fe
{
    public final Apptimize$21 outer;
    
    public Apptimize$21$1(final Apptimize$21 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        if (!Apptimize.b("Not setting metric.") && Apptimize.c("setMetric")) {
            if (this.outer.metricName == null) {
                bn.j(Apptimize.g(), "You must call Apptimize.setMetric with a non-null metric name");
                return;
            }
            Apptimize.f().a(this.outer.metricName, this.outer.value);
        }
    }
}
