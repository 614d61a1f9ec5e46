// Stand-in for the unserved Mux video-analytics SDK, for running here: the list of values a TrackableEvent
// carries (the optimiser gave its type the name of androidx.paging.Pager), holding at most its
// capacity; update() copies another's.
package com.mux.stats.sdk.core.model;

import java.util.ArrayList;
import java.util.List;

public class Pager<T> {
    public final int capacity;
    public final List<T> values = new ArrayList<>();

    public Pager(int capacity) {
        this.capacity = capacity;
    }

    public void update(Pager<? extends T> other) {
        values.clear();
        for (T value : other.values) {
            if (values.size() == capacity) break;
            values.add(value);
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
