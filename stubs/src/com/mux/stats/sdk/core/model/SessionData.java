// Stand-in for the unserved Mux video-analytics SDK, for running here: the session metadata a stats event carries (no field is read here).
package com.mux.stats.sdk.core.model;

public class SessionData {
}
