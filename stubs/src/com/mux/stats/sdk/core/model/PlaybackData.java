// Stand-in for the unserved Mux video-analytics SDK, for running here: playback data of a trackable event (no field is read here).
package com.mux.stats.sdk.core.model;

public class PlaybackData {
}
