// Stand-in for the unserved Mux video-analytics SDK, for running here: what the app tells about the player and
// viewer.
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData {
    public String environmentKey;
    public String viewerUserId;
}
