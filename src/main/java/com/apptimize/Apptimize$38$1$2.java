/*
 * Runnable given to Apptimize.c().a during setup; it sets the Apptimize.z() flag to true, then
 * calls Apptimize.s() like Apptimize$38$1$1.
 */
package com.apptimize;

public class Apptimize$38$1$2 extends fe
{
    public final Apptimize$38$1 outer;
    
    public Apptimize$38$1$2(final Apptimize$38$1 outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        bn.f(Apptimize.g(), "notifyOnSetupEnd");
        Apptimize.z().set(true);
        Apptimize.s();
    }
}
