/*
 * Dispatches a HeartbeatEvent while heartbeating is active and more than 10000 clock units have
 * passed since the last recorded time. Trackable events record the current time. Internal
 * heartbeat events turn the active flag on, and heartbeat-end events turn it off. onEvent is
 * overridden whole, so the inherited onWatchEvent routing is bypassed.
 */
package com.mux.stats.sdk.core.listeners;

import com.mux.stats.sdk.core.event.Event;
import com.mux.stats.sdk.core.event.EventDispatcher2;
import com.mux.stats.sdk.core.event.playback.HeartbeatEvent;
import com.mux.stats.sdk.core.event.playback.StatsEvent;
import com.mux.stats.sdk.core.util.SequenceGenerator;

public class HeartbeatTracker extends BaseEventHandler {
  public boolean heartbeatActive = false;
  public SequenceGenerator clock;
  public long lastHeartbeat = 0;


  public long getCurrentTime() {
    return clock.currentTime();
  }

  @Override
  public void onEvent(Event event) {
    if (event.isTrackable()) {
      // Any trackable event counts as activity and restarts the interval.
      lastHeartbeat = getCurrentTime();
    } else {
      if (event.isInternal()) {
        if ("internalheartbeat" == event.getName()) {
          // A fresh start resets the time to 0, so no heartbeat goes out until a trackable event
          // records a time again.
          if (!heartbeatActive)
            lastHeartbeat = 0;
          heartbeatActive = true;
        } else if ("internalheartbeatend" == event.getName()) {
          heartbeatActive = false;
        }

        // dispatch a heartbeat once more than 10 seconds have passed since the last one
        if ( heartbeatActive && (lastHeartbeat > 0) && (lastHeartbeat + 10000) < getCurrentTime()) {
          lastHeartbeat = getCurrentTime();
          HeartbeatEvent hb = new HeartbeatEvent(((StatsEvent)event).event);
          dispatcher.dispatch(hb);
        }
      }
    }
  }



  public HeartbeatTracker(EventDispatcher2 dispatcher) {
    super(dispatcher);
    clock = new SequenceGenerator();
  }
}
