// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the callback given the test-run listener.
package com.apptimize;

public interface t {
    void a(Object testRunListener);
}
