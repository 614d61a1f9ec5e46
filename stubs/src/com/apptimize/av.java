// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the platform the SDK runs on.
package com.apptimize;

public enum av { Android }
