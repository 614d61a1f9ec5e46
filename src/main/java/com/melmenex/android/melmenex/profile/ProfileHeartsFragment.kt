/*
 * Hearts tab of the profile. It supplies its title, empty-state icon and message, and bindings to
 * the shared recycler tab base. It feeds heartedRecords into the base's record observer and passes
 * heart toggle results to the adapter.
 */
package com.melmenex.android.melmenex.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.FragmentProfileHeartsBinding
import com.melmenex.android.melmenex.databinding.MergeProfileRecordsRecyclerviewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding

class ProfileHeartsFragment : ProfileRecyclerViewTabFragment<FragmentProfileHeartsBinding>() {
    override val title = "Hearts"
    override val emptyIconResId = R.drawable.ic_heart
    override val emptyMessageResId = R.string.label_empty_hearts
    /**
     * Each emitted record goes to the adapter, which updates that card's heart state.
     */
    val onHeartResultObserver = Observer<Record> {
        rvAdapter.updateHeartResult(it)
    }

    /**
     * The empty-state and recycler bindings are both bound onto the same root. mBinding!! throws
     * if this is called while no view exists.
     */
    override fun getEmptyBinding() = ViewInterestFilterBinding.bindEmptyState(
        (mBinding!! as FragmentProfileHeartsBinding).root)

    override fun getRvBinding() = MergeProfileRecordsRecyclerviewBinding.bind(
        (mBinding!! as FragmentProfileHeartsBinding).root)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileHeartsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mViewModel as ProfileViewModel).heartedRecords.observe(
            viewLifecycleOwner, onLoadRecordsObserver
        )
        mHeartViewModel.recordHeartResult.observe(
            viewLifecycleOwner, onHeartResultObserver
        )
    }
}
