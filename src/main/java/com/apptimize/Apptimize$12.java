/*
 * Holds the caller's options, context and app key for setup. run() applies the options' log level,
 * performance-logging choice and background flag, then builds an Apptimize$12$1 over this object
 * and dispatches it through d, b or a(runnable, 3) on Apptimize.c().c(), depending on g.a_3.
 * Afterwards it passes the value derived from n, the metadata timeout and two values from b to
 * Apptimize.e().a.
 */
package com.apptimize;

import android.content.Context;

public class Apptimize$12 extends fe
{
    public final ApptimizeOptions options;
    public final Context context;
    public final String appKey;
    
    public Apptimize$12(final ApptimizeOptions options, final Context context, final String appKey) {
        this.options = options;
        this.context = context;
        this.appKey = appKey;
    }
    
    @Override
    public void run() {
        bn.a(this.options.getLogLevel());
        final long n = Apptimize.c().e().d();
        // br.a is filled only when performance logging is on or au.e is set; otherwise it is reset
        // to null so no earlier value remains.
        if (this.options.isPerformanceLoggingEnabled() || au.e) {
            br.a = br.a(this.context);
        }
        else {
            br.a = null;
        }
        Apptimize.c().c().a(this.options.isSetupInBackground());
        br.a("setupInBackground: " + this.options.isSetupInBackground());
        Apptimize.d().a();
        final Apptimize$12$1 apptimizeRunnable = new Apptimize$12$1(this);
        if (g.a.CURRENT_THREAD == g.a_3) {
            Apptimize.c().c().d(apptimizeRunnable);
        }
        else if (g.a.NON_BLOCKING_THREAD == g.a_3) {
            Apptimize.c().c().b(apptimizeRunnable);
        }
        else {
            Apptimize.c().c().a(apptimizeRunnable, 3);
        }
        if (Apptimize.f() != null) {
            Apptimize.a(this.options, Apptimize.c.Setup);
        }
        Apptimize.e().a(Apptimize.c().e().a(n), this.options.getUpdateMetaDataTimeout(), b.b(this.context, Apptimize.c()), b.c(this.context, Apptimize.c()));
        bn.k(Apptimize.g(), "setup returning to caller");
    }
}
