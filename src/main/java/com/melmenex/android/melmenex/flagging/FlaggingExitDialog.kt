/*
 * Builds a red-themed yes/cancel confirmation for leaving the flagging flow. Yes calls exit() on
 * the listener, which must implement this file's Listener.
 */
package com.melmenex.android.melmenex.flagging

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.BaseDialogFragment

class FlaggingExitDialog : BaseDialogFragment() {
    interface Listener : BaseDialogFragment.Listener {
        fun exit()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity(), R.style.RedConfirmationDialogTheme)

        dialogBuilder.apply {
            setTitle(R.string.flagging_dialog_exit_title)
            setMessage(R.string.flagging_dialog_exit_body)
            setPositiveButton(R.string.dialog_choice_yes) { _, _ ->
                (mListener as FlaggingExitDialog.Listener).exit()
            }
            // With a null listener, cancel only does the dialog's default dismiss, so nothing is
            // reported back to the listener.
            setNegativeButton(R.string.cancel, null)
        }

        return dialogBuilder.create()
    }
}
