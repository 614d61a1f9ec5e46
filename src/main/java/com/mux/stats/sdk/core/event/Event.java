/*
 * Contract every event meets: a name plus flags that listeners and the dispatcher can test.
 */
package com.mux.stats.sdk.core.event;

public interface Event {
    public String getName();
    public boolean isTrackable();
    public boolean isPlayback();
    public boolean isInternal();
    public boolean isError();
    public boolean isValid();
}
