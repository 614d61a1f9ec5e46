/*
 * Each watch event reaches onWatchEvent through the base handler, and a new metric event is
 * dispatched unless the event's type is one of the names in internalEventNames. Each dispatched
 * event carries the next value from a generator that the constructor creates for this instance.
 */
package com.mux.stats.sdk.core.listeners;

import com.mux.stats.sdk.core.event.EventDispatcher2;
import com.mux.stats.sdk.core.event.ViewMetricEvent;
import com.mux.stats.sdk.core.event.playback.StatsEvent;
import com.mux.stats.sdk.core.model.EventData;
import com.mux.stats.sdk.core.util.SequenceGenerator;

import java.util.HashSet;

/**
 * Dispatches a sequenced metric event for every stats event except the internal
 * heartbeat events.
 */
public class HeartbeatDispatcher extends BaseEventHandler {
    public SequenceGenerator idGenerator;

    public HashSet<String> internalEventNames;


    public HeartbeatDispatcher(EventDispatcher2 dispatcher) {
        super(dispatcher);
        // The constructor fills this set with exactly two type names. The field is public, so it
        // can be changed after construction.
        internalEventNames = new HashSet<>();
        internalEventNames.add("internalheartbeat");
        internalEventNames.add("internalheartbeatend");
        idGenerator = new SequenceGenerator();
    }

    @Override
    public void onWatchEvent(StatsEvent event) {
        if (!internalEventNames.contains(event.getType())) {
            // Dont heartbeat the internal events
            EventData data = new EventData();
            // next() is called only for events that pass the filter, so internal events use no
            // sequence numbers.
            data.setSequenceNumber(idGenerator.next());
            ViewMetricEvent metricEvent = new ViewMetricEvent(data);
            dispatcher.dispatch(metricEvent);
        }
    }
}
