/*
 * Binds one audio record into a list row and drives that row's inline player through an
 * InlinePlayerViewModel that is shared by all rows. Tapping the row calls initAudio, which resets
 * the shared player, shows a loading state, prepares the source and marks this record active. Each
 * row observes the active record and a refresh flag, so only the matching row shows live controls
 * and the others fall back to resetView. Progress observers are torn down and re-attached per
 * active row. Playback open and close events are reported through Segment using playingRecord,
 * falling back to mRecord.
 */
package com.melmenex.android.melmenex.contribution

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns
import timber.log.Timber

class ContributionResourceAudioViewHolder(val binding: ListItemProjectTimelineCommentBinding, val challenge: RecordChallenge, val inlinePlayerViewModel: InlinePlayerViewModel, val lifecycleOwner: LifecycleOwner): SimpleViewBindingHolder<Record>(binding) {


  //Instance Variables
  lateinit var mRecord: RecordAudio
  private var playingRecord: RecordAudio? = null

  /**
   * The observers are kept as fields so that repeated bindView calls pass the same instances, and
   * LiveData ignores an observer that is already attached to the same owner.
   */
  val onChangeActiveRecordObserver = androidx.lifecycle.Observer<Record?>(::onChangeActiveRecord)
  val onRefreshActiveUiFlagObserver = androidx.lifecycle.Observer<Int?>(::onRefreshActiveUi)
  val onProgressObserver = androidx.lifecycle.Observer<Int>(::onUpdateProgress)
  val onElapsedTimeObserver = androidx.lifecycle.Observer<String>(::onUpdateElapsedTime)
  val onTimeLeftObserver = androidx.lifecycle.Observer<String>(::onUpdateTimeLeft)

  //Inner Classes
  val onAudioSeekListener = object : SeekBar.OnSeekBarChangeListener {
    // The seek bar doubles as the progress display, so onUpdateProgress also fires this method;
    // the fromUser check keeps those updates from seeking the player back.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      val audioPlayerManager = inlinePlayerViewModel.audioPlayerManager
      if (fromUser) {
        // Progress is on a 0..1000 scale, mapped onto the track duration
        val seekToMs = (progress.toFloat() / 1000 * audioPlayerManager.duration).toInt()
        audioPlayerManager.seekTo(seekToMs)
      }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
  }

  //Listeners
  val onAudioPreparedListener = MediaPlayer.OnPreparedListener { mediaPlayer: MediaPlayer? ->
    inlinePlayerViewModel.audioPlayerManager.play()
    // The UI is refreshed after play() so the icon reflects the state that play() leaves.
    refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
  }

  val onAudioCompletionListener = MediaPlayer.OnCompletionListener { mediaPlayer: MediaPlayer? ->
    (binding.btnViewAll as ImageView).setImageResource(R.drawable.shape_media_play_button)
    (binding.tvType as ViewSeekbarAudioplayerBinding).pbarProgress.progress = (binding.tvType as ViewSeekbarAudioplayerBinding).pbarProgress.max
    // If initAudio was never called from this holder, playingRecord is null and the bound mRecord
    // is reported instead.
    Segment.contributionClosedResource((binding.lytColorLine as View).context, challenge, playingRecord ?: mRecord)
  }

  // The active record toggles between play and pause; any other record starts playing.
  val onClickPlayPauseListener: View.OnClickListener = FollowedUsersClickListener(this)

  val inlinePlayerListener = object: InlinePlayerViewModel.Listener {
    override fun onMediaChange() {
      val current = inlinePlayerViewModel.currentActiveRecord
      // A close event is logged for the outgoing record only if it was still playing when the
      // media changed.
      if (current != null && inlinePlayerViewModel.audioPlayerManager.isPlaying) {
        Segment.contributionClosedResource((binding.lytColorLine as View).context, challenge, current)
      }
    }
  }

