/*
 * Error event holding a numeric code and message, always reported under the name internalerror.
 */
package com.mux.stats.sdk.core.event;

public class InternalErrorEvent extends BaseEvent {
    public String message;
    public int code;
    public InternalErrorEvent(int code, String message) {
        super(0);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getName() {
        return "internalerror";
    }
}
