// Stand-in for the unserved Mux video-analytics SDK, for running here: the start of a rebuffer.
package com.mux.stats.sdk.core.event.playback;

import com.mux.stats.sdk.core.model.ErrorData;

public class RebufferStartEvent extends StatsEvent {
    public RebufferStartEvent(ErrorData playerState) {
        super(playerState);
    }

    @Override
    public String getName() {
        return "rebufferstart";
    }
}
