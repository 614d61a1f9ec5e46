// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the platform delegate of the session.
package com.apptimize;

public interface bf { }
