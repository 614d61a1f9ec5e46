// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the app's resources as the session
// sees them.
package com.apptimize;

import android.content.Context;
import android.content.res.Resources;

public final class r {
    public final Resources resources;

    private r(Resources resources) { this.resources = resources; }

    public static r a(Context context, Apptimize.State state) { return new r(context.getResources()); }
}
