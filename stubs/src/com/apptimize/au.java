// Stand-in for the unserved Apptimize A/B-test SDK, for running here: build-time switches: e forces the
// performance log on, v overrides the device id (null: use the generated one).
package com.apptimize;

public final class au {
    public static boolean e = false;
    public static String v = null;
}
