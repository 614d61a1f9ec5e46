// Stand-in for the unserved Apptimize A/B-test SDK, for running here: the kinds of stored attribute.
package com.apptimize;

public final class dk {
    public enum b { LocalAttribute }
}
