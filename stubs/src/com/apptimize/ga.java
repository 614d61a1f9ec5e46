// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the developer-build preview. It keeps
// the connection factory it is given but opens no connection (no network).
package com.apptimize;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ga {
    public final String appKey;
    public final String deviceName;
    public final String deviceId;
    public final bi.b connections;
    public final List<Object> testRunListeners = new CopyOnWriteArrayList<>();
    public boolean started;

    public ga(String appKey, String clientId, String deviceName, String deviceId, bi.b connections, ds session,
              Apptimize.State state, Object activity, boolean reporting, boolean multiprocessWarning) {
        this.appKey = appKey;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.connections = connections;
    }

    public void a(Object testRunListener) { testRunListeners.add(testRunListener); }

    public void e() {
        started = true;
        bn.h(Apptimize.g(), "Preview for " + deviceName + " is off: no network here.");
    }
}
