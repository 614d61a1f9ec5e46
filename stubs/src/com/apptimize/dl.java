// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the attribute store: attributes of each
// kind are kept in the flash storage under "kind/name".
package com.apptimize;

import java.util.HashMap;
import java.util.Map;

public final class dl {
    private final bc.a storage;

    public dl(bc.a storage, Apptimize.State state) { this.storage = storage; }

    Map<String, Object> read(dk.b kind) {
        Map<String, Object> out = new HashMap<>();
        String prefix = kind.name() + "/";
        for (Map.Entry<String, String> e : storage.all().entrySet()) {
            if (e.getKey().startsWith(prefix)) out.put(e.getKey().substring(prefix.length()), e.getValue());
        }
        return out;
    }

    void write(dk.b kind, String name, String value) { storage.put(kind.name() + "/" + name, value); }
}
