/*
 * Event that reports itself as trackable and holds optional data sections plus a pager created at
 * construction.
 */
package com.mux.stats.sdk.core.event;

import com.mux.stats.sdk.core.model.Pager;

import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.ErrorData;
import com.mux.stats.sdk.core.model.EventData;
import com.mux.stats.sdk.core.model.ExtraData;
import com.mux.stats.sdk.core.model.PlaybackData;
import com.mux.stats.sdk.core.model.SessionData;

public class TrackableEvent extends BaseEvent {

    public String name;
    public CustomerVideoData videoData;
    public ExtraData extraData;
    public CustomerPlayerData playerData;
    public PlaybackData playbackData;
    public ErrorData errorData;
    public EventData viewData;
    public SessionData sessionData;
    /**
     * Created by the constructor, so subclasses can update it right away.
     */
    public Pager pager;

    public TrackableEvent(String name) {
        super(0);
        // The given name is kept only for toString; getName always returns the fixed class label.
        this.name = name;
        pager = new Pager<>(6);
    }

    @Override
    public String getName() {
        return "TrackableEvent";
    }

    @Override
    public boolean isTrackable() {
        return true;
    }

    @Override
    public String toString() {
        // Prints the stored name rather than getName, e.g. TrackableEvent<play, ...>.
        return "TrackableEvent<"+name+", "+pager.toString()+">";
    }
}
