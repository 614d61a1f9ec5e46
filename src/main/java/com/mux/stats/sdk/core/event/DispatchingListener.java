/*
 * Forwards every event that is not internal to one shared dispatcher.
 */
package com.mux.stats.sdk.core.event;

public class DispatchingListener extends ListenerIdHolder {

    public EventDispatcher2 dispatcher;

    public DispatchingListener(EventDispatcher2 dispatcher) {
        super();
        this.dispatcher = dispatcher;
    }

    @Override
    public void onEvent(Event event) {
        // Internal events stop here and never reach the dispatcher.
        if (!event.isInternal()) {
            dispatcher.dispatch(event);
        }
    }
}
