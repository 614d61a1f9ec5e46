// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the device id, generated once per
// process (au.v overrides it).
package com.apptimize;

import java.util.UUID;

public final class i {
    private static final String id = UUID.randomUUID().toString();

    public static String a() { return id; }
}
