package com.mux.stats.sdk.core.listeners;

import com.mux.stats.sdk.core.event.EventDispatcher2;
import com.mux.stats.sdk.core.event.ViewMetricEvent;
import com.mux.stats.sdk.core.event.playback.RebufferEndEvent;
import com.mux.stats.sdk.core.event.playback.RebufferStartEvent;
import com.mux.stats.sdk.core.event.playback.StatsEvent;
import com.mux.stats.sdk.core.model.EventData;
import com.mux.stats.sdk.util.JsonBundle;

/**
 * Derives rebuffer count, total time, frequency and percentage from heartbeats and reports them as
 * view metrics. Each start event dispatched here is later matched by an end event from
 * flushPending.
 */
public class RebufferTracker extends PlaybackStateHandler {
  public RebufferTracker(EventDispatcher2 dispatcher) {
    super(dispatcher, 0);
  }

  public boolean seeking = false,
      inRebuffer = false,
      playing = false;
  public Long lastPosition = null,
      lastWallTime = null,
       lastTimestamp = null;
  public int rebufferCount = 0;
  public long totalRebufferTime = 0L;
  public double rebufferFrequency = 0, rebufferPercentage = 0;

  @Override
  public void onWatchEvent(StatsEvent event) {
    String n = event.getName();
    if ("internalseeking" == n) {
      // only the first seeking event closes out pending rebuffer tracking
      if (!seeking) {
        seeking = true;
        flushPending(event);
      } else {
        return;
      }
    } else if ("seeked" == n) {
      seeking = false;
      return;
    } else if ("playing" == n) {
      playing = true;
      return;
    } else if ("internalheartbeat" == n) {
      Long pos = event.flow.getTimestamp();
      Long wt = event.event.getPlayheadTime();
      if (pos == null || wt  == null) {
        // nothing to do without both times
        return;
      }
      // Heartbeats while seeking, suspended or not playing end any rebuffer in progress and drop
      // the snapshot, so no stall is measured across them.
      if (seeking || suspended || !playing) {
        flushPending(event);
        return;
      }
      // playing, not seeking and not suspended
      if (lastPosition == null) {
       // With no snapshot yet this only refreshes the ratios. The snapshot is taken below.
       reportRebuffer(event, 0);
      } else {
       long currentTime = event.flow.getTimestamp();
        // the playhead has not moved since the last snapshot
        if (lastWallTime == null || lastWallTime.equals(wt)) {

          // a complete snapshot is needed to measure buffering time
          if (lastPosition != null && lastWallTime != null && lastTimestamp != null) {
            long timeDelta = currentTime - lastTimestamp;
            // only report rebuffer of at least 1 second
            if( timeDelta >= 1000) {
              if (!inRebuffer) {
                // The count and the start event are emitted once per stall. Later heartbeats only
                // add time.
                inRebuffer = true;
                rebufferCount++;
                reportRebuffer(event, timeDelta);
                StatsEvent buffering = new RebufferStartEvent(event.event);
                buffering.flow = event.flow;
                dispatcher.dispatch(buffering);
              } else {
                // Still in rebuffer, report accrued rebuffer time
                reportRebuffer(event, currentTime - lastPosition);
              }
            }

            // remember the time of this heartbeat
            lastPosition = currentTime;
          }
          return;
        } else {
          // the playhead moved: close out pending tracking and take a new snapshot
          flushPending(event);
        }
      }
      // just save stuff for checking on rebuffer
      snapshotHeartbeat(event);
    } else if ("internalheartbeatend" == n) {
      playing = false;
      flushPending(event);
    }
  }

