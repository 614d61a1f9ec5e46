/*
 * Shows a challenge's resources as a horizontal, snapping list in a bottom sheet, and opens an
 * expanded text or image destination when an item is tapped. Both view-model observers and the
 * remix count click lead into initContributionResources. That method waits until the challenge and
 * its paged resources have both loaded, puts the challenge body first as a document, and resubmits
 * the paging data. onActivityCreated wires the observers, the adapter, the decoration, the layout
 * manager and the navigation listeners, and onDestroyView undoes the view-side parts. Subclasses
 * supply the bottom sheet binding, the two expanded-view destination ids and the main destination
 * id.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A [Fragment] that controls the resource lists of challenge and step. */
abstract class ContributionResourceFragment<VB : ViewBinding> : ContributionFragment<VB>() {
  // resource bottomsheet properties
  lateinit var mResourceItemDecoration: MarginItemDecorationHorizontal
  /**
   * Created once per fragment instance and attached again to the list on each onActivityCreated,
   * so it lives longer than any single view.
   */
  val resourceLayoutManager =
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
  val mResourceSnapHelper = LinearSnapHelper()

  /**
   * Holds the coroutine collecting the current paging submission, so the next submit can cancel it
   * first.
   */
  var mJob: Job? = null

  /**
   * Created only when null in onActivityCreated, so the same adapter is reused across view
   * recreation for this fragment instance.
   */
  var resourceAdapter: ContributionResourceAdapter? = null

  /**
   * Ignores the delivered value, because initContributionResources reads both LiveData values
   * itself; whichever of the two arrives second triggers the real submit.
   */
  val onLoadChallengeObserver = Observer<RecordChallenge> { challenge ->
    initContributionResources()
  }

  val onLoadChallengeResourceObserver = Observer<PagingData<Record>> { pagedResources ->
    initContributionResources()
  }

  val onClickTextResourceListener =
    object : ContributionResourceTextViewHolder.Listener {
      // Navigates first and only then stores the tapped record on the view model as
      // expandedViewRecord.
      override fun onClick(bundle: Bundle, expandedViewRecord: Record) {
        findNavController().navigate(getTextResourceNavId(), bundle)
        mViewModel.expandedViewRecord = expandedViewRecord
      }
    }

  val onClickImageResourceListener =
    object : ContributionResourceImageViewHolder.Listener {
      override fun onClick(bundle: Bundle, expandedViewRecord: Record) {
        findNavController().navigate(getImageResourceNavId(), bundle)
        mViewModel.expandedViewRecord = expandedViewRecord
      }
    }

  abstract val resourcesBinding: BottomsheetRemixesBinding

  @IdRes abstract fun getTextResourceNavId(): Int

  @IdRes abstract fun getImageResourceNavId(): Int

  /** The destination of this fragment, the start of its contribution graph. */
  @get:IdRes abstract val mainNavigationFragmentId: Int

  /**
   * Synchronized on the fragment, so overlapping calls from the two observers and the count click
   * run one at a time.
   */
  @Synchronized
  fun initContributionResources() {
    val challenge = (mViewModel as ContributionViewModel).challenge.value
    val pagedResources = (mViewModel as ContributionViewModel).challengeResources.value

    // Until both LiveData values have emitted, nothing is submitted, and the later emission calls
    // this again.
    if (challenge == null || pagedResources == null) {
      return
    }

    val challengeDescription =
      RecordDocument().apply {
        body = challenge.body
        // body_short gets the full body as well, not a shortened copy.
        body_short = challenge.body
      }

    // Does nothing if the adapter has not been created yet.
    resourceAdapter?.run {
      this.challenge = challenge
      // An empty or whitespace-only body leaves any earlier prefixRecords unchanged.
      if (!challenge.body.isBlank()) {
        prefixRecords = listOf(challengeDescription)
      }
      // Cancelling before launching keeps just one submitData collection running. The job runs in
      // the fragment's lifecycleScope, so it also ends when the fragment is destroyed.
      mJob?.cancel()
      mJob = lifecycleScope.launch { submitData(pagedResources) }
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    with(mViewModel as ContributionViewModel) {
      challenge.observe(viewLifecycleOwner, onLoadChallengeObserver)
      challengeResources.observe(viewLifecycleOwner, onLoadChallengeResourceObserver)
    }

    // The registered observer, built by AppUtilityFuns, is given a callback that scrolls back to
    // the first item.
    if (resourceAdapter == null) {
      resourceAdapter =
        ContributionResourceAdapter(mInlinePlayerViewModel, viewLifecycleOwner).apply {
          registerAdapterDataObserver(
            AppUtilityFuns.getAdapterDataObserver { resourceLayoutManager.scrollToPosition(0) }
          )
        }
    }

    // resource bottomsheet recyclerview
    mResourceItemDecoration =
      MarginItemDecorationHorizontal(
        0,
        resources.getDimension(R.dimen.mainnav_project_bookmark_margin_right).toInt(),
        resources.getDimension(R.dimen.mainnav_project_bookmark_margin_topbottom).toInt(),
        1
      )

    val rvRemixes = resourcesBinding.rvRemixes as RecyclerView
    mResourceSnapHelper.attachToRecyclerView(rvRemixes)

    // Remove any item decorations already attached before adding ours
    while (rvRemixes.itemDecorationCount > 0) {
      rvRemixes.removeItemDecorationAt(0)
    }

    rvRemixes.addItemDecoration(mResourceItemDecoration)
    rvRemixes.layoutManager = resourceLayoutManager
    // Listeners are assigned each time so the adapter points at this fragment's listener objects.
    rvRemixes.adapter =
      resourceAdapter?.apply {
        onTextClickListener = onClickTextResourceListener
        onImageClickListener = onClickImageResourceListener
      }

    // Both listeners added here are removed again in onDestroyView, which keeps registration
    // paired with the view.
    findNavController()
      .addOnDestinationChangedListener(onNavigationChangeListener)
    findNavController().addOnDestinationChangedListener(mResourceClosedListener)
  }

  private val mResourceClosedListener = ResourceClosedDestinationListener(this)

  /**
   * Each time navigation reaches the main destination, for example on returning from an expanded
   * view, every bound view holder is refreshed.
   */
  val onNavigationChangeListener =
    NavController.OnDestinationChangedListener { _, destination, _ ->
      if (destination.id == mainNavigationFragmentId) {
        resourceAdapter?.refreshAllViewHolders()
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // A new binding is inflated on every call, even when the cached view is returned.
    mBinding = getViewBinding(inflater, container)

    val rootView = mBinding!!.root
    // Only the first root is cached, and later calls return that first view instead of the new
    // binding's root.
    if (mSavedView == null) {
      mSavedView = rootView
    }
    return mSavedView
  }

  override fun onDestroyView() {
    // The adapter and layout manager are kept across views, so they are detached from the old
    // RecyclerView here.
    val rvRemixes = resourcesBinding.rvRemixes as RecyclerView
    rvRemixes.layoutManager = null
    rvRemixes.adapter = null
    findNavController().removeOnDestinationChangedListener(onNavigationChangeListener)
    findNavController().removeOnDestinationChangedListener(mResourceClosedListener)

    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tapping the count rebuilds and resubmits the list.
    resourcesBinding.tvRemixCount.setOnClickListener {
      initContributionResources()
    }
  }

  var mSavedView: View? = null
}
