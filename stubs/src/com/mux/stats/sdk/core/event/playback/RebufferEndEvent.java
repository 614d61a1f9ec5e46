// Stand-in for the unserved Mux video-analytics SDK, for running here: the end of a rebuffer.
package com.mux.stats.sdk.core.event.playback;

import com.mux.stats.sdk.core.model.ErrorData;

public class RebufferEndEvent extends StatsEvent {
    public RebufferEndEvent(ErrorData playerState) {
        super(playerState);
    }

    @Override
    public String getName() {
        return "rebufferend";
    }
}