  val audioPlayerManagerListener = object: AudioPlayerManager.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
      // Events are dropped until initAudio has set a record on this holder.
      val record = playingRecord ?: return
      if (isPlaying) {
        Segment.contributionOpenedResource((binding.lytColorLine as View).context, challenge, record)
      } else {
        Segment.contributionClosedResource((binding.lytColorLine as View).context, challenge, record)
      }
    }
  }
  //Observers
  private fun onChangeActiveRecord(record: Record?) {
    // The pulse's trailing null changes no row.
    if (record == null) return
    // The matching row redraws from the player's live state, and every other row goes back to the
    // idle play look.
    if (record.id == mRecord.id) {
      refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
    } else {
      resetView()
    }
  }

  private fun onUpdateProgress(progress: Int) {
    (binding.tvType as ViewSeekbarAudioplayerBinding).pbarProgress.progress = progress
  }

  private fun onUpdateElapsedTime(time: String?) {
  }

  private fun onUpdateTimeLeft(time: String?) {
  }

  private fun onRefreshActiveUi(int: Int?) {
    // A null flag value is ignored, and only the row showing the active record redraws.
    if (int != null && mRecord.id == inlinePlayerViewModel.currentActiveRecord?.id)
      refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
  }

  /**
   * The view model holds one listener, and removeObservers clears every observer under this owner,
   * including those of other rows. As a result, only the row that called this last receives
   * progress and time updates.
   */
  fun addObservers() {
    inlinePlayerViewModel.listener = inlinePlayerListener
    inlinePlayerViewModel.audioProgress.removeObservers(lifecycleOwner)
    inlinePlayerViewModel.audioProgress.observe(lifecycleOwner, onProgressObserver)

    inlinePlayerViewModel.audioElapsedTime.removeObservers(lifecycleOwner)
    inlinePlayerViewModel.audioElapsedTime.observe(lifecycleOwner, onElapsedTimeObserver)

    inlinePlayerViewModel.audioTimeLeft.removeObservers(lifecycleOwner)
    inlinePlayerViewModel.audioTimeLeft.observe(lifecycleOwner, onTimeLeftObserver)
  }

  override fun bindView(item: Record) {
    val item = item as Record
    val isAudioRecord = item is RecordAudio

    // A non-audio record hides the row and returns before any observer or listener is attached.
    if (!isAudioRecord) {
      Timber.e("Record not of type RecordAudio")
      (binding.lytColorLine as View).visibility = View.GONE
      return
    }
    mRecord = item as RecordAudio
    (binding.lytColorLine as View).visibility = View.VISIBLE
    // Holders are recycled, so the row first goes back to the idle look before any active state is
    // applied.
    resetView()

    inlinePlayerViewModel.activeRecord.observe(lifecycleOwner, onChangeActiveRecordObserver)
    inlinePlayerViewModel.refreshActiveUiFlag.observe(lifecycleOwner, onRefreshActiveUiFlagObserver)

    // Default covers get a gradient picked by record id and show imgAvatar; real covers are loaded
    // by URL and hide it.
    if (AppUtilityFuns.isDefaultAsset(item.cover_url_best)) {
      (binding.rootView as ImageView).setImageResource(AppUtilityFuns.getGradient(item.id))
      binding.imgAvatar.visibility = View.VISIBLE
    } else {
      AppUtilityFuns.glideLoad(binding.rootView as ImageView, item.cover_url_best)
      binding.imgAvatar.visibility = View.GONE
    }

    val progressBar = (binding.tvType as ViewSeekbarAudioplayerBinding).pbarProgress
    // This must match the 1000-step scale used in onAudioSeekListener.
    progressBar.max = 1000
    progressBar.setOnSeekBarChangeListener(onAudioSeekListener)

    binding.tvCommentBody.text = item.title
    (binding.btnViewAll as View).setOnClickListener(onClickPlayPauseListener)
    (binding.lytColorLine as View).setOnClickListener(onClickPlayPauseListener)

    // When a recycled row comes back onto the active record, it re-attaches the progress observers
    // and restores the player look.
    if (item.id == inlinePlayerViewModel.currentActiveRecord?.id) {
      addObservers()
      refreshPlayerUi(inlinePlayerViewModel.audioPlayerManager.state)
    }
  }

    /*
    InitMedia
   */
    fun initAudio(audio: RecordAudio) {
        // Inside this block, initAudio with four arguments resolves to the view model's method,
        // not to this one.
        with(inlinePlayerViewModel) {
            resetMediaPlayers()
            // playingRecord is set before the player is prepared so that
            // audioPlayerManagerListener and the completion listener already have the record.
            playingRecord = audio
            // This shows the loading spinner and hides the play button while the source prepares;
            // onAudioPreparedListener later redraws with the real state.
            refreshPlayerUi(AudioPlayerManager.State.UNINITIALIZED)
            initAudio(
                audio.source_url,
                audioPlayerManagerListener,
                onAudioPreparedListener,
                onAudioCompletionListener
            )
            addObservers()
            setActiveRecord(audio)
        }

    }

    /**
     * The states map onto the row as follows: UNINITIALIZED shows only the spinner. INITIALIZED
     * shows the controls but keeps the current icon. PAUSED shows the play icon, and PLAYING shows
     * the pause icon. Any other state leaves the row unchanged.
     */
    fun refreshPlayerUi(state: AudioPlayerManager.State) {
        val pbarProgress = binding.guidelineRightMargin as ProgressBar
        val autoPlayer = binding.tvType as ViewSeekbarAudioplayerBinding
        val btnPlayPause = binding.btnViewAll as ImageView

        when (state) {
            AudioPlayerManager.State.UNINITIALIZED -> {
                btnPlayPause.visibility = View.INVISIBLE
                btnPlayPause.isClickable = false
                btnPlayPause.isFocusable = false
                pbarProgress.visibility = View.VISIBLE
                autoPlayer.root.visibility = View.INVISIBLE
            }
            AudioPlayerManager.State.INITIALIZED -> {
                btnPlayPause.visibility = View.VISIBLE
                btnPlayPause.isClickable = true
                btnPlayPause.isFocusable = true
                pbarProgress.visibility = View.INVISIBLE
                autoPlayer.root.visibility = View.VISIBLE
            }
            AudioPlayerManager.State.PAUSED -> {
                btnPlayPause.visibility = View.VISIBLE
                btnPlayPause.isClickable = true
                btnPlayPause.isFocusable = true
                pbarProgress.visibility = View.INVISIBLE
                autoPlayer.root.visibility = View.VISIBLE

                btnPlayPause.setImageResource(R.drawable.shape_media_play_button)
            }
            AudioPlayerManager.State.PLAYING -> {
                btnPlayPause.visibility = View.VISIBLE
                btnPlayPause.isClickable = true
                btnPlayPause.isFocusable = true
                pbarProgress.visibility = View.INVISIBLE
                autoPlayer.root.visibility = View.VISIBLE

                btnPlayPause.setImageResource(R.drawable.shape_media_pause_button)
            }
            else -> {}
        }
    }

    /**
     * Restores the idle look: a clickable play icon, with the loading spinner and seek bar hidden.
     */
    fun resetView() {

        binding.run {
            (btnViewAll as ImageView).visibility = View.VISIBLE
            (btnViewAll as ImageView).isClickable = true
            (btnViewAll as ImageView).isFocusable = true
            (btnViewAll as ImageView).setImageResource(R.drawable.shape_media_play_button)
            (guidelineRightMargin as ProgressBar).visibility = View.INVISIBLE
            (tvType as ViewSeekbarAudioplayerBinding).root.visibility = View.INVISIBLE
        }
    }
}
