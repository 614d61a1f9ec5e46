// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the experiment sync. a() notes the app,
// b() loads the stored experiments, c() processes them and tells the session. With no network
// nothing is downloaded, so there are none.
package com.apptimize;

import java.util.ArrayList;
import java.util.List;

public final class dq {
    public final List<String> experiments = new ArrayList<>();
    public String appInfo;
    ds onProcessed;
    private final bc.a storage;

    public dq(bc.a storage, dl attributes, Apptimize.State state, dr downloads, er parser) { this.storage = storage; }

    public void a(String appInfo) { this.appInfo = appInfo; }

    public void b() {
        String stored = storage.get("experiments");
        if (stored != null && !stored.isEmpty()) for (String id : stored.split(",")) experiments.add(id);
    }

    public void c() {
        bn.f(Apptimize.g(), experiments.size() + " stored experiments processed");
        if (onProcessed != null) onProcessed.experimentsProcessed();
    }
}
