// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the SDK's key-value storage. OnFlash
// keeps its values in SharedPreferences, Temporary in memory.
package com.apptimize;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class bc {
    public enum b { OnFlash, Temporary }

    public static final class a {
        private final SharedPreferences prefs;
        private final Map<String, String> memory = new ConcurrentHashMap<>();

        a(Context context, b kind) {
            prefs = kind == b.OnFlash ? context.getSharedPreferences("apptimize_storage", Context.MODE_PRIVATE) : null;
        }

        public String get(String key) { return prefs != null ? prefs.getString(key, null) : memory.get(key); }

        public void put(String key, String value) {
            if (prefs != null) prefs.edit().putString(key, value).apply(); else memory.put(key, value);
        }

        public Map<String, String> all() {
            Map<String, String> out = new HashMap<>();
            if (prefs != null) {
                for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) out.put(e.getKey(), String.valueOf(e.getValue()));
            } else {
                out.putAll(memory);
            }
            return out;
        }

        public void clear() { if (prefs != null) prefs.edit().clear().apply(); else memory.clear(); }
    }
}
