// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the observer of the app's lifecycle for
// the running instance.
package com.apptimize;

import android.content.Context;

public final class dj {
    public final ar running;

    private dj(ar running) { this.running = running; }

    public static dj a(Context context, ar running, Apptimize.State state) { return new dj(running); }
}
