/*
 * Carries every setup input (app key, context, properties, options, source, client id, metadata,
 * setup listener and callback) as final fields that Apptimize$38$1 reads through its outer
 * reference. run() only passes a new Apptimize$38$1 to Apptimize.c().c().d, so all checks and
 * construction happen in that runnable.
 */
package com.apptimize;

import android.content.Context;

import java.util.Properties;

public class Apptimize$38 extends fe
{
    public final String appKey;
    public final t callback;
    public final String clientId;
    public final Context context;
    public final ed metadata;
    public final ApptimizeOptions options;
    public final Properties properties;
    public final ex setupListener;
    public final av source;
    
    public Apptimize$38(final String appKey, final Context context, final Properties properties, final ApptimizeOptions options, final av source, final String clientId, final ed metadata, final ex setupListener, final t callback) {
        this.appKey = appKey;
        this.context = context;
        this.properties = properties;
        this.options = options;
        this.source = source;
        this.clientId = clientId;
        this.metadata = metadata;
        this.setupListener = setupListener;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        Apptimize.c().c().d(new Apptimize$38$1(this));
    }
}
