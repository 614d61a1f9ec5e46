/*
 * Wraps an ErrorData payload as an event that always reports itself internal. Session metadata and
 * flow data are attached after construction, through the setters or direct writes to the public
 * fields.
 */
package com.mux.stats.sdk.core.event.playback;

import com.mux.stats.sdk.core.event.BaseEvent;
import com.mux.stats.sdk.core.model.ErrorData;
import com.mux.stats.sdk.core.model.EventData;
import com.mux.stats.sdk.core.model.ExtraData;
import com.mux.stats.sdk.core.model.SessionData;

public class StatsEvent extends BaseEvent implements IStatsEvent {

  public SessionData metadata;
  public EventData flow;
  public ExtraData stats;

  public StatsEvent(ErrorData event) {
    super(0);
    this.event = event;
  }

  @Override
  public boolean isInternal() {
    // Returning true makes BaseEventHandler.onEvent cast this event to StatsEvent and hand it to
    // onWatchEvent.
    return true;
  }

  @Override
  public ErrorData getEvent() {
    return this.event;
  }

  public ErrorData event;


  @Override
  public void setMetadata(SessionData metadata) {
    this.metadata = metadata;
  }

  @Override
  public void setFlow(EventData flow) {
    this.flow = flow;
  }

  @Override
  public EventData getFlow() {
    return this.flow;
  }


  /**
   * No method here assigns stats, so this returns null unless a caller writes the public field.
   */
  @Override
  public ExtraData getStats() {
    return this.stats;
  }


}
