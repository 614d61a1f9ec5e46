// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the registry of views that experiments
// change (none here), shared by the event processor and the hooks.
package com.apptimize;

import java.util.Map;
import java.util.WeakHashMap;

public final class gl {
    public final Map<Object, String> views = new WeakHashMap<>();
}
