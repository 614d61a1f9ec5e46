// Stand-in for the unserved Mux video-analytics SDK, for running here: an event's data, kept as strings in a
// JsonBundle (flow): sequence number, timestamp and watch time (milliseconds).
package com.mux.stats.sdk.core.model;

import com.mux.stats.sdk.util.JsonBundle;
import com.mux.stats.sdk.util.SpreadList;

public class EventData {
    public final JsonBundle flow = new JsonBundle();

    public void setSequenceNumber(int sequenceNumber) { flow.put("sequence_number", Integer.toString(sequenceNumber)); }
    public Long getTimestamp() { return read("timestamp"); }
    public void setTimestamp(long timestamp) { flow.put("timestamp", Long.toString(timestamp)); }
    public Long getWatchTime() { return read("watch_time"); }
    public void setWatchTime(long watchTime) { flow.put("watch_time", Long.toString(watchTime)); }

    /** Copies every value of other into this. */
    public void update(EventData other) {
        SpreadList keys = other.flow.keys();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            flow.put(key, other.flow.json.optString(key));
        }
    }

    private Long read(String key) {
        String value = flow.json.optString(key, null);
        return value == null ? null : Long.valueOf(value);
    }
}
