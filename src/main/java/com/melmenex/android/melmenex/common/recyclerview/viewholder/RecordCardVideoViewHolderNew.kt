/*
 * Builds and binds a RecyclerView card for a video record that can play inline through a player
 * shared in InlinePlayerViewModel. create inflates list_item_record_card_video_new and checks
 * every required child before building the binding. bindView must run before the player listener
 * or onDetachedFromWindow fire, because both read the lateinit mRecord. Each bind first detaches
 * the player and shows the cover overlay. If the record matches the view model's
 * currentActiveRecord, it then attaches the shared player and hides the overlay. Play, pause and
 * completion events are sent to Segment with a coarse played-percent bucket.
 */
package com.melmenex.android.melmenex.common.recyclerview.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.InlinePlayerManagerVideoCover
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ViewRecordCardInfoBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns

import timber.log.Timber

class RecordCardVideoViewHolderNew(val binding: ViewTagShowBodyBinding,
                                   val listener: RecordCardListener,
                                   val inlinePlayerViewModel: InlinePlayerViewModel,
                                   val lifecycleOwner: LifecycleOwner,
                                   val screen: Segment.Screen?
) : SimpleViewBindingHolder<Record>(binding) {

  /**
   * Set only in bindView and only for RecordVideo items; reading it before a successful bind
   * throws UninitializedPropertyAccessException.
   */
  lateinit var mRecord: RecordVideo
  /**
   * Built once per holder with this holder as argument, so every bind passes the same observer
   * instance to the activeRecord LiveData.
   */
  val onChangeActiveRecordObserver: Observer<in Record?> = SearchActivityObserver(this)
  val onClickPlayListener: View.OnClickListener = DispatchingClickListener(this)
  /**
   * Reports playback analytics for mRecord using the shared player's position at the moment of
   * each event.
   */
  val playerEventListener = object : Player.EventListener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
      if (isPlaying) {
        Segment.recordInlineVideoTapped(binding.root.context, mRecord, percentilePlayed(), null)
      } else {
        // When playback reaches the end, isPlaying also turns false; skipping the STATE_ENDED case
        // means a finished video is reported only as completed, not also as paused.
        if (inlinePlayerViewModel.videoPlayer?.playbackState != Player.STATE_ENDED) {
          Segment.recordInlineVideoPaused(binding.root.context, mRecord, percentilePlayed(), null)
        }
      }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
      if (playbackState == Player.STATE_ENDED) {
        Segment.recordInlineVideoCompleted(
          binding.root.context, mRecord, percentilePlayed(), null)
      }
    }
  }

  /**
   * Rounds progress down to a bucket of 0, 20, 40 or 80. For example, 30000 ms played of 60000 ms
   * gives 50.0, which falls in the 40 bucket. With no player the result is 0.
   */
  private fun percentilePlayed() : Int {
    var percent = 0
    inlinePlayerViewModel.videoPlayer?.apply {
      // The arithmetic is in Float, so a zero duration with position 0 gives NaN, which fails
      // every comparison and leaves 0.
      val playedPercent = currentPosition * 100.0f / duration
      if (playedPercent >= 80) {
        percent = 80
      } else if (playedPercent >= 40) {
        percent = 40
      } else if (playedPercent >= 20) {
        percent = 20
      }
    }
    return percent
  }

  companion object {
    @JvmStatic
    fun create(parent: ViewGroup,
               listener: RecordCardListener,
               inlinePlayerViewModel: InlinePlayerViewModel,
               lifecycleOwner: LifecycleOwner,
               screen: Segment.Screen?
    ): RecordCardVideoViewHolderNew {
      val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.list_item_record_card_video_new, parent, false)
      // Bind the child views by hand; the first missing one is reported by name
      var missingId = R.id.cardCover
      val cardCover: CardView? = ViewBindings.findChildViewById(view, R.id.cardCover)
      if (cardCover != null) {
        missingId = R.id.grpVideoOverlay
        val grpVideoOverlay: Group? = ViewBindings.findChildViewById(view, R.id.grpVideoOverlay)
        if (grpVideoOverlay != null) {
          missingId = R.id.imgCover
          val imgCover: ImageView? = ViewBindings.findChildViewById(view, R.id.imgCover)
          if (imgCover != null) {
            missingId = R.id.imgPlay
            val imgPlay: ImageView? = ViewBindings.findChildViewById(view, R.id.imgPlay)
            if (imgPlay != null) {
              missingId = R.id.lytVideoLength
              val lytVideoLength: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.lytVideoLength)
              if (lytVideoLength != null) {
                missingId = R.id.playerView
                val playerView: PlayerView? = ViewBindings.findChildViewById(view, R.id.playerView)
                if (playerView != null) {
                  missingId = R.id.tvVideoLength
                  val tvVideoLength: TextView? = ViewBindings.findChildViewById(view, R.id.tvVideoLength)
                  if (tvVideoLength != null) {
                    missingId = R.id.vwInfo
                    val vwInfo: View? = ViewBindings.findChildViewById(view, R.id.vwInfo)
                    if (vwInfo != null) {
                      val infoBinding = ViewRecordCardInfoBinding.bind(vwInfo)
                      return RecordCardVideoViewHolderNew(ViewTagShowBodyBinding(view as CardView,
                        cardCover, grpVideoOverlay, imgCover, imgPlay, lytVideoLength, playerView,
                        tvVideoLength, infoBinding),
                        listener,
                        inlinePlayerViewModel,
                        lifecycleOwner,
                        screen)
                    }
                  }
                }
              }
            }
          }
        }
      }
      // missingId names the first child whose lookup returned null, since each check sets it
      // before looking.
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
  }

  override fun bindView(item: Record) {
    val record = item as Record
    // Other Record subtypes hide the card and return without setting mRecord.
    if (record !is RecordVideo) {
      Timber.e("Record not of type RecordVideo")
      binding.root.visibility = View.GONE
      return
    }
    // Stored before any other step so the player listener and onDetachedFromWindow refer to the
    // record now shown by this recycled holder.
    mRecord = record
    with (binding) {
      (tvOpenProjectCount as PlayerView).setPlayer(null)
      (grpOpenProjects as Group).visibility = View.VISIBLE
      // LiveData ignores a repeated observe call with the same owner and observer, so binding
      // again does not add duplicate observers.
      inlinePlayerViewModel.activeRecord.observe(
        lifecycleOwner,
        onChangeActiveRecordObserver)

      val imgCover = imgViewAllCaret as ImageView
      InlinePlayerManagerVideoCover.load(imgCover, "imgCover", record, imgCover, false, 4)

      // The duration comes from the record's source_url and is formatted into the
      // video_duration_in_mins string.
      val videoLengthString = AppUtilityFuns.getVideoLengthString(record.source_url.duration)
      tvContributionCount.text = root.context.getString(R.string.video_duration_in_mins,
        videoLengthString)

      AppUtilityFuns.initRecordCardInfo(tvViewAll as ViewRecordCardInfoBinding, record, listener,
        screen == Segment.Screen.PROFILE_SHOW)

      rootView.setOnClickListener(onClickPlayListener)
      root.setOnClickListener { listener.onClickRecord(it.context, record, bindingAdapterPosition) }

      // Runs last so that, for the active record, the reset done at the start of the bind is
      // reversed: the shared player is attached and the overlay group becomes INVISIBLE, which
      // keeps its layout space.
      val activeId = record.id
      inlinePlayerViewModel.currentActiveRecord?.apply {
        if (activeId == this.id) {
          (tvOpenProjectCount as PlayerView).setPlayer(inlinePlayerViewModel.videoPlayer)
          (grpOpenProjects as Group).visibility = View.INVISIBLE
          (grpOpenProjects as Group).requestLayout()
        }
      }
    }
  }

  /**
   * Pauses the shared player by clearing playWhenReady, but only when the holder leaving the
   * window shows the active record. The player object stays in the view model.
   */
  fun onDetachedFromWindow() {
    val activeId = mRecord.id
    inlinePlayerViewModel.currentActiveRecord?.apply {
      if (activeId == this.id) {
        inlinePlayerViewModel.videoPlayer?.playWhenReady = false
      }
    }
  }
}
