/*
 * Listener contract: the dispatcher sets an id, then delivers events through onEvent.
 */
package com.mux.stats.sdk.core.event;

public interface EventListener {
    public int getId();
    public void setId(int id);
    public void onEvent(Event event);
}
