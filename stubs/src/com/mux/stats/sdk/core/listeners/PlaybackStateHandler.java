// Stand-in for the unserved Mux video-analytics SDK, for running here: the base of the first commit's
// RebufferTracker: a handler that knows whether playback is suspended.
package com.mux.stats.sdk.core.listeners;

import com.mux.stats.sdk.core.event.EventDispatcher2;

public class PlaybackStateHandler extends BaseEventHandler {
    public boolean suspended;
    public final int initialState;

    public PlaybackStateHandler(EventDispatcher2 dispatcher, int initialState) {
        super(dispatcher);
        this.initialState = initialState;
    }
}
