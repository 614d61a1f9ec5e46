// Stand-in for the unserved Apptimize A/B-test SDK, for running here: opens the storage of the kind asked for.
package com.apptimize;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public final class e {
    public static bc.a a(Context context, bc.b kind, ThreadPoolExecutor executor) {
        return new bc.a(context, kind);
    }
}
