/*
 * Shows a bottom sheet with three actions for a public profile, built on a base dialog fragment
 * that supplies a ProfileViewModel and a view binding. Click listeners are created as property
 * initializers when the fragment is constructed, then attached in onActivityCreated once the base
 * class has set mBinding. Block/unblock closes this sheet and opens the confirmation sheet, report
 * is handed to a TagShowClickListener built with this fragment, and cancel only closes the sheet.
 */
package com.melmenex.android.melmenex.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseDialogFragment
import com.melmenex.android.melmenex.databinding.BottomsheetPublicProfileOptionsBinding
import com.melmenex.android.melmenex.tagshow.TagShowClickListener

class PublicProfileOptionsBottomDialogFragment :
    DaggerVmVbBaseDialogFragment<ProfileViewModel, BottomsheetPublicProfileOptionsBinding>(ProfileViewModel::class) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returning a BottomSheetDialog with the fragment's theme makes the inflated content slide
        // up from the bottom instead of showing as a centered dialog.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BottomsheetPublicProfileOptionsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The !! throws a NullPointerException if the base class has not set the binding by this
        // point.
        val binding = mBinding!!

        binding.btnBlockUnBlockProfile.setOnClickListener(onClickBlockUnblockProfile)

        binding.btnReportProfile.setOnClickListener(onClickReportProfile)

        binding.btnCancel.setOnClickListener(onClickCancel)
    }

    //region Click Handlers
    private val onClickBlockUnblockProfile = View.OnClickListener {
        // The sheet is dismissed before the next one is shown, so the two sheets are never on
        // screen together.
        dismiss()
        val dialog = PublicProfileOptionsConfirmationBottomDialogFragment()
        // The confirmation sheet is shown on parentFragmentManager because this fragment is being
        // dismissed and should not own the sheet that replaces it.
        dialog.show(parentFragmentManager, null)
    }

    private val onClickReportProfile = TagShowClickListener(this)

    private val onClickCancel = View.OnClickListener {
        dismiss()
    }
    //endregion

}
