/*
 * Shows records in a horizontal list, with the selected one expanded above it, and downloads a
 * record into a folder the user picks. The list items report taps through onSelect and onDownload.
 * A selection is stored in the view model, the media players are reset, the expanded fragment is
 * swapped by record subtype and the user header is filled in. A download stores the record and
 * asks DownloadViewModel for its URL, and a successful answer opens the system folder picker.
 * onActivityResult then pairs the chosen folder with the stored record and starts the download.
 * The saved path is shown in a toast. onCreate must run first, because it creates
 * mDownloadViewModel and attaches both observers.
 */
package com.melmenex.android.melmenex.projectshow

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.SimpleExoPlayer
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordAudio
import com.melmenex.android.domain.entity.RecordContribution
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.domain.entity.RecordVideo
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.common.viewmodel.DownloadViewModel
import com.melmenex.android.melmenex.databinding.ActivityQuickviewBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.login.ObserverDispatcher
import com.melmenex.android.melmenex.util.AppUtilityFuns

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements QuickviewResourceViewHolder.Listener, so list items call back into onSelect and
 * onDownload.
 */
abstract class QuickviewActivity : DaggerVmVbBaseActivity<QuickviewViewModel, ActivityQuickviewBinding>(
        QuickviewViewModel::class),
        QuickviewResourceViewHolder.Listener {

    @Inject
    lateinit var downloadViewModelFactory: ViewModelFactory<DownloadViewModel>

    /**
     * Assigned in onCreate; being lateinit, any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDownloadViewModel: DownloadViewModel

    /**
     * QuickviewLoadStateListener checks this flag, so the automatic first selection happens on the
     * first finished refresh only, and then sets it to false.
     */
    var mIsInitialLoad: Boolean = true
    var mJob: Job? = null
    /**
     * Attached to rvResources in onCreate and shared with QuickviewScrollToTopAction, which
     * scrolls it back to position 0.
     */
    var mRvLayoutManager: LinearLayoutManager = LinearLayoutManager(this,
            LinearLayoutManager.HORIZONTAL, false)
    /**
     * submitResources fills this adapter, and onSelect copies its selectedItemPos into the view
     * model.
     */
    val mRvAdapter: QuickviewResourceAdapter = QuickviewResourceAdapter()

    /**
     * Each emission submits the resources and attaches the list with its listeners.
     */
    val onLoadResources = ObserverDispatcher(this)

    // Once the download URL is known, let the user pick the target directory.
    val onDownloadUrlObserver: Observer<Resource<String>> = Observer { resource ->
        if (resource.status == Status.SUCCESS) {
            // The chosen folder comes back in onActivityResult under this request code, while the
            // record waits in mDownloadViewModel.downloadRecord.
            startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE),
                    SELECT_LOCAL_DIRECTORY_REQUEST_CODE)
        }
    }

    val onDownloadRecordObserver: Observer<Resource<Pair<Record, Uri>>> = Observer { resource ->
        if (resource.status == Status.SUCCESS) {
            // The second value of the pair is the Uri of the saved file, and only its path is
            // shown.
            Toast.makeText(this, resource.data?.second?.path, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getViewBinding(): ActivityQuickviewBinding {
        return ActivityQuickviewBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or a result without a Uri, fails this check, so nothing is
        // downloaded or tracked.
        if (requestCode == SELECT_LOCAL_DIRECTORY_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.data != null) {
            val uri: Uri = data.data!!
            // Returns early when onDownload has not stored a record.
            val record: Record = mDownloadViewModel.downloadRecord ?: return

            // Download the contribution.
            if (record is RecordDocument) {
                // Documents get only an explanatory toast and are never passed to downloadRecord.
                Toast.makeText(this, R.string.toast_remix_text_unavailable, Toast.LENGTH_SHORT).show()
            } else if (record is RecordImage || record is RecordAudio || record is RecordVideo) {
                Toast.makeText(this, R.string.toast_downloading_please_wait, Toast.LENGTH_SHORT).show()
                mDownloadViewModel.downloadRecord(record, uri)
            }

            // This check is separate from the branch above, so a RecordContribution is reported
            // whether or not that branch started a download.
            if (record is RecordContribution) {
                Segment.trackEvent(this, "Resource Downloaded from Quickviewer",
                        mapOf("project_id" to record.latest_challenge.project.id,
                                "project_title" to record.latest_challenge.project.title,
                                "project_type" to record.latest_challenge.project.project_type,
                                "challenge_id" to record.latest_challenge.id,
                                "challenge_type" to record.latest_challenge.interest,
                                "record_id" to record.id,
                                "record_type" to Segment.getContributionType((record as RecordContribution?)!!),
                                "user_id" to record.user.id))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityQuickviewBinding = this.binding
        // The view model must exist before the observe calls below.
        mDownloadViewModel = ViewModelProvider(this, downloadViewModelFactory)
                .get(DownloadViewModel::class.java)

        val lifecycleOwner = this
        // Both observers are bound to this activity's lifecycle, so they fire only while it is
        // active and are removed when it is destroyed.
        mDownloadViewModel.downloadUrl.observe(lifecycleOwner, onDownloadUrlObserver)
        mDownloadViewModel.downloadedRecordFilePath.observe(lifecycleOwner, onDownloadRecordObserver)

        // The decoration gets the global side margin in pixels and 8 dp converted to pixels.
        binding.rvResources.addItemDecoration(MarginItemDecorationHorizontal(
                binding.rvResources.resources.getDimension(R.dimen.global_side_margin).toInt(),
                AppUtilityFuns.dpToInt(this, 8)))
        binding.rvResources.layoutManager = mRvLayoutManager

        binding.imgClose.setOnClickListener { onBackPressed() }
    }

    override fun onDownload(record: Record) {
        // Stored here because the record is needed again in onActivityResult, after the folder
        // picker returns.
        mDownloadViewModel.downloadRecord = record
        mDownloadViewModel.getRecordDownload(record.id)
    }

    override fun onPause() {
        super.onPause()

        val vm: QuickviewViewModel = mViewModel
        // Playback is left running during a configuration change, because the players belong to
        // the view model and outlive the recreated activity. Otherwise audio is paused and the
        // video player stops playing when ready.
        if (!isChangingConfigurations) {
            if (vm.audioPlayerManager.isPlaying) {
                vm.audioPlayerManager.pause()
            }
            (vm.videoPlayerManager.indicator as SimpleExoPlayer?)?.setPlayWhenReady(false)
        }
    }

    override fun onSelect(record: Record) {
        // Tapping the record that is already expanded does nothing, so its fragment and players
        // keep running.
        val recordId: Int = record.id

        // Do not need to reload when the selected resource is the same.
        if (mViewModel.currentQuickviewExpandedRecord != null
                && recordId == mViewModel.currentQuickviewExpandedRecord!!.id) {

            return
        }

        mViewModel.currentQuickviewSelectedItemPos = mRvAdapter.selectedItemPos

        // Players are reset before the new record is stored and before its fragment is created.
        mViewModel.resetMediaPlayers()
        mViewModel.currentQuickviewExpandedRecord = record

        // A record of any other subtype leaves the previous fragment in place, but the user header
        // below is still updated.
        if (record is RecordDocument) {
            setExpandedFragment(QuickviewExpandedTextFragment())
        } else if (record is RecordImage) {
            setExpandedFragment(QuickviewExpandedImageFragment())
        } else if (record is RecordAudio) {
            setExpandedFragment(QuickviewExpandedAudioFragment())
        } else if (record is RecordVideo) {
            setExpandedFragment(QuickviewExpandedVideoFragment())
        }

        setResourceUser(record)
    }

    fun setExpandedFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // replace removes whatever fragment is in lytExpandedView, and commit runs the change
        // later, not at once.
        fragmentTransaction.replace(R.id.lytExpandedView, fragment).commit()
    }

    fun setResourceUser(record: Record) {
        val binding: ActivityQuickviewBinding = this.binding
        val user: User = record.user
        // A user id of zero or less hides the header. INVISIBLE keeps the header's space, so the
        // layout does not shift.
        if (user.id > 0) {
            binding.groupResourceUser.visibility = View.VISIBLE
            AppUtilityFuns.glideLoad(binding.imgResourceUser, user.portrait_url, true)
            binding.tvUsername.text = user.username
            binding.tvResourceTitle.text = record.title
        } else {
            binding.groupResourceUser.visibility = View.INVISIBLE
        }
    }

    companion object {

        /**
         * onActivityResult matches this value to recognize the folder picker's result.
         */
        const val SELECT_LOCAL_DIRECTORY_REQUEST_CODE = 1000
    }
}