  /**
   * Runs on seeking, on heartbeat end, on heartbeats while not playing and when the playhead
   * moves. The snapshot is kept only when the playhead time is present but the snapshot is
   * incomplete.
   */
  public final void flushPending(StatsEvent event) {
    // ends a rebuffer in progress or checks for an unreported one, then clears the snapshot
    if (event.flow.getTimestamp() != null) {
      long timestamp = event.flow.getTimestamp();
      if (inRebuffer) {
        inRebuffer = false;
        reportRebuffer(event, timestamp - lastPosition);
        StatsEvent done = new RebufferEndEvent(event.event);
        done.flow = event.flow;
        dispatcher.dispatch(done);
      } else if ( lastPosition != null){
        Long wt = event.event.getPlayheadTime();
        if (wt != null) {
          // check for buffered time since the last snapshot
          if (lastPosition != null && lastWallTime != null  && lastTimestamp != null) {
            long wtDelta = wt - lastWallTime;
            long mediaTimeDelta = timestamp - lastTimestamp;
            // Example: 3000 ms of timestamp elapsed while the playhead advanced 2500 ms, so 500 ms
            // were buffered.
            long bufferedTime = mediaTimeDelta - wtDelta;
            // Needs forward playhead movement. Gaps of 100 ms or less are not reported.
            if (wtDelta > 0 && bufferedTime > 100) {
              // report a rebuffer detected here
              rebufferCount++;
              reportRebuffer(event, bufferedTime);

              EventData flow = new EventData();
              // copy
              flow.update(event.flow);
              // mark the start and the end of the detected rebuffer
              flow.setTimestamp(timestamp - bufferedTime);
              StatsEvent buffering = new RebufferStartEvent(event.event);
              buffering.flow = flow;
              dispatcher.dispatch(buffering);
              flow.setTimestamp(timestamp);
              StatsEvent done = new RebufferEndEvent(event.event);
              done.flow = flow;
              dispatcher.dispatch(done);
            } else {
              // no rebuffer detected
              reportRebuffer(event, 0);
            }
          } else {
            return;
          }
        }
      } else {

        // no snapshot to compare against
        reportRebuffer(event, 0);
      }
    }

    // Cleared on every path but the early return, so the next heartbeat takes a fresh snapshot.
    lastPosition = null;
    lastWallTime = null;
    lastTimestamp = null;
  }

  public final void snapshotHeartbeat(StatsEvent event) {
    Long pos = event.flow.getTimestamp();
    Long wt = event.event.getPlayheadTime();
    Long timestamp = event.flow.getTimestamp();
    if (pos != null && wt != null && timestamp != null) {
      lastPosition = pos;
      lastWallTime = wt;
      lastTimestamp = timestamp;
    }
  }

  /**
   * Adds positive durations to the total. Ratios are recomputed only after at least one rebuffer
   * has been counted. A metric event goes out only when something changed.
   */
  public final void reportRebuffer(StatsEvent event, long thisRebufferDuration) {
    boolean dirty = false;
    if (thisRebufferDuration > 0) {
      totalRebufferTime += thisRebufferDuration;
      dirty = true;
    }
    if (event.flow.getWatchTime() != null && rebufferCount > 0) {
      // Example: 2 rebuffers over a watch time of 40000 gives 0.00005. A watch time of 0 gives
      // Infinity, or NaN when the total is 0.
      rebufferFrequency = (double)rebufferCount / event.flow.getWatchTime().longValue();
      rebufferPercentage = (double)totalRebufferTime / event.flow.getWatchTime().longValue();
      dirty = true;
    }

    if (dirty) {
      // All values are sent as strings.
      EventData eventData = new EventData();
      ((JsonBundle) eventData.flow).put("xreco", Integer.toString(rebufferCount));
      ((JsonBundle) eventData.flow).put("xredu", Long.toString(totalRebufferTime));
      ((JsonBundle) eventData.flow).put("xrefq", Double.toString(rebufferFrequency));
      ((JsonBundle) eventData.flow).put("xrepe", Double.toString(rebufferPercentage));
      ViewMetricEvent event1 = new ViewMetricEvent(eventData);
      dispatcher.dispatch(event1);
    }
  }


}
