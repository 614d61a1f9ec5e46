/*
 * Shows the Showcase tab of a profile as a paged record list. It picks an empty-state text for
 * owners or for visitors, and reloads the adapter whenever the shared heart view model reports a
 * showcase or heart result. Only the owner gets a heart handler that toggles a record in the
 * showcase. A one-shot flag on ProfileViewModel triggers a reload on resume.
 */
package com.melmenex.android.melmenex.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.ShowcaseResult
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.databinding.FragmentProfileShowcaseBinding
import com.melmenex.android.melmenex.databinding.MergeProfileRecordsRecyclerviewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ProfileShowcaseFragment : ProfileRecyclerViewTabFragment<FragmentProfileShowcaseBinding>(){

    override val title = "Showcase"

    /**
     * Ignores the emitted value, including null, and just reloads the list.
     */
    val onShowcaseResultObserver: Observer<ShowcaseResult?> = Observer { rvAdapter.refresh() }

    val onHeartResultObserver: Observer<Record> = Observer { rvAdapter.refresh() }

    private val recordCardListener = object : RecordCardListener {
        override fun onClickHeart(record: Record) {
            // The collection id comes from the profile view model, so the toggle applies to the
            // showcase being shown.
            mHeartViewModel.toggleShowcaseRecord((mViewModel as ProfileViewModel).collectionId, record.id)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProfileShowcaseBinding =
        FragmentProfileShowcaseBinding.bind(inflater.inflate(R.layout.fragment_profile_showcase, container, false))

    /**
     * Both bindings are built from the same root view that the fragment binding was inflated with.
     */
    override fun getEmptyBinding(): ViewInterestFilterBinding = (mBinding as FragmentProfileShowcaseBinding).run {
        ViewInterestFilterBinding.bindEmptyState(root)
    }

    override fun getRvBinding(): MergeProfileRecordsRecyclerviewBinding = (mBinding as FragmentProfileShowcaseBinding).run {
        MergeProfileRecordsRecyclerviewBinding.bind(root)
    }

    /**
     * Reuses the interest-filter empty-state layout and restyles its views for the showcase.
     */
    override fun initEmptyState() {
        val binding = getEmptyBinding()

        (binding.chipRemoveFilter as ImageView).apply {
            // Resets the image to wrap-content size so the showcase drawable is shown at its own
            // size.
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setImageResource(R.drawable.ic_empty_showcase)
        }

        (binding.horizontalScrollView as TextView).apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // The 16 dp top margin is converted to pixels for this screen and truncated to
                // whole pixels.
                topMargin = AppUtilityFuns.dpToFloat(context, 16).toInt()
            }
            // Visitors see a text formatted with the profile's username. If the user is not loaded
            // yet, an empty string is used.
            text = if ((mViewModel as ProfileViewModel).isOwner) {
                context.getString(R.string.label_empty_showcase_owner)
            }
            else {
                context.getString(R.string.label_empty_showcase_public, (mViewModel as ProfileViewModel).user.value?.username ?: "")
            }
        }
    }//initEmptyState

    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mViewModel as ProfileViewModel).run {
            showcaseRecords.observe(viewLifecycleOwner, onLoadRecordsObserver)
            // Visitors keep the adapter's default listener and screen, so tapping the heart does
            // not toggle the showcase.
            if (isOwner) {
                rvAdapter.run {
                    listener = recordCardListener
                    screen = Segment.Screen.PROFILE_SHOW
                }
            }
        }

        // mHeartViewModel is lateinit and must already be assigned by the time these observers are
        // registered.
        mHeartViewModel.run {
            showcaseResult.observe(viewLifecycleOwner, onShowcaseResultObserver)
            recordHeartResult.observe(viewLifecycleOwner, onHeartResultObserver)
        }
    }//onActivityCreated

    override fun onResume() {
        super.onResume()
        (mViewModel as ProfileViewModel).run {
            // The flag is cleared after one reload so that later resumes do not reload again.
            if (refreshShowcase) {
                rvAdapter.refresh()
                refreshShowcase = false
            }
        }
    }//onResume

}
