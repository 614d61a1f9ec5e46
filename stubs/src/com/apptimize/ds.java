// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the session built by set-up. It holds
// the parts, stores attributes through the attribute store, and tells the experiments-processed
// listeners when the experiment sync has processed the stored experiments (none here).
package com.apptimize;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ds {
    public final String appKey;
    public final String clientId;
    public final String appInfo;
    public final bf delegate;
    public final List<Object> testRunListeners = new CopyOnWriteArrayList<>();
    private final dl attributes;
    private final List<Apptimize.OnExperimentsProcessedListener> processedListeners;

    public ds(du persistentQueue, ep settings, dq experimentSync, ec eventStore, dl attributes, dx tracking,
              ee eventProcessor, dn eventDispatcher, List<Object> enrollmentListeners, List<Object> participationListeners,
              List<Object> testRunListenersBeforeSetup, List<Apptimize.OnExperimentsProcessedListener> processedListeners,
              List<Object> metadataListeners, r resources, String appKey, String clientId, String appInfo,
              Map<String, Object> forcedVariants, boolean forcing, Map<String, Object> pilotTargeting, boolean piloting,
              bf delegate, ax experimentClient, Apptimize.State state, ed metadata, boolean explicitEnabling,
              boolean exportEvents, boolean forceWinners, boolean refreshOnSetup) {
        this.attributes = attributes;
        this.processedListeners = processedListeners;
        this.appKey = appKey;
        this.clientId = clientId;
        this.appInfo = appInfo;
        this.delegate = delegate;
        experimentSync.onProcessed = this;
    }

    /** The stored attributes of one kind. */
    public static Map<String, Object> a(dl attributes, dk.b kind) { return attributes.read(kind); }

    public void a(dk.b kind, String name, String value) { attributes.write(kind, name, value); }

    public void a(Object testRunListener) { testRunListeners.add(testRunListener); }

    void experimentsProcessed() {
        for (Apptimize.OnExperimentsProcessedListener l : processedListeners) l.onExperimentsProcessed();
    }
}
