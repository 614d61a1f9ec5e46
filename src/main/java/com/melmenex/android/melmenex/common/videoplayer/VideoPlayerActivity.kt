/*
 * Shows one video, whose URL comes from an intent extra, in immersive full-screen mode. The player
 * sits in the view model's manager so that it survives recreation on a configuration change.
 * onCreate initializes the player only when the manager has none, then attaches it to the player
 * view. Playback pauses when the activity leaves for any reason other than a configuration change,
 * and the view drops the player on destroy.
 */
package com.melmenex.android.melmenex.common.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.SimpleExoPlayer
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.ActivityVideoPlayerNewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import javax.inject.Inject

class VideoPlayerActivity :
    DaggerVmVbBaseActivity<VideoPlayerViewModel, ActivityVideoPlayerNewBinding>(VideoPlayerViewModel::class) {

    @Inject
    lateinit var videoPlayerViewModelFactory: ViewModelFactory<VideoPlayerViewModel>
    /**
     * Set at the end of onCreate, so it is ready before onPause reads it.
     */
    lateinit var mVideoPlayerViewModel: VideoPlayerViewModel

    /**
     * Created lazily on the first focus gain, which runs on the main thread, so the no-argument
     * Handler uses the main looper.
     */
    private val mHandler: Handler by lazy {
        Handler() }
    private val mDelayedHideTask: Runnable by lazy {
        Runnable {
            // Enter immersive full-screen mode
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }


    companion object {
        private const val EXTRA_VIDEO_URL = "EXTRA_VIDEO_URL"

        /**
         * Callers build the intent here because the extra key is private.
         */
        @JvmStatic
        fun getNewIntent(context: Context?, videoUrl: String) =
            Intent(context, VideoPlayerActivity::class.java)
                .apply {
                    putExtra(EXTRA_VIDEO_URL, videoUrl)
                }
    }

    override fun getViewBinding(): ActivityVideoPlayerNewBinding {
        return ActivityVideoPlayerNewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, not null.
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL) ?: ""

        val videoPlayerViewModel = ViewModelProvider(this, videoPlayerViewModelFactory)
            .get(VideoPlayerViewModel::class.java)
        val videoPlayerManager = videoPlayerViewModel.videoPlayerManager
        // After a rotation the view model keeps the same manager and player, so playback keeps its
        // position instead of starting over.
        if (videoPlayerManager.indicator == null) {
            videoPlayerManager.initializePlayer(this, videoUrl)
        }
        // The nullable cast accepts a null player but throws if the field holds any other type.
        binding.playerView.player = videoPlayerManager.indicator as SimpleExoPlayer?
        mVideoPlayerViewModel = videoPlayerViewModel
    }

    override fun onPause() {
        super.onPause()
        // Only pauses, so the position is kept on return; during a configuration change playback
        // continues.
        if (!isChangingConfigurations) //Returns true if this activity instance will be recreated due to a configuration change.
            (mVideoPlayerViewModel.videoPlayerManager.indicator as SimpleExoPlayer?)?.playWhenReady = false
    }


    override fun onDestroy() {
        // Detaches first because the player lives in the view model and can outlive this activity.
        binding.playerView.player = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Immersive mode comes back 300 ms after focus returns.
            mHandler.postDelayed(mDelayedHideTask, 300)
        }
    }
}
