// Stand-in for the unserved Mux video-analytics SDK, for running here: the base of the first commit's
// Mux events (which pass 0 as their flags). An event is by default not trackable, playback,
// internal or an error, and is valid; its type is its name.
package com.mux.stats.sdk.core.event;

public class BaseEvent implements Event {
    public final int flags;

    public BaseEvent(int flags) {
        this.flags = flags;
    }

    @Override public String getName() { return ""; }
    public String getType() { return getName(); }
    @Override public boolean isTrackable() { return false; }
    @Override public boolean isPlayback() { return false; }
    @Override public boolean isInternal() { return false; }
    @Override public boolean isError() { return false; }
    @Override public boolean isValid() { return true; }
}
