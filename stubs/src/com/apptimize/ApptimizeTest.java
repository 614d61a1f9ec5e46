// Stand-in for the unserved Apptimize A/B-test SDK, for running here: a code-block test. The baseline runs
// unless an active code block names a variant method, which is then called by name.
package com.apptimize;

public abstract class ApptimizeTest {
    public abstract void baseline();
}
