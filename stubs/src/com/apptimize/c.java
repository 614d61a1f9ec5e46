// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the bridge that exports the SDK's
// events to other analytics; created once, exports nothing here.
package com.apptimize;

import java.util.Map;

public final class c {
    public final Map<String, Object> forcedVariants;

    public c(Apptimize.State state, Map<String, Object> forcedVariants) { this.forcedVariants = forcedVariants; }
}
