/*
 * Builds the alert shown when the flagged item has already been cleared. Its single OK button
 * calls exit() on the dialog's listener, which must implement this file's Listener.
 */
package com.melmenex.android.melmenex.flagging

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.BaseDialogFragment

class FlaggingClearedDialog : BaseDialogFragment() {
    interface Listener : BaseDialogFragment.Listener {
        fun exit()
    }

    companion object {
        val TAG = FlaggingClearedDialog::class.java.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = MaterialAlertDialogBuilder(requireActivity(), R.style.AppDialogTheme)

        dialogBuilder.apply {
            setTitle(R.string.flagging_dialog_already_cleared_title)
            setMessage(R.string.flagging_dialog_already_cleared_body)
            // The cast throws ClassCastException if the listener held by the base fragment does
            // not implement FlaggingClearedDialog.Listener.
            setPositiveButton(R.string.ok) { dialog, which ->
                (mListener as Listener).exit()
            }
        }

        return dialogBuilder.create()
    }
}
