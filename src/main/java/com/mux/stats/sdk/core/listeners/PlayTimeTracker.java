/*
 * Tracks playback progress as a ratchet. Each handled event type has a rank, and an event takes
 * effect only if its rank is above the furthest rank seen so far. The play event only records the
 * start timestamp. Later milestones report their own timestamp minus that start through
 * reportElapsed.
 */
package com.mux.stats.sdk.core.listeners;

import com.mux.stats.sdk.core.event.EventDispatcher2;
import com.mux.stats.sdk.core.event.ViewMetricEvent;
import com.mux.stats.sdk.core.event.playback.StatsEvent;
import com.mux.stats.sdk.core.model.EventData;
import com.mux.stats.sdk.util.JsonBundle;

/**
 * Reports the time elapsed since {@code play} the first time playback or ad events are seen
 */
public class PlayTimeTracker extends BaseEventHandler {
    public long timestamp;
    public long playStartTime;
    // Furthest state reached: 0 none, 1 play, 2 playing, 3 ad break start, 4 ad play, 5 ad playing
    public int playbackState = 0;

    /**
     * Dispatches the difference from playStartTime as a decimal string. If an ad event arrives
     * before any play, playStartTime is still 0, so the raw timestamp is reported.
     */
    public final void reportElapsed(long newTime) {
        timestamp = newTime;
        EventData data = new EventData();
        ((JsonBundle) data.flow).put("xtitofifr", (timestamp - playStartTime) + "");
        ViewMetricEvent metricEvent = new ViewMetricEvent(data);
        dispatcher.dispatch(metricEvent);
    }

    @Override
    public void onWatchEvent(StatsEvent event) {
        switch (event.getType()) {
            case "adplaying":
                // Ranks only rise, so a milestone that arrives after a later one is ignored. For
                // example, once adplay has set rank 4, a playing event (rank 2) reports nothing.
                if (playbackState < 5) {
                    playbackState = 5;
                    reportElapsed(event.flow.getTimestamp());
                }
                break;
            case "adplay":
                if (playbackState < 4) {
                    playbackState = 4;
                    reportElapsed(event.flow.getTimestamp());
                }
                break;
            case "adbreakstart":
                if (playbackState < 3) {
                    playbackState = 3;
                    reportElapsed(event.flow.getTimestamp());
                }
                break;
            case "play":
                if (playbackState < 1) {
                    playbackState = 1;
                    playStartTime = event.flow.getTimestamp();
                    // Only record the start time; nothing is reported yet
                }
                break;
            case "playing":
                if (playbackState < 2) {
                    playbackState = 2;
                    reportElapsed(event.flow.getTimestamp());
                }
                break;
            default:
                break;
        }
    }

    public PlayTimeTracker(EventDispatcher2 dispatcher) {
        super(dispatcher);
    }
}
