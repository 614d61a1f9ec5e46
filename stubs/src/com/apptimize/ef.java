// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the delegate used when the platform one
// is off; it does nothing.
package com.apptimize;

public final class ef implements bf { }
