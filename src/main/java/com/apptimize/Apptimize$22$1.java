/*
 * Adds to a metric through Apptimize.f().b, guarded by Apptimize.b and Apptimize.c("addToMetric")
 * like the other metric path. A null metric name sends a message to bn.j and returns.
 */
package com.apptimize;

public class Apptimize$22$1 extends fe
{
    public final Apptimize$22 outer;
    
    public Apptimize$22$1(final Apptimize$22 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        if (!Apptimize.b("Not adding to metric.") && Apptimize.c("addToMetric")) {
            if (this.outer.metricName == null) {
                bn.j(Apptimize.g(), "You must call Apptimize.addToMetric with a non-null metric name");
                return;
            }
            Apptimize.f().b(this.outer.metricName, this.outer.value);
        }
    }
}
