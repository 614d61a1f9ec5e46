/*
 * Passes an event name and value to Apptimize.f().b only when Apptimize.b returns false and
 * Apptimize.c("track") returns true. Because of short-circuiting, c is not called once b returns
 * true. A null name sends a message to bn.j and records nothing.
 */
package com.apptimize;

public class Apptimize$18$1 extends fe
{
    public final Apptimize$18 outer;
    
    public Apptimize$18$1(final Apptimize$18 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        if (!Apptimize.b("Not registering event: " + this.outer.eventName + " with value: " + this.outer.value) && Apptimize.c("track")) {
            if (this.outer.eventName == null) {
                bn.j(Apptimize.g(), "You must call Apptimize.track with a non-null event name");
                return;
            }
            Apptimize.f().b(this.outer.eventName, this.outer.value);
        }
    }
}
