// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the hooks that let experiments change
// the app's views; with no experiments it changes nothing.
package com.apptimize;

public final class gn {
    public final ClassLoader classLoader;
    public final ds session;

    public gn(ClassLoader classLoader, ClassLoader sdkClassLoader, ga preview, Apptimize.State state, ds session,
              gl views, id platform, boolean explicitEnabling) {
        this.classLoader = classLoader;
        this.session = session;
    }
}
