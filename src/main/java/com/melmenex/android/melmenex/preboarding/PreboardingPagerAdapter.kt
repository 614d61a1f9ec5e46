/*
 * Shows three preboarding slides in a ViewPager, each with a looping video from a raw resource.
 * The pager calls instantiateItem to inflate the slide's layout, build an ExoPlayer for its clip
 * and bind it to the slide's PlayerView. The player is kept in the matching PlayerData entry,
 * shared by position, so destroyItem can stop and release it when the page leaves the pager.
 */
package com.melmenex.android.melmenex.preboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.PreboardingSlide0Binding
import com.melmenex.android.melmenex.databinding.PreboardingSlide1Binding
import com.melmenex.android.melmenex.databinding.PreboardingSlide2Binding

class PreboardingPagerAdapter(val context: Context): PagerAdapter() {

    /**
     * Indexed by pager position. Each entry pairs a slide's video and layout with the player it
     * currently owns, which is null while the page is not instantiated.
     */
    val mPlayerData = listOf(
        PlayerData(R.raw.preboarding_slide0, R.layout.preboarding_slide_0),
        PlayerData(R.raw.preboarding_slide1, R.layout.preboarding_slide_1),
        PlayerData(R.raw.preboarding_slide2, R.layout.preboarding_slide_2)
    )

    /**
     * Removes the page view, then stops and releases the player stored for the same position.
     * Clearing the field lets a later instantiateItem start from an empty entry.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)

        val data = mPlayerData[position]
        //stop player if not null
        data.player?.stop(false)

        //release player if not null
        data.player?.release()
        data.player = null
    }

    /**
     * instantiateItem returns the page view itself as the key, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View
        val data = mPlayerData[position]
        val inflater = LayoutInflater.from(container.context)
        // The branches differ only in the binding class used for the inflate. Since getCount is 3,
        // else handles position 2.
        when (position) {
            0 -> {
                val binding =
                    DataBindingUtil.inflate<PreboardingSlide0Binding>(inflater, data.layoutResId, container, false)
                view = binding.root
                initPlayerView(binding.playerView, data)
            }
            1 -> {
                val binding =
                    DataBindingUtil.inflate<PreboardingSlide1Binding>(inflater, data.layoutResId, container, false)
                view = binding.root
                initPlayerView(binding.playerView, data)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<PreboardingSlide2Binding>(inflater, data.layoutResId, container, false)
                view = binding.root
                initPlayerView(binding.playerView, data)
            }
        }

        // PagerAdapter expects instantiateItem to attach the page to the container itself.
        container.addView(view)
        return view
    }

    override fun getCount() = mPlayerData.size


    /**
    *  helpers
    *  */
    fun initPlayerView(playerView: PlayerView, data: PlayerData) {
        // Builds a new player on every call, one for each instantiated page.
        val player = SimpleExoPlayer.Builder(context).build()

        // Turns the resource id into a raw-resource URI that DefaultDataSourceFactory can read.
        // The user agent is built from the app name.
        val videoUrl = RawResourceDataSource.buildRawResourceUri(data.sourceResId)
        val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)))
        val mediaSource = ProgressiveMediaSource.Factory(
            dataSourceFactory,
            DefaultExtractorsFactory()
        ).createMediaSource(videoUrl)
        player.prepare(mediaSource)

        // REPEAT_MODE_ALL restarts the single clip when it ends, so the video loops for as long as
        // the page lives.
        player.repeatMode = ExoPlayer.REPEAT_MODE_ALL

        // Stored before playback starts so that destroyItem can find and release this player.
        data.player = player

        playerView.player = player
        // The player starts on its own once prepared, with no further call.
        data.player?.playWhenReady = true
    }

    data class PlayerData(
        val sourceResId: Int,
        val layoutResId: Int,
        var player: SimpleExoPlayer? = null
    )
}
