// Stand-in for the unserved Mux video-analytics SDK, for running here: a player event of the given type
// ("play", "playing", "pause", "internalheartbeat"...), which MuxStatsExoPlayer dispatches.
package com.mux.stats.sdk.core.event.playback;

import com.mux.stats.sdk.core.model.ErrorData;

public class PlaybackEvent extends StatsEvent {
    private final String type;

    public PlaybackEvent(String type, ErrorData playerState) {
        super(playerState);
        this.type = type;
    }

    @Override
    public String getName() {
        return type;
    }
}
