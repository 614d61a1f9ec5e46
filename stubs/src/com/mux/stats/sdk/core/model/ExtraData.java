// Stand-in for the unserved Mux video-analytics SDK, for running here: extra stats of an event (no field is read here).
package com.mux.stats.sdk.core.model;

public class ExtraData {
}
