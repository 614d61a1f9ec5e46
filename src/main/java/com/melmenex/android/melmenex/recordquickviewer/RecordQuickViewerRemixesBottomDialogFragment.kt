/*
 * Shows a record's remixes and resources as two paged lists, with their counts and a remix button
 * that starts a download of the record. onActivityCreated gets the activity-scoped quick-viewer
 * and download view models and observes their LiveData with the view lifecycle. It then builds
 * both adapters and fills the button and counts from the view model's current record. Each
 * PagingData emission goes to its adapter through a coroutine, and tapping an item opens the
 * record screen and sends an analytics event.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.DaggerBottomSheetDialogFragment
import com.melmenex.android.melmenex.common.viewmodel.DownloadViewModel
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RecordQuickViewerRemixesBottomDialogFragment : DaggerBottomSheetDialogFragment() {

    /**
     * The factories are injected, but the view models built from them are only assigned in
     * onActivityCreated, so reading them earlier throws.
     */
    @Inject lateinit var downloadViewModelFactory: ViewModelFactory<DownloadViewModel>
    lateinit var mDownloadViewModel: DownloadViewModel
    @Inject lateinit var recordQuickViewerViewModelFactory: ViewModelFactory<RecordQuickViewerViewModel>
    lateinit var mRecordQuickViewerViewModel: RecordQuickViewerViewModel

    /**
     * Set in onCreateView and cleared in onDestroy; onActivityCreated dereferences it with !!, so
     * it relies on onCreateView having run first.
     */
    private var _binding: BottomsheetRemixesBinding? = null
    lateinit var mRecordQuickViewerRemixesAdapter: RecordQuickViewerRemixesAdapter
    /**
     * Same adapter class as the remixes list, but a separate instance with its own click handler
     * and analytics event.
     */
    lateinit var mRecordQuickViewerResourcesAdapter: RecordQuickViewerRemixesAdapter

    /**
     * Hold the last submitData coroutine for each list so a later emission can cancel it.
     */
    var mRemixesJob: Job? = null
    var mResourcesJob: Job? = null

    private val onLoadRecordResourcesObserver = Observer<PagingData<Record>> { resources ->
        if (mResourcesJob?.isActive == true)
            mResourcesJob?.cancel()

        // Launched in the fragment's lifecycleScope, not the view's, so it is cancelled only when
        // the fragment itself is destroyed.
        mResourcesJob = lifecycleScope.launch {
            mRecordQuickViewerResourcesAdapter.submitData(resources)
        }
    }

    private val onLoadRecordRemixesObserver = Observer<PagingData<Record>> { remixes ->
        if (mRemixesJob?.isActive == true)
            // Same cancel-then-submit order as the resources observer, for the remixes list.
            mRemixesJob?.cancel()

        mRemixesJob = lifecycleScope.launch {
            mRecordQuickViewerRemixesAdapter.submitData(remixes)
        }
    }


    // The record's download URL asks where to save the file (request 1000, handled in the
    // activity's onActivityResult).
    private val onDownloadUrlObserver = Observer<Resource<String>?> { resource ->
        val activity = activity ?: return@Observer
        // A null resource, or any status other than SUCCESS and ERROR, does nothing.
        when (resource?.status) {
            // A SUCCESS with a blank URL is still reported as a failed download.
            Status.SUCCESS -> if (resource.data.isNullOrBlank()) {
                Toast.makeText(activity, R.string.toast_failed_to_download_record, Toast.LENGTH_SHORT).show()
            } else {
                // The suggested file name comes from the URL, so a URL ending in "/song.mp3"
                // suggests "song.mp3".
                AppUtilityFuns.createFile(activity, 1000, URLUtil.guessFileName(resource.data, null, null))
            }
            // The error message from the resource is shown unchanged.
            Status.ERROR -> Toast.makeText(activity, resource.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    // The downloaded file is shared to the app the user remixes with.
    private val onDownloadRecordObserver = RecordShowObserver(this)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment has no activity, neither view model is set up and no observers are
        // registered.
        activity?.let {

            mRecordQuickViewerViewModel =
                ViewModelProvider(it, recordQuickViewerViewModelFactory)[RecordQuickViewerViewModel::class.java]

            with(mRecordQuickViewerViewModel) {
                // Observing with viewLifecycleOwner removes these observers when the view is
                // destroyed.
                resources.observe(viewLifecycleOwner, onLoadRecordResourcesObserver)
                remixes.observe(viewLifecycleOwner, onLoadRecordRemixesObserver)
            }

            mDownloadViewModel = ViewModelProvider(it, downloadViewModelFactory)[DownloadViewModel::class.java]
            with(mDownloadViewModel) {
                downloadUrl.observe(viewLifecycleOwner, onDownloadUrlObserver)
                downloadedRecordFilePath.observe(viewLifecycleOwner, onDownloadRecordObserver)
            }
        }

        // The binding is non-null here only because onCreateView runs before this method.
        with(_binding!!) {

            // Shows the section once the first page has loaded and contains items
            fun setRefreshStateListener(refreshSuccessGroup: Group, adapter: RecordQuickViewerRemixesAdapter) {
                val loadStateListener: (CombinedLoadStates) -> Unit = { combinedLoadStates ->
                    if (combinedLoadStates.source.refresh is LoadState.NotLoading && combinedLoadStates.prepend.endOfPaginationReached && adapter.itemCount > 0) {
                        refreshSuccessGroup.visibility = View.VISIBLE
                    }
                }

                adapter.addLoadStateListener(loadStateListener)
            }

            activity?.let { activity ->
                mRecordQuickViewerRemixesAdapter = RecordQuickViewerRemixesAdapter { record ->
                    if (record != null) {
                        /**
                         * Null records are ignored. Otherwise the record screen opens, then a
                         * "Remix Tapped" event is sent with the record's id, type and screen.
                         */
                        startActivity(RecordShowActivity.getNewIntent(activity, record.id))
                        val properties = mutableMapOf<String, Any?>(
                            "record_id" to record.id,
                            "record_type" to Segment.getContributionType(record)
                        )
                        Segment.addRecordContributionProperties(properties, record)
                        Segment.addScreenProperty(properties, Segment.Screen.RECORD_QUICKVIEWER)
                        Segment.trackEvent(activity, "Remix Tapped", properties)
                    }
                }
                (rvRemixes as RecyclerView).adapter = mRecordQuickViewerRemixesAdapter.apply {
                    setRefreshStateListener(groupRemixes as Group, this)
                }

                mRecordQuickViewerResourcesAdapter = RecordQuickViewerRemixesAdapter { record ->
                    if (record != null) {
                        /**
                         * Same flow as the remix list, but the event is named "Resource Tapped".
                         */
                        startActivity(RecordShowActivity.getNewIntent(activity, record.id))
                        val properties = mutableMapOf<String, Any?>(
                            "record_id" to record.id,
                            "record_type" to Segment.getContributionType(record)
                        )
                        Segment.addRecordContributionProperties(properties, record)
                        Segment.addScreenProperty(properties, Segment.Screen.RECORD_QUICKVIEWER)
                        Segment.trackEvent(activity, "Resource Tapped", properties)
                    }
                }
                (rvResources as RecyclerView).adapter = mRecordQuickViewerResourcesAdapter.apply {
                    setRefreshStateListener(groupResources as Group, this)
                }

                // The record is read once, not observed. If it is not loaded yet, the button
                // label, its click listener and both counts are never set.
                mRecordQuickViewerViewModel.record.value?.let { record ->
                    with(btnRemix as MaterialButton) {
                        this.text = activity.getString(
                            R.string.label_remix_button,
                            when (record.type) {
                                // The record's type selects the word put into the button label; an
                                // unrecognised type inserts an empty string.
                                RecordType.TEXT.value -> activity.getString(R.string.writing)
                                RecordType.IMAGE.value -> activity.getString(R.string.image)
                                RecordType.AUDIO.value -> activity.getString(R.string.sound)
                                RecordType.VIDEO.value -> activity.getString(R.string.video)
                                else -> String()
                            }
                        )

                        // The record's download URL then asks where to save the file to remix.
                        this.setOnClickListener {
                            // Only starts the request; the URL comes back through
                            // onDownloadUrlObserver, which then asks where to save the file.
                            mDownloadViewModel.getRecordDownload(record.id)
                        }
                    }

                    with(tvResourceCount) {
                        // The parents count is shown as the number of resources.
                        text = record.parents_count.toString()
                    }

                    with(tvRemixCount) {
                        // The children count is shown as the number of remixes.
                        text = record.children_count.toString()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching it; the fragment framework adds it to the
        // container.
        _binding = BottomsheetRemixesBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released in onDestroy rather than onDestroyView, so it stays referenced
        // between the two calls.
        _binding = null
    }
}
