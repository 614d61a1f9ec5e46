/*
 * Shows the detail screen for one record, whose id comes from the launching intent. The record,
 * its remixes and its related resources arrive through RecordShowViewModel's observables. The
 * record observer rebuilds the content area for the record's kind (video, image, document or
 * audio), sets the heart icon and fills the parent-project bar. Remixing is a round trip: the
 * remix button asks DownloadViewModel for a URL, a save prompt comes back as request 1000 in
 * onActivityResult, and that starts downloadRecord, which keeps the remix button loading until a
 * result arrives. Audio playback lives in the view model's audioPlayerManager, so initAudioPlayer
 * either prepares a new player or only restores the controls for the player's current state.
 */
package com.melmenex.android.melmenex.recordshow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.RecyclerViewDialogFragment
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.viewmodel.DownloadViewModel
import com.melmenex.android.melmenex.common.viewmodel.HeartViewModel
import com.melmenex.android.melmenex.databinding.ActivityRecordShowBinding
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentTextBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding
import com.melmenex.android.melmenex.databinding.ViewSeekbarAudioplayerBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.LoginActivityClickListener
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerResourcesActivity
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3
import com.melmenex.android.melmenex.search.SearchActivityObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

import javax.inject.Inject

import kotlin.Pair
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Extends RecordResourceActivity, which supplies binding, mViewModel, the related-resource
 * observers and mRvDialogViewModel used below; each use here casts mViewModel to
 * RecordShowViewModel.
 */
class RecordShowActivity : RecordResourceActivity<ActivityRecordShowBinding>() {

    companion object {
        /**
         * onCreate reads this extra with a default of 0 and treats 0 as missing, so a record id of
         * 0 finishes the screen at once.
         */
        fun getNewIntent(context: Context, recordId: Int): Intent =
            Intent(context, RecordShowActivity::class.java).apply {
                putExtra("EXTRA_RECORD_ID", recordId)
            }
    }

    /**
     * Read in onCreate by ViewModelProvider, so it must be set before onCreate runs or the
     * lateinit access throws.
     */
    @Inject
    lateinit var heartViewModelFactory: ViewModelFactory<HeartViewModel>

    @Inject
    lateinit var downloadViewModelFactory: ViewModelFactory<DownloadViewModel>

    /**
     * Layouts - Content Binding
     */
    lateinit var recordShowContentVideoBinding: ViewRecordShowContentVideoBinding
    /**
     * Each content binding is set only when a record of its kind is shown; the others stay
     * uninitialized, and reading one of them then throws.
     */
    lateinit var recordShowContentImageBinding: ViewTrendingTagsBinding
    lateinit var recordShowContentTextBinding: ViewRecordShowContentTextBinding
    /**
     * Read by the elapsed-time and time-left observers, initAudioPlayer, the prepared and
     * completion listeners and onPause, so all of these depend on an audio record having been
     * built first.
     */
    lateinit var recordShowContentAudioBinding: ViewTagShowBodyBinding

    /**
     * Attributes - UI
     */
    var mIsHearted = false

    /**
     * Attributes - Data
     */
    lateinit var mHeartViewModel: HeartViewModel
    /**
     * Assigned in onCreate before its observables are observed; onActivityResult uses it to start
     * the download.
     */
    lateinit var mDownloadViewModel: DownloadViewModel

    /**
     * This pair backs the short inline remix list under the content; the paging pair below backs
     * the "view all remixes" dialog.
     */
    val remixLayoutManager = LinearLayoutManager(this)
    val remixAdapter = ResourceAdapter()
    /**
     * A separate layout manager is needed for the dialog, since one LinearLayoutManager can serve
     * only one RecyclerView at a time.
     */
    val remixLayoutManagerPaging = LinearLayoutManager(this)
    val remixAdapterPaging = ResourceAdapterPaging()

    /**
     * Holds the coroutine that feeds the latest PagingData to the paging adapter, so each new
     * emission can cancel the previous submitData before starting its own.
     */
    var mRemixesJob: Job? = null

