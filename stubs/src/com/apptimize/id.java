// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the platform delegate of the session,
// bound to the app's context and the background executor.
package com.apptimize;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public final class id implements bf {
    public final Context context;
    public final ThreadPoolExecutor executor;

    public id(Context context, ThreadPoolExecutor executor, Apptimize.Activities activities, Apptimize.State state) {
        this.context = context;
        this.executor = executor;
    }
}
