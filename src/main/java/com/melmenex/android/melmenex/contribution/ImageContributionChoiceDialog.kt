/*
 * Shows a three-row list dialog for choosing where a contribution image comes from and forwards
 * the choice to the host's Listener: row 0 calls onSelectImageClick, row 1 onOpenCameraClick, and
 * any other row, which is the Cancel entry, cancels the dialog.
 */
package com.melmenex.android.melmenex.contribution

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.common.baseclass.BaseDialogFragment

class ImageContributionChoiceDialog: BaseDialogFragment() {

    interface Listener: BaseDialogFragment.Listener {

        fun onSelectImageClick()
        fun onOpenCameraClick()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setItems(ITEMS) { dialog, which ->
                when (which) {
                    // mListener is cast to the nullable Listener, so with no listener set the tap
                    // is dropped.
                    0 -> (mListener as Listener?)?.onSelectImageClick()
                    1 -> (mListener as Listener?)?.onOpenCameraClick()
                    else -> dialog.cancel()
                }
            }
            .show()
    }

    companion object {

        @JvmField
        val ITEMS = arrayOf("Select Image", "Open Camera", "Cancel")

    }

}