    private val onLoadRecordDataObserver = Observer<Record?> { record ->
        // A record that could not be loaded leaves the content hidden.
        record ?: return@Observer
        // The heart icon follows the loaded record's hearted flag before the content is built.
        setHeartState(record.hearted)

        // Content Interface Builder
        when (record) {
            is RecordVideo -> {
                binding.apply {
                    // Clearing first makes a repeated emission replace the content instead of
                    // stacking a second view under it.
                    lytContent.removeAllViews()
                    recordShowContentVideoBinding =
                        setRecordShowContentVideo(record)
                    lytContent.addView(recordShowContentVideoBinding!!.root)
                }
            }
            is RecordImage -> {
                binding.apply {
                    lytContent.removeAllViews()
                    recordShowContentImageBinding =
                        setRecordShowContentImage(record)
                    lytContent.addView(recordShowContentImageBinding!!.root)
                }
            }
            is RecordDocument -> {
                binding.apply {
                    lytContent.removeAllViews()
                    recordShowContentTextBinding = setRecordShowContentText(record)
                    lytContent.addView(recordShowContentTextBinding!!.root)
                }
            }
            is RecordAudio -> {
                binding.apply {
                    lytContent.removeAllViews()
                    recordShowContentAudioBinding =
                        setRecordShowContentAudio(record)
                    lytContent.addView(recordShowContentAudioBinding.root)
                    // Called only after the audio binding is assigned and added, since
                    // initAudioPlayer reads that binding.
                    initAudioPlayer(record.source_url)
                }
            }
            else -> {}
        }

        // Checked apart from the content kinds above, so the parent-project bar is filled whatever
        // content branch ran.
        if (record is RecordContribution) {
            initParentProject(record)
        }
        // Shows the screen that onCreate left invisible until the first record arrived.
        binding.lytParent.visibility = View.VISIBLE
    }

    private val onLoadRemixesObserver = Observer<PagingData<Record>> { pagingData ->
        mRemixesJob?.cancel()
        mRemixesJob = lifecycleScope.launch {
            // submitData suspends while this PagingData is collected, which is why the previous
            // job is cancelled first.
            remixAdapterPaging.submitData(pagingData)
        }
    }
    private val onLoadSubsetRemixesObserver = Observer<List<Record>> { result ->
        ((binding.vwBody.vwDivider as ListItemProjectCardBinding).tvUsername as RecyclerView).apply {
            layoutManager = remixLayoutManager
            adapter = remixAdapter
        }
        remixAdapter.submitList(result)
    }

    /**
     * Only an error is handled here; a URL is handled by the second downloadUrl observer
     * registered in onCreate.
     */
    private val onDownloadUrlObserver = Observer<Resource<String>> { resource ->
        if (resource.status == Status.ERROR) setRemixButtonState(false)
    }
    // A cleared result (null) is left alone.
    private val onDownloadRecordObserver = Observer<Resource<Pair<Record, Uri>>?> { resource ->
        resource ?: return@Observer
        // Any non-null result, whatever its status, ends the remix button's loading state.
        setRemixButtonState(false)
        when (resource.status) {
            Status.ERROR -> Toast.makeText(this, resource.message ?: getString(R.string.toast_failed_to_download_record), Toast.LENGTH_SHORT).show()
            Status.SUCCESS -> {
                // A SUCCESS result is expected to carry its record and saved Uri; a missing pair
                // throws here.
                val (record, uri) = resource.data!!
                toastRecordRemixDownloaded(record is RecordVideo, uri)
            }
            else -> {}
        }
    }

    val onProgressObserver = Observer<Int> {
        // Dims the content until progress reaches exactly 100; a progress of 40 gives 0.2, and
        // only 100 gives full opacity.
        binding.lytContent.alpha = if (it==100) 1f else 0.2f
    }

    /**
     * Writes the elapsed time into the seek bar layout of the audio content.
     */
    val onElapsedTimeObserver = Observer<String> { elapsedTimeStr ->
        (recordShowContentAudioBinding.tvViewAll as ViewSeekbarAudioplayerBinding).tvProgress.text = elapsedTimeStr
    }
    /**
     * Writes the remaining time beside the seek bar.
     */
    val onTimeLeftObserver = Observer<String> { timeLeftStr ->
        (recordShowContentAudioBinding.tvViewAll as ViewSeekbarAudioplayerBinding).tvDuration.text = timeLeftStr
    }

