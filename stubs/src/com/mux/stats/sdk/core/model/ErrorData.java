// Stand-in for the unserved Mux video-analytics SDK, for running here: the player state a stats event carries
// (the optimiser's name for it is ErrorData): the playhead time in milliseconds.
package com.mux.stats.sdk.core.model;

public class ErrorData {
    private Long playheadTime;

    public Long getPlayheadTime() { return playheadTime; }
    public void setPlayheadTime(long playheadTime) { this.playheadTime = playheadTime; }
}
