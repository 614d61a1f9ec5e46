// Stand-in for the unserved Mux video-analytics SDK, for running here: what a stats event carries: the
// player state (getEvent), session metadata, the event's data (flow) and extra stats.
package com.mux.stats.sdk.core.event.playback;

import com.mux.stats.sdk.core.model.ErrorData;
import com.mux.stats.sdk.core.model.EventData;
import com.mux.stats.sdk.core.model.ExtraData;
import com.mux.stats.sdk.core.model.SessionData;

public interface IStatsEvent {
    ErrorData getEvent();
    void setMetadata(SessionData metadata);
    void setFlow(EventData flow);
    EventData getFlow();
    ExtraData getStats();
}
