// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the client of the experiment server;
// with no network it sends nothing.
package com.apptimize;

import java.util.Properties;

public final class ax {
    public final String appKey;
    public final String clientId;

    public ax(String appKey, String clientId, av source, ed metadata, Properties properties, Apptimize.State state) {
        this.appKey = appKey;
        this.clientId = clientId;
    }
}
