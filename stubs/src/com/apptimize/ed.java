// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the experiment metadata; with no network
// none is downloaded, so it holds no experiment.
package com.apptimize;

import java.util.Collections;
import java.util.Map;

public final class ed {
    public final Map<String, Object> experiments = Collections.emptyMap();
}
