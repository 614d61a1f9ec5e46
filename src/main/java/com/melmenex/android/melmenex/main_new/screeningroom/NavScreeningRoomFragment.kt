/*
 * Runs the screening room screen: a vertical list of categories fed by MainViewModel live data,
 * plus a profile image and pull-to-refresh. onActivityCreated registers three observers on the
 * view lifecycle, loads the user's portrait, wires up the list and the refresh listener, and shows
 * the spinner if no releases have arrived yet. The releases observer stops the spinner and
 * replaces the adapter's data, and a refresh gesture asks the view model to reload, with the
 * result coming back through that same observer. onDestroyView detaches the adapter and layout
 * manager from the list, and onResume reports a screen view to Segment analytics.
 */
package com.melmenex.android.melmenex.main_new.screeningroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melmenex.android.domain.entity.HitplayCategory
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.FragmentMainnavScreeningRoomBinding
import com.melmenex.android.melmenex.main_new.MainViewModel
import com.melmenex.android.melmenex.profile.OwnerProfileActivity
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3
import com.segment.analytics.Analytics

import timber.log.Timber

class NavScreeningRoomFragment : DaggerVmVbBaseFragment<MainViewModel, FragmentMainnavScreeningRoomBinding>(MainViewModel::class) {
    override fun getViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentMainnavScreeningRoomBinding {
        return FragmentMainnavScreeningRoomBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Held by the fragment across view recreations; onDestroyView detaches it so the same instance
     * can be set on the next view's list.
     */
    private val categoryLayoutManager = LinearLayoutManager(context)
    /**
     * Like the layout manager, it outlives the view and is reattached each time onActivityCreated
     * runs.
     */
    val categoryAdapter = HitplayCategoryAdapter()

    // Each list of categories starts the load of their releases.
    private val onLoadHitplayCategoriesObserver = SearchActivityExternalSyntheticLambda3(this)

    /**
     * Clears the spinner on every delivery, including an empty list, so a refresh that returns
     * nothing still ends. mBinding!! relies on observers bound to viewLifecycleOwner receiving
     * data only while the view exists.
     */
    private val onLoadHitplayCategoryReleasesObserver = Observer<List<HitplayCategoryAdapter.CategoryReleases>> { categoryReleases ->
        mBinding!!.refreshLayout.isRefreshing = false
        categoryAdapter.setDataList(categoryReleases)
        categoryAdapter.notifyDataSetChanged()

        // An empty list is only logged; the adapter has already been cleared above.
        if (categoryReleases.isEmpty()) {
            Timber.w("No category releases to load.")
        }
    }

    /**
     * The Boolean value is ignored, so any emission triggers a scroll.
     */
    private val onScrollToTopObserver = Observer<Boolean> {
        mBinding!!.rvCategories.layoutManager?.apply {
            if (this is LinearLayoutManager) {
                // scroll to top
                // check if < 5th release detail visible
                if (findLastCompletelyVisibleItemPosition() < 5)
                    // For example, if the last fully visible index is 3 the list jumps straight to
                    // row 0, while at index 12 it animates back instead; -1, meaning no row is
                    // fully visible, also jumps.
                    mBinding!!.rvCategories.layoutManager?.scrollToPosition(0)
                else mBinding!!.rvCategories.smoothScrollToPosition(0)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without an attached activity, nothing is observed or wired.
        val activity = getActivity() ?: return
        with(mBinding!!) {
            with(mViewModel) {
                // Observing with viewLifecycleOwner removes these observers along with the view,
                // so a recreated view registers them afresh instead of twice.
                hitplayCategories.observe(viewLifecycleOwner, onLoadHitplayCategoriesObserver)
                hitplayCategoryReleases.observe(viewLifecycleOwner, onLoadHitplayCategoryReleasesObserver)
                scrollToTop.observe(viewLifecycleOwner, onScrollToTopObserver)
            }

            // DiskCacheStrategy.DATA caches the downloaded source rather than the transformed
            // image, and a null portrait_url shows the fallback drawable.
            Glide.with(activity).load(AppPreferences.getUser(activity).portrait_url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter().circleCrop()
                .fallback(R.drawable.shape_username_circle)
                .into(imgProfile)

            imgProfile.setOnClickListener {
                activity.startActivity(OwnerProfileActivity.getNewIntent(activity))
            }

            rvCategories.apply {
                addItemDecoration(MarginItemDecorationVertical(
                    marginBottom = resources.getDimension(R.dimen.mainnav_screening_room_margin_bottom).toInt()
                ))
                layoutManager = categoryLayoutManager
                adapter = categoryAdapter
            }

            refreshLayout.apply {
                setOnRefreshListener {
                    // The spinner is turned off by onLoadHitplayCategoryReleasesObserver once the
                    // reloaded list is delivered.
                    mViewModel.loadHitplayCategoryReleases()
                }
            }

            // A null value means no releases have been delivered yet, so the spinner shows until
            // the first load; after a view recreation with data already present, it stays off.
            if (mViewModel.hitplayCategoryReleases.value == null) {
                refreshLayout.isRefreshing = true
            }
        }
    }

    override fun onDestroyView() {
        with(mBinding!!.rvCategories) {
            // Detaching lets the fragment-held adapter and layout manager be attached to the next
            // view without keeping a reference to this RecyclerView.
            layoutManager = null
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        activity?.let { activity ->
            try {
                Analytics.with(activity).screen(
                    null,
                    "Screening Room",
                    null,
                    null
                )
            } catch (e: Exception) {
                // An analytics failure is logged here instead of propagating out of onResume.
                Timber.w("Segment failed for event: %s", "Screening Room")
            }
        }
    }

}
