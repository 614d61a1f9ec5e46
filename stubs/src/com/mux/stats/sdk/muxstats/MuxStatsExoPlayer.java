// Stand-in for the unserved Mux video-analytics SDK, for running here: watches an ExoPlayer and dispatches its
// events (play, playing, pause, seeking, seeked, ended, and a heartbeat each second while it
// plays) through the MuxStats collector. No network: nothing is sent.
package com.mux.stats.sdk.muxstats;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.mux.stats.sdk.core.MuxStats;
import com.mux.stats.sdk.core.event.playback.PlaybackEvent;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.ErrorData;
import com.mux.stats.sdk.core.model.EventData;
import com.mux.stats.sdk.core.util.SequenceGenerator;

import java.lang.ref.WeakReference;

/**
 * Turns ExoPlayer callbacks into named PlaybackEvents for the MuxStats collector. Each event
 * carries the playhead position, the wall-clock time and the watch time so far. Watch time adds up
 * the spans from isPlaying turning true until stopWatching(), which release() also calls. While
 * the player plays, a heartbeat on the main looper repeats every second. A seek sends seeking and
 * seeked together, and buffering sends no event here.
 */
public class MuxStatsExoPlayer implements Player.Listener {
    private static final long HEARTBEAT_MS = 1000L;

    public final MuxStats muxStats;
    /** The view the video is drawn on, held weakly. */
    public WeakReference<View> playerView;

    private final SimpleExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SequenceGenerator clock = new SequenceGenerator();
    private long watched;
    private long playingSince = -1;
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            dispatch("internalheartbeat");
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    public MuxStatsExoPlayer(Context context, SimpleExoPlayer player, String playerName,
                             CustomerPlayerData playerData, CustomerVideoData videoData) {
        this.player = player;
        this.muxStats = new MuxStats(playerName, playerData, videoData);
        player.addListener(this);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        dispatch(playWhenReady ? "play" : "pause");
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            playingSince = clock.currentTime();
            dispatch("playing");
            handler.postDelayed(heartbeat, HEARTBEAT_MS);
        } else {
            stopWatching();
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) dispatch("ended");
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            dispatch("internalseeking");
            dispatch("seeked");
        }
    }

    /** Stops watching the player; the view ends. */
    public void release() {
        player.removeListener(this);
        stopWatching();
    }

    private void stopWatching() {
        handler.removeCallbacks(heartbeat);
        if (playingSince >= 0) {
            watched += clock.currentTime() - playingSince;
            playingSince = -1;
            dispatch("internalheartbeatend");
        }
    }

    private void dispatch(String type) {
        ErrorData playerState = new ErrorData();
        playerState.setPlayheadTime(player.getCurrentPosition());
        EventData flow = new EventData();
        long now = clock.currentTime();
        flow.setTimestamp(now);
        flow.setWatchTime(watched + (playingSince >= 0 ? now - playingSince : 0));
        PlaybackEvent event = new PlaybackEvent(type, playerState);
        event.setFlow(flow);
        muxStats.dispatch(event);
    }
}
