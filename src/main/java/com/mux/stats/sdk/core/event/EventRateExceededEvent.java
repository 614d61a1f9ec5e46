/*
 * Creates a rate-exceeded trackable event whose pager is updated from the source event's pager.
 */
package com.mux.stats.sdk.core.event;

public class EventRateExceededEvent extends TrackableEvent {
    public EventRateExceededEvent(TrackableEvent sourceEvent) {
        super("eventrateexceeded");
        pager.update(sourceEvent.pager);
    }
}
