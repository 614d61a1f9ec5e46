/*
 * Shows a resource row with a toggle that keeps contributionViewModel.release.resources in step
 * with the user's choice. bindView runs ResourceViewHolder's binding first, then checks the toggle
 * when the list already holds the record's id, then attaches the select listener. Checking adds
 * the record once, and unchecking removes every entry with that id.
 */
package com.melmenex.android.melmenex.contribution

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatToggleButton
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.login.LoginActivityClickListener
import com.melmenex.android.melmenex.recordshow.ResourceViewHolder

class ContributionResourcingViewHolder(
    val binding: ViewTagShowBodyBinding,
    val contributionViewModel: ContributionViewModel,
    project: Segment.Screen,
) : ResourceViewHolder(binding, screen = project) {
    lateinit var mRecord: Record

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup, contributionViewModel: ContributionViewModel, project: Segment.Screen
        ): ContributionResourcingViewHolder {
            // The view is inflated without attaching it to parent.
            return ContributionResourcingViewHolder(
                ViewTagShowBodyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), contributionViewModel, project
            )
        }
    }

    override fun bindView(item: Record) {
        super.bindView(item)
        // mRecord is set before isChecked changes, so the listener left from an earlier bind acts
        // on the new record and makes no change to the list, which already matches.
        mRecord = item
        (binding.rvOpenProjects as AppCompatToggleButton).visibility = View.VISIBLE

        (binding.rvOpenProjects as AppCompatToggleButton).isChecked = contributionViewModel.release.resources.any { it.id == mRecord.id }
        (binding.rvOpenProjects as AppCompatToggleButton).setOnCheckedChangeListener(onCheckedChangeSelectListener)

        (binding.tvViewAll as View).setOnClickListener(LoginActivityClickListener(binding))
    }


    /**
     * True when any resource has this id.
     */
    fun alreadyAdded(id: Int) = contributionViewModel.release.resources.firstOrNull { it.id == id } != null

    // Select
    val onCheckedChangeSelectListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        val resources = contributionViewModel.release.resources
        if (isChecked) {
            // Guards against a duplicate entry when the toggle is set to checked for a record
            // already in the list.
            if (!alreadyAdded(mRecord.id)) {
                resources.add(mRecord)
            }
        } else {
            // Removes every entry with this id, and nothing when none is there.
            resources.removeAll { it.id == mRecord.id }
        }
    }
}
