// Stand-in for the unserved Apptimize A/B-test SDK, for running here: what set-up asks of its caller: b()
// whether reporting is on, c() whether this is a developer build; a() hands over the preview and
// the test-run listener.
package com.apptimize;

public interface ex {
    boolean b();
    boolean c();
    void a(ga preview);
    void a(Object testRunListener);
}
