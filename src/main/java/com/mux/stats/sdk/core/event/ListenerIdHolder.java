/*
 * Base listener that only stores the id it is given; its onEvent ignores events until a subclass
 * overrides it.
 */
package com.mux.stats.sdk.core.event;

public class ListenerIdHolder implements EventListener {
    public int id;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void onEvent(Event event) {
    }
}
