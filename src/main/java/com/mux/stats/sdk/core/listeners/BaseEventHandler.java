/*
 * Listener base that keeps an id set through setId and lets only internal events through, passing
 * them on to onWatchEvent.
 */
package com.mux.stats.sdk.core.listeners;

import com.mux.stats.sdk.core.event.Event;
import com.mux.stats.sdk.core.event.EventDispatcher2;
import com.mux.stats.sdk.core.event.EventListener;
import com.mux.stats.sdk.core.event.playback.StatsEvent;

public class BaseEventHandler implements EventListener {
  public int sequenceNumber;
  public EventDispatcher2 dispatcher;

  public BaseEventHandler (EventDispatcher2 dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public int getId() {
    return sequenceNumber;
  }

  @Override
  public void setId(int id) {
    sequenceNumber = id;
  }

  @Override
  public void onEvent(Event event) {
    // The cast requires every internal event to be a StatsEvent.
    if (event.isInternal())
      onWatchEvent((StatsEvent)event);
  }
  /**
   * Empty by default, so internal events are ignored unless a subclass overrides this.
   */
  public void onWatchEvent(StatsEvent event) {}
}
