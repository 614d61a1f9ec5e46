/*
 * Builds a red-themed Material alert dialog that asks the user to confirm an unfollow. The
 * positive button reports the choice to the host through the Listener callback, and the negative
 * button only closes the dialog.
 */
package com.melmenex.android.melmenex.profile

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.BaseDialogFragment

class UnfollowConfirmationDialog : BaseDialogFragment() {
    /**
     * The host's listener must implement this interface for the positive button to work.
     */
    interface Listener : BaseDialogFragment.Listener {
        fun unfollow()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.RedConfirmationDialogTheme)
        builder.setTitle(R.string.dialog_message_following_user)
        // The cast throws if mListener is null or does not implement Listener.
        builder.setPositiveButton(R.string.dialog_choice_unfollow) { _, _ -> (mListener as Listener).unfollow() }
        // A null click listener still dismisses the dialog when the button is tapped.
        builder.setNegativeButton(R.string.cancel, null)
        return builder.create()
    }
}