    /**
     * UI Listeners
     */
    // Expands the image cover.
    val onClickImageThumbnailListener = RecordShowActivityClickListener1(this, 0)

    /**
     * Toggles the heart; toggleRecordHeart removes a heart already given and adds a missing one.
     * The current record must already be loaded, or the !! throws.
     */
    private val onClickHeartListener = View.OnClickListener {
        mHeartViewModel.apply {
            toggleRecordHeart((mViewModel as RecordShowViewModel).record.value!!, Segment.Screen.RECORD_SHOW)
        }
    }

    // Requests the record's download; its URL then asks where to save the file to remix.
    private val onClickRemixListener = RecordShowActivityClickListener0(this, 0)
    // Expands the "What's a remix?" label into its explanation.
    private val onClickWhatsARemixListener = LoginActivityOnClickListener(this)
    /**
     * Only attached to the icon built for an audio record, so the cast holds while that record is
     * current.
     */
    val onClickAudioMediaIconListener = View.OnClickListener { initAudioPlayer(((mViewModel as RecordShowViewModel).record.value as RecordAudio).source_url) }
    /**
     * Forwards a thumbnail tap to the video view, so both run the listener set on vvMediaViewer in
     * setRecordShowContentVideo.
     */
    val onClickVideoThumbnailListener = View.OnClickListener { recordShowContentVideoBinding!!.vvMediaViewer.callOnClick() }
    // Opens the flagging screen for this record.
    private val onClickReportListener = RecordShowActivityClickListener0(this, 1)

    private val onAudioSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags seek, so programmatic progress updates don't loop back; the bar's
            // max is 1000, so with a duration of 200000 a progress of 250 seeks to 0.25 * 200000 =
            // 50000.
            if (fromUser) (mViewModel as RecordShowViewModel).apply { audioPlayerManager.seekTo((progress.toFloat()/1000*audioPlayerManager.duration).toInt()) }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * Runs once the asynchronous prepare finishes: the spinner goes, the pause icon shows, then
     * playback starts.
     */
    private val onAudioPreparedListener = MediaPlayer.OnPreparedListener {
        recordShowContentAudioBinding.apply {
            (tvLabelOpenProjects as ProgressBar).visibility = View.INVISIBLE
            (imgViewAllCaret as ImageView).visibility = View.VISIBLE
            (imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_pause_button)
            // Once prepared the record plays, and the icon then plays and pauses it.
            (imgViewAllCaret as ImageView).setOnClickListener(LoginActivityClickListener(this@RecordShowActivity))
        }
        (mViewModel as RecordShowViewModel).audioPlayerManager.play()
    }
    /**
     * When the track ends the icon returns to play; the play/pause click listener stays in place.
     */
    private val onAudioCompletionListener = MediaPlayer.OnCompletionListener {
        (recordShowContentAudioBinding.imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_play_button)
    }

    override fun getViewBinding(): ActivityRecordShowBinding =
        ActivityRecordShowBinding.inflate(layoutInflater)

    /**
     * Rebinds from the root on each access instead of caching a binding.
     */
    override val mToolbarBinding: ViewTrendingTagsBinding
        get() = ViewTrendingTagsBinding.`bind$4`(binding.root)

    /**
     * Related resources are shown through this card binding by the base class.
     */
    override val mResourceBinding: ListItemProjectCardBinding
        get() = binding.vwBody.vwDivider as ListItemProjectCardBinding

