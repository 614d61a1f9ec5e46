/*
 * Deferred setup step built by Apptimize$12: it passes the outer context, app key and options to
 * Apptimize.a.
 */
package com.apptimize;

public class Apptimize$12$1 extends fe
{
    public final Apptimize$12 outer;
    
    public Apptimize$12$1(final Apptimize$12 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        // Read before Apptimize.a so that e().a(n) afterwards pairs with this earlier value.
        final long n = Apptimize.c().e().d();
        Apptimize.a(this.outer.context, this.outer.appKey, this.outer.options);
        Apptimize.e().a(Apptimize.c().e().a(n));
    }
}
