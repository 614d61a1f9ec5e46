// Stand-in for the unserved Apptimize A/B-test SDK, for running here: a preview connection; b builds one for a
// URI, a listener (a) and headers.
package com.apptimize;

import android.util.Pair;

import java.net.URI;
import java.util.List;

public interface bi {
    interface a { }

    interface b {
        bi a(URI uri, a listener, List<Pair<String, String>> headers);
    }
}
