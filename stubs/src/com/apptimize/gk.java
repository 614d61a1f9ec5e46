// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the preview connection; it holds its
// URI, listener and headers and never connects (no network).
package com.apptimize;

import android.util.Pair;

import java.net.URI;
import java.util.List;

public final class gk implements bi {
    public final URI uri;
    public final bi.a listener;
    public final List<Pair<String, String>> headers;

    public gk(URI uri, bi.a listener, List<Pair<String, String>> headers) {
        this.uri = uri;
        this.listener = listener;
        this.headers = headers;
    }
}
