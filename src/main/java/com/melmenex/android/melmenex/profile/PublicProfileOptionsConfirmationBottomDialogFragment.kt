/*
 * Asks the user to confirm blocking the viewed profile, as a bottom sheet backed by
 * ProfileViewModel. In onActivityCreated it writes a title that names the user and attaches the
 * Yes and No listeners. No only closes the sheet.
 */
package com.melmenex.android.melmenex.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseDialogFragment
import com.melmenex.android.melmenex.databinding.BottomsheetPublicProfileOptionsConfirmationsBinding

class PublicProfileOptionsConfirmationBottomDialogFragment :
    DaggerVmVbBaseDialogFragment<ProfileViewModel, BottomsheetPublicProfileOptionsConfirmationsBinding>(ProfileViewModel::class) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BottomsheetPublicProfileOptionsConfirmationsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val binding = mBinding!!

        // The username is read once from the view model's current user, so later changes do not
        // update the title. If the user is null, String.format renders the %s argument as the text
        // "null".
        binding.tvBlockTitle.text =
            getString(R.string.label_are_you_sure_you_want_to_block, mViewModel.user.value?.username)

        binding.btnYes.setOnClickListener(onClickYes)

        binding.btnNo.setOnClickListener(onClickNo)
    }

    //region Click Handlers
    // Does nothing when clicked
    private val onClickYes = View.OnClickListener { }

    /**
     * Dismissing closes the sheet and blocks nothing.
     */
    private val onClickNo = View.OnClickListener {
        dismiss()
    }
    //endregion

}
