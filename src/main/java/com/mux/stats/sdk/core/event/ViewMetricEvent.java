/*
 * Event wrapping one view data object, reported under the fixed name ViewMetricEvent.
 */
package com.mux.stats.sdk.core.event;

import com.mux.stats.sdk.core.model.EventData;

public class ViewMetricEvent extends BaseEvent {
    public EventData viewData;
    public ViewMetricEvent(EventData viewData) {
        super(0);
        this.viewData = viewData;
    }

    @Override
    public String getName() {
        return "ViewMetricEvent";
    }
}