    override fun initViewModel(recordId: Int) {
        // The base class sets up mViewModel first; only then can its resources and remixes be
        // observed.
        super.initViewModel(recordId)
        (mViewModel as RecordShowViewModel).apply {
            // Both resource observers come from the base class; the remix ones are this class's
            // own.
            resources.observe(this@RecordShowActivity, onLoadResourcesObserver)
            subsetResources.observe(this@RecordShowActivity, onLoadSubsetResourcesObserver)

            remixes.observe(this@RecordShowActivity, onLoadRemixesObserver)
            subsetRemixes.observe(this@RecordShowActivity, onLoadSubsetRemixesObserver)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request the save prompt uses; a cancelled prompt or one without data does
        // nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            // The Uri the user chose is where the downloaded record will be written.
            data.data?.let { cameraRemix ->
                (mViewModel as RecordShowViewModel).record.value?.let {record->
                    when (record) {
                        is RecordDocument -> Toast.makeText(this, R.string.toast_remix_text_unavailable, Toast.LENGTH_SHORT).show()
                        is RecordImage, is RecordAudio, is RecordVideo -> {
                            // The loading state must be set before the download starts;
                            // onDownloadRecordObserver or onDownloadUrlObserver ends it.
                            setRemixButtonState(true)
                            mDownloadViewModel.downloadRecord(record, cameraRemix)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Callback functions - Related resources view handler
     */
    override fun onClickResources(resourceIndex: Int) {
        // Opens the quick viewer for this record at the tapped resource's index.
        startActivity(RecordQuickViewerResourcesActivity.getNewIntent(this, recordId = (mViewModel as RecordShowViewModel).recordId, startingPosition = resourceIndex))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs first, so binding and mViewModel exist before anything below uses
        // them.
        super.onCreate(savedInstanceState)

        // View Models
        mHeartViewModel = ViewModelProvider(this, heartViewModelFactory).get(HeartViewModel::class.java)
        // Both view models are scoped to this activity, so their state survives a configuration
        // change with it.
        mDownloadViewModel = ViewModelProvider(this, downloadViewModelFactory).get(DownloadViewModel::class.java)
        // Two observers share downloadUrl: this one resets the button on error, the next one
        // handles a URL.
        mDownloadViewModel.downloadUrl.observe(this, onDownloadUrlObserver)
        // A URL asks where to save the file (request 1000, handled in onActivityResult).
        mDownloadViewModel.downloadUrl.observe(this, SearchActivityExternalSyntheticLambda3(this))
        mDownloadViewModel.downloadedRecordFilePath.observe(this, onDownloadRecordObserver)
        // A second observer on the same result runs alongside onDownloadRecordObserver.
        mDownloadViewModel.downloadedRecordFilePath.observe(this, SearchActivityObserver(16 + 16, this))

        // Toolbar Title
        mTitle = getString(R.string.toolbar_record_title)
        // mScreen must be set before the remix adapter copies it further down.
        mScreen = Segment.Screen.RECORD_SHOW

        // 0 is the intent default, so it stands for a missing id.
        intent.getIntExtra("EXTRA_RECORD_ID", 0).let { recordId ->
            if (recordId == 0) {
                Timber.e("Missing initialization parameters")
                finish()
                // Returning skips all listener wiring below, since the activity is already
                // finishing.
                return
            }

            (mViewModel as RecordShowViewModel).apply {
                // The view model's recordId is set before its sources are observed, so they load
                // this record.
                this.recordId = recordId
                // Subscribing keeps the initialization source active
                initialization.observe(this@RecordShowActivity) { }
                record.observe(this@RecordShowActivity, RecordShowObserver(this@RecordShowActivity, 0))
            }

            // The content stays hidden until the first record arrives and the record observer
            // makes it visible.
            binding.lytParent.visibility = View.INVISIBLE
            // The base view setup runs with the screen already hidden.
            super.initViews(recordId)
        }

        (binding.vwBody.lytTeamMember as ViewTagShowBodyBinding).apply {
            (tvOpenProjectCount as ViewUserCardBinding).apply {
                (btnFollow as MaterialButton).setOnClickListener(onClickRemixListener)

                (tvUserRole as TextView).setOnClickListener(onClickWhatsARemixListener)
                (imgAvatar as ImageView).setOnClickListener(onClickWhatsARemixListener)
            }

            (grpOpenProjects as ImageButton).setOnClickListener(onClickHeartListener)

            // Report button Listener
            (tvLabelContributions as TextView).setOnClickListener(onClickReportListener)
        }

        (binding.vwBody.vwDivider as ListItemProjectCardBinding).apply {
            (tvUsername as RecyclerView).apply {
                // Same layout manager instance that onLoadSubsetRemixesObserver reassigns later.
                layoutManager = remixLayoutManager
                remixAdapter.screen = mScreen
                adapter = remixAdapter

                // Uses the base class's item decoration, so remixes are spaced like resources.
                addItemDecoration(resourceMarginItemDecoration)
            }

            (imgInterestDot as MaterialButton).apply {
                text = getString(R.string.view_all_remixes)
                setOnClickListener {
                    // Every remix of the current record is listed in a dialog, as the resources are.
                    remixAdapterPaging.screen = mScreen
                    val initObject = RecyclerViewDialogFragment.InitObject(getString(R.string.tag_label_remixes), remixAdapterPaging as RecyclerView.Adapter<RecyclerView.ViewHolder>, remixLayoutManagerPaging)
                    // The tag names this dialog for mRvDialogViewModel and the fragment manager.
                    mRvDialogViewModel.showDialog("ViewAllRemixesDialog", initObject, supportFragmentManager)
                }
            }
        }
    }

    /**
     * Pauses audio only when the activity really leaves the foreground; on a configuration change
     * the view model's player keeps playing.
     */
    override fun onPause() {
        super.onPause()
        // The record kind is checked first because recordShowContentAudioBinding is only set for
        // audio records.
        if (!isChangingConfigurations && (mViewModel as RecordShowViewModel).record.value is RecordAudio) {

            if ((mViewModel as RecordShowViewModel).audioPlayerManager.isPlaying)
                (mViewModel as RecordShowViewModel).audioPlayerManager.pause()
            (recordShowContentAudioBinding.imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_play_button)
        }
    }

    /**
     * Chooses by the player's state: a new player is prepared only when UNINITIALIZED; any other
     * state only restores the controls and listeners. The seek bar is set up in every case.
     */
    fun initAudioPlayer(sourceUrl: String) {
        (mViewModel as RecordShowViewModel).audioPlayerManager.state.let{ audioPlayerState ->
            (mViewModel as RecordShowViewModel).apply {
                when(audioPlayerState) {
                    AudioPlayerManager.State.UNINITIALIZED -> {
                        recordShowContentAudioBinding.apply {
                            (tvLabelOpenProjects as ProgressBar).visibility = View.VISIBLE
                            (imgViewAllCaret as ImageView).visibility = View.INVISIBLE
                        }

                        // The view model's audioProgress, audioElapsedTime and audioTimeLeft are
                        // handed to the manager before initPlayer.
                        audioPlayerManager.progress = audioProgress
                        audioPlayerManager.elapsedTime = audioElapsedTime
                        audioPlayerManager.timeLeft = audioTimeLeft
                        audioPlayerManager.initPlayer(sourceUrl)
                        // Listeners are set before prepareAsync so the prepared callback can't be
                        // missed.
                        setAudioPlayerManagerListener(onAudioPreparedListener, onAudioCompletionListener)
                        // Prepares in the background; onAudioPreparedListener then starts
                        // playback, so the first tap both loads and plays.
                        audioPlayerManager.prepareAsync()
                    }
                    AudioPlayerManager.State.INITIALIZED, AudioPlayerManager.State.PAUSED -> {
                        recordShowContentAudioBinding.apply {
                            (tvLabelOpenProjects as ProgressBar).visibility = View.INVISIBLE
                            (imgViewAllCaret as ImageView).visibility = View.VISIBLE
                            (imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_play_button)
                            // An INITIALIZED player is still preparing; onAudioPreparedListener
                            // sets the play/pause listener then.
                            if (audioPlayerState == AudioPlayerManager.State.PAUSED)
                                (imgViewAllCaret as ImageView).setOnClickListener(LoginActivityClickListener(this@RecordShowActivity))
                        }
                        // Re-registers this instance's listeners, since the manager belongs to the
                        // view model and may outlive an earlier activity instance.
                        setAudioPlayerManagerListener(onAudioPreparedListener, onAudioCompletionListener)
                    }
                    AudioPlayerManager.State.PLAYING -> {
                        recordShowContentAudioBinding.apply {
                            (tvLabelOpenProjects as ProgressBar).visibility = View.INVISIBLE
                            (imgViewAllCaret as ImageView).visibility = View.VISIBLE
                            (imgViewAllCaret as ImageView).setImageResource(R.drawable.shape_media_pause_button)
                            (imgViewAllCaret as ImageView).setOnClickListener(LoginActivityClickListener(this@RecordShowActivity))
                        }
                        // A playing track shows the pause icon and keeps the same listeners.
                        setAudioPlayerManagerListener(onAudioPreparedListener, onAudioCompletionListener)
                    }
                    else -> {}
                }
            }
        }

        (recordShowContentAudioBinding.tvViewAll as ViewSeekbarAudioplayerBinding).pbarProgress.apply {
            // 1000 steps give a seek resolution of a thousandth of the track, matching the
            // division in onAudioSeekListener.
            max = 1000
            setOnSeekBarChangeListener(onAudioSeekListener)
        }
    }

    /**
     * Fills the parent bar from the record's latest challenge and that challenge's project.
     */
    fun initParentProject(record: RecordContribution) {
        record.latest_challenge.let { latestChallenge ->
            latestChallenge.project.let { project ->
                binding.vwParentBar.apply {
                    // The project cover goes to the icon through the shared Glide helper.
                    imgProjectIcon.run { AppUtilityFuns.glideLoad(this, project.cover_url) }
                    tvProjectName.text = project.title
                    (tvProjectType as TextView).text = this@RecordShowActivity.getString(R.string.title_parent_bar_project_type, project.project_type)
                    // Opens the parent project and reports the breadcrumb tap.
                    (lytProject as ConstraintLayout).setOnClickListener(AppUtilityFunsClickListener(this@RecordShowActivity, project, latestChallenge, record))
                }
            }
        }
    }

    /** Builds the video content view for record; a tap on its thumbnail opens the player. */
    private fun setRecordShowContentVideo(record: RecordVideo): ViewRecordShowContentVideoBinding {
        // Inflated against lytContent for layout params but not attached; the record observer adds
        // the view.
        val view = layoutInflater.inflate(R.layout.view_record_show_content_video, binding.lytContent, false)
        // The three views passed with !! must exist in the layout; inflation fails fast here
        // otherwise.
        return ViewRecordShowContentVideoBinding(view as ConstraintLayout, view.findViewById<ImageView>(R.id.imgVideoMediaIcon)!!,
            view.findViewById<ImageView>(R.id.imgVideoThumbnail)!!, view.findViewById<TextView>(R.id.tvVideoTitle)!!, view.findViewById<VideoView>(R.id.vvMediaViewer), 0).apply {
            tvVideoTitle.text = record.title
            // Shows the best-quality cover as the video thumbnail.
            AppUtilityFuns.glideLoad(imgVideoThumbnail, record.cover_url_best)
            imgVideoThumbnail.setOnClickListener(onClickVideoThumbnailListener)
            // The video view carries the player-opening listener that thumbnail taps are forwarded
            // to.
            vvMediaViewer.setOnClickListener(RecordShowActivityClickListener1(this@RecordShowActivity, 1))
        }
    }

    /** Builds the image content view for record, with its title and image. */
    private fun setRecordShowContentImage(record: RecordImage): ViewTrendingTagsBinding {
        // Inflated without attaching; the record observer adds it.
        val view = layoutInflater.inflate(R.layout.view_record_show_content_image, binding.lytContent, false)
        return ViewTrendingTagsBinding(view as ConstraintLayout, view.findViewById<ImageView>(R.id.imgImageThumbnail), view.findViewById<TextView>(R.id.tvImageTitle)).apply {
            (horizontalScrollView as TextView).text = record.title
            // Loads the best-quality cover into the image view and makes it open the expanded
            // cover.
            AppUtilityFuns.glideLoad(chgrpTrendingTags as ImageView, record.cover_url_best)
            (chgrpTrendingTags as ImageView).setOnClickListener(onClickImageThumbnailListener)
        }
    }

    /** Builds the text content view for record, with its title and its body as plain text. */
    private fun setRecordShowContentText(record: RecordDocument): ViewRecordShowContentTextBinding =
        ViewRecordShowContentTextBinding.inflate(layoutInflater, binding.lytContent, false).apply {
            tvTextTitle.text = record.title
            // Strips the body's HTML and trims what remains, so "<p>Hi</p>" shows as "Hi" without
            // the trailing line breaks the paragraph leaves.
            tvTextBody.text = HtmlCompat.fromHtml(record.body, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
        }

    /**
     * Builds the audio content view for record: its title, its cover (a gradient for the default
     * one) and the play icon, which initAudioPlayer then sets up.
     */
    private fun setRecordShowContentAudio(record: RecordAudio): ViewTagShowBodyBinding {
        // Inflated without attaching; the seek bar is bound from its own child view.
        val view = layoutInflater.inflate(R.layout.view_record_show_content_audio, binding.lytContent, false)
        return ViewTagShowBodyBinding(view as ConstraintLayout, view.findViewById<CardView>(R.id.cardAudioThumbnail),
            view.findViewById<ImageView>(R.id.imgAudioMediaIcon), view.findViewById<ImageView>(R.id.imgAudioRecordIcon),
            view.findViewById<ImageView>(R.id.imgAudioThumbnail), view.findViewById<ProgressBar>(R.id.pbarLoading),
            view.findViewById<Space>(R.id.spcGradient), view.findViewById<TextView>(R.id.tvAudioTitle),
            ViewSeekbarAudioplayerBinding.bind(view.findViewById<View>(R.id.vwSeekbar)!!)).apply {
            tvContributionCount.text = record.title
            // A default cover is replaced by a gradient chosen from the record's id, so different
            // records get different gradients.
            if (AppUtilityFuns.isDefaultAsset(record.cover_url_best)) {
                (tvLabelContributions as ImageView).setImageResource(AppUtilityFuns.getGradient(record.id))
            } else {
                // A real cover is loaded, and the view held in rvOpenProjects is hidden.
                AppUtilityFuns.glideLoad(tvLabelContributions as ImageView, record.cover_url_best)
                (rvOpenProjects as ImageView).visibility = View.GONE
            }
            (imgViewAllCaret as ImageView).setOnClickListener(onClickAudioMediaIconListener)
        }
    }

    /** Tells that the record to remix was saved at uri, as a video or as a file. */
    private fun toastRecordRemixDownloaded(isVideo: Boolean, uri: Uri) {
        // Logs where the downloaded record was saved.
        Timber.d("Record to remix saved at %s", uri)
        // The message differs for video and for any other kind of record.
        Toast.makeText(this, if (isVideo) R.string.toast_remix_video_downloaded else R.string.toast_remix_file_downloaded, Toast.LENGTH_SHORT).show()
    }

    /**
     * Loading empties the remix button and shows its spinner; the idle state restores the remix
     * icon and label.
     */
    fun setRemixButtonState(isLoading: Boolean) {
        ((binding.vwBody.lytTeamMember as ViewTagShowBodyBinding).tvOpenProjectCount as ViewUserCardBinding).apply {
            if (isLoading) {
                (btnFollow as MaterialButton).apply {
                    // Icon and text are removed so only the spinner shows inside the button.
                    icon = null
                    text = null
                }
                (tvUsername as ProgressBar).visibility = View.VISIBLE
            } else {
                (btnFollow as MaterialButton).apply {
                    // Restores the idle look after a download ends or fails.
                    setIconResource(R.drawable.ic_remix)
                    text = getString(R.string.remix_label)
                }
                (tvUsername as ProgressBar).visibility = View.GONE
            }
        }
    }

    /**
     * Keeps mIsHearted in step with the icon shown.
     */
    fun setHeartState(isHearted: Boolean) {
        mIsHearted = isHearted
        ((binding.vwBody.lytTeamMember as ViewTagShowBodyBinding).grpOpenProjects as ImageButton).apply {
            if (mIsHearted) {
                // The red heart is drawn in its own colours, so any tint from the unhearted state
                // is cleared.
                clearColorFilter()
                setImageResource(R.drawable.drawable_red_circle_heart)
            } else {
                // The plain heart is tinted with the primary text colour.
                setColorFilter(ContextCompat.getColor(this@RecordShowActivity, R.color.primary_text))
                setImageResource(R.drawable.ic_heart)
            }
        }
    }
}
