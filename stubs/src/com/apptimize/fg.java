// Stand-in for the unserved Apptimize A/B-test SDK, for running here: a task that gives back a value from b().
package com.apptimize;

public abstract class fg {
    public abstract Object b();
}
