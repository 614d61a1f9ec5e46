// Stand-in for the unserved Firebase Crashlytics, for running here. Nothing is sent: the user id,
// custom keys and recorded exceptions are kept in memory (the last 100 exceptions), where tests
// can read them; setting the user id to "" clears it.
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private static final int KEPT = 100;

    private volatile String userId = "";
    private final Map<String, String> customKeys = new ConcurrentHashMap<>();
    private final Deque<Throwable> recorded = new ArrayDeque<>();

    /** The one instance of the process; it needs no set-up. */
    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value == null ? "" : value);
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) return;
        synchronized (recorded) {
            if (recorded.size() == KEPT) recorded.removeFirst();
            recorded.addLast(throwable);
        }
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, String> getCustomKeys() {
        return customKeys;
    }

    public List<Throwable> getRecordedExceptions() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }
}
