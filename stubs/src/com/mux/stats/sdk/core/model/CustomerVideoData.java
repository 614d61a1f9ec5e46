// Stand-in for the unserved Mux video-analytics SDK, for running here: what the app tells about the video.
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {
    public String videoId;
    public String videoTitle;
    public String videoSeries;
    public Long videoDuration;
}
