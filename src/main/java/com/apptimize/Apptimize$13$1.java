/*
 * Chooses the object stored in the shared AtomicReference for a test call. If Apptimize.b returns
 * true, or Apptimize.p() is false and Apptimize.f() is null, the fallback from ar.a with null
 * arguments is stored. When Apptimize.p() is true, the code block saved for the key in
 * Apptimize.r() decides. Otherwise Apptimize.f().a(key, test) decides.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

public class Apptimize$13$1 extends fe
{
    public final Apptimize$13 outer;
    public final AtomicReference result;
    
    public Apptimize$13$1(final Apptimize$13 outer, final AtomicReference result) {
        this.outer = outer;
        this.result = result;
    }
    
    @Override
    public void run() {
        if (!Apptimize.b("Not running test.")) {
            if (Apptimize.p()) {
                // No code block is saved for this key, so the fallback is stored and f() is never
                // called.
                if (Apptimize.r().get(this.outer.key) == null) {
                    bn.c(Apptimize.g(), "Test mode is active, but no active code block is set for the experiment " + this.outer.key);
                    this.result.set(ar.a(this.outer.test, null, this.outer.key, null));
                    return;
                }
                this.result.set(Apptimize.f().a(this.outer.test, this.outer.key, (String) Apptimize.r().get(this.outer.key)));
            }
            else if (Apptimize.f() == null) {
                Apptimize.c("runTest");
                this.result.set(ar.a(this.outer.test, null, this.outer.key, null));
            }
            else {
                Apptimize.a(this.outer.options, Apptimize.c.RunTest);
                this.result.set(Apptimize.f().a(this.outer.key, this.outer.test));
            }
        }
        else {
            this.result.set(ar.a(this.outer.test, null, this.outer.key, null));
        }
    }
}
