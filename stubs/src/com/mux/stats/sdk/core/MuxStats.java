// Stand-in for the unserved Mux video-analytics SDK, for running here: the collector of one view. Its events
// go through the first commit's dispatch (EventDispatcher2 and the heartbeat, play-time and
// rebuffer trackers); instead of being sent, the events they give out reach a DispatchingListener
// whose dispatcher keeps the last 500 in memory (sent).
package com.mux.stats.sdk.core;

import com.mux.stats.sdk.core.event.DispatchingListener;
import com.mux.stats.sdk.core.event.Event;
import com.mux.stats.sdk.core.event.EventDispatcher2;
import com.mux.stats.sdk.core.event.ListenerIdHolder;
import com.mux.stats.sdk.core.event.playback.StatsEvent;
import com.mux.stats.sdk.core.listeners.HeartbeatDispatcher;
import com.mux.stats.sdk.core.listeners.HeartbeatTracker;
import com.mux.stats.sdk.core.listeners.PlayTimeTracker;
import com.mux.stats.sdk.core.listeners.RebufferTracker;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.SessionData;

import java.util.ArrayList;
import java.util.List;

public class MuxStats {
    private static final int KEPT = 500;

    /** Width of the player in pixels. */
    public int h;
    /** Height of the player in pixels. */
    public int i_2;
    public final String playerName;
    public final CustomerPlayerData playerData;
    public final CustomerVideoData videoData;
    public final SessionData session = new SessionData();
    public final EventDispatcher2 dispatcher = new EventDispatcher2();
    public final EventDispatcher2 output = new EventDispatcher2();
    private final List<Event> sent = new ArrayList<>();

    public MuxStats(String playerName, CustomerPlayerData playerData, CustomerVideoData videoData) {
        this.playerName = playerName;
        this.playerData = playerData;
        this.videoData = videoData;
        dispatcher.addListener(new HeartbeatTracker(dispatcher));
        dispatcher.addListener(new HeartbeatDispatcher(dispatcher));
        dispatcher.addListener(new PlayTimeTracker(dispatcher));
        dispatcher.addListener(new RebufferTracker(dispatcher));
        dispatcher.addListener(new DispatchingListener(output));
        output.addListener(new ListenerIdHolder() {
            @Override
            public void onEvent(Event event) {
                synchronized (sent) {
                    if (sent.size() == KEPT) sent.remove(0);
                    sent.add(event);
                }
            }
        });
    }

    public void dispatch(StatsEvent event) {
        event.setMetadata(session);
        dispatcher.dispatch(event);
    }

    /** The events given out so far, oldest first. */
    public List<Event> getSentEvents() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
