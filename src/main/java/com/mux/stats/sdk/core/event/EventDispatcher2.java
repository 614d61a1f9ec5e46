/*
 * Bundles three unrelated roles, picked by the constructor used: an event registry that passes
 * each event to its listeners in id order, an upload critical section that schedules the next
 * attempt, and a stack trace trimmer that chains strategies under a length cap. Only the methods
 * of the chosen role work, since the others cast the shared fields to the wrong types.
 */
package com.mux.stats.sdk.core.event;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;
import com.twitter.sdk.android.core.DefaultLogger;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashSet;

public class EventDispatcher2 implements StackTraceTrimmingStrategy, SynchronizationGuard.CriticalSection {
    // Each field serves one of three roles, depending on the constructor used:
    // next listener id, upload attempt or maximum stack trace length;
    // listener map, uploader or trimming strategies;
    // ids pending removal, transport context or fallback trimmer.
    public int number;
    public Object primary;
    public Object secondary;

    public EventDispatcher2() {
        number = 0;
        primary = new ConcurrentHashMap<Integer, EventListener>();
        secondary = new HashSet<Integer>();
    }

    @SuppressWarnings("unchecked")
    public void addListener(EventListener listener) {
        // Ids are handed out as 0, 1, 2 in registration order; the counter moves on inside the
        // put.
        listener.setId(number);
        ((ConcurrentHashMap<Integer, EventListener>) primary).put(number++, listener);
    }

    @SuppressWarnings("unchecked")
    public void dispatch(Event event) {
        // The name of events other than heartbeats and time updates is read but not used.
        if (!event.getName().equalsIgnoreCase("internalheartbeat")
                &&
                !event.getName().equalsIgnoreCase("timeupdate")
        ) {
            event.getName();
        }

        ArrayList<Integer> toRemove = new ArrayList<>();

        // Probing ids from 0 up to the counter keeps registration order; removed ids give null and
        // are skipped.
        for (int i = 0; i < number; i++) {
            EventListener l = ((ConcurrentHashMap<Integer, EventListener>) primary).get(i);
            if (l != null) {
                l.onEvent(event);
                int id = l.getId();
                if (((HashSet<Integer>) secondary).contains(id)) {
                    toRemove.add(id);
                }
            }
        }
        // Listeners whose ids sit in the pending set are dropped only after every listener has
        // seen this event.
        for (int id : toRemove) {
            ((ConcurrentHashMap<Integer, EventListener>) primary).remove(id);
        }
    }

    public EventDispatcher2(Uploader uploader, TransportContext transportContext, int attempt) {
        this.primary = uploader;
        this.secondary = transportContext;
        this.number = attempt;
    }

    @Override
    public Object execute() {
        // Upload role: the fields hold the uploader, the context and the current attempt.
        Uploader uploader = (Uploader) primary;
        TransportContext transportContext = (TransportContext) secondary;
        int attempt = number;
        try { // workScheduler is private in the served transport-runtime
            // Attempt 2 leads to scheduling attempt 3 for the same context; any reflection failure
            // becomes an IllegalStateException.
            java.lang.reflect.Field field = Uploader.class.getDeclaredField("workScheduler");
            field.setAccessible(true);
            ((com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler) field.get(uploader)).schedule(transportContext, attempt + 1);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        return null;
    }

    public EventDispatcher2(int maxTraceLength,
                            StackTraceTrimmingStrategy[] strategies) {

        this.number = maxTraceLength;
        this.primary = strategies;
        // The cap also configures the fallback trimmer that runs after the strategy chain.
        secondary = new DefaultLogger(maxTraceLength, 1);
    }

    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace) {
        int maxTraceLength = number;
        // Traces no longer than the cap come back as the same array, e.g. 40 frames under a cap of
        // 50.
        if (stacktrace.length > maxTraceLength) {
            StackTraceTrimmingStrategy[] strategies = (StackTraceTrimmingStrategy[]) primary;
            StackTraceElement[] trimmed = stacktrace;
            // Strategies run in array order, and the loop stops as soon as a result fits the cap.
            for(StackTraceTrimmingStrategy strategy : strategies ) {
                if (trimmed.length > maxTraceLength) {
                    trimmed = strategy.getTrimmedStackTrace(stacktrace);
                } else {
                    break;
                }
            }
            // If no strategy brought the trace within the cap, the fallback trimmer gets the last
            // result.
            if (trimmed.length > maxTraceLength) {
                trimmed = ((DefaultLogger) secondary).getTrimmedStackTrace(trimmed);
            }
            return trimmed;
        }
        return stacktrace;
    }

}
