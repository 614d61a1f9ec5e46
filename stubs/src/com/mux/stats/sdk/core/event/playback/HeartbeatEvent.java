// Stand-in for the unserved Mux video-analytics SDK, for running here: a heartbeat, sent while playback goes on.
package com.mux.stats.sdk.core.event.playback;

import com.mux.stats.sdk.core.model.ErrorData;

public class HeartbeatEvent extends StatsEvent {
    public HeartbeatEvent(ErrorData playerState) {
        super(playerState);
    }

    @Override
    public String getName() {
        return "heartbeat";
    }
}
