/*
 * Offers a three-choice picker for a video source and forwards the choice to the base class's
 * mListener, cast to the nested Listener. A null listener makes the first two choices do nothing.
 */
package com.melmenex.android.melmenex.contribution

import android.app.Dialog
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.common.baseclass.BaseDialogFragment

class VideoContributionChoiceDialog : BaseDialogFragment() {

    companion object {
        /**
         * Array order sets the which indices below: 0 selects a video, 1 opens the camera, and any
         * other index, such as Cancel, cancels the dialog.
         */
        @JvmField
        val ITEMS = arrayOf("Select Video", "Open Camera", "Cancel")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setItems(ITEMS) { dialog, which ->
                when (which) {
                    0 -> (mListener as Listener?)?.onSelectVideoClick()
                    1 -> (mListener as Listener?)?.onOpenCameraClick()
                    else -> dialog.cancel()
                }
            }.show()
    }

    interface Listener : BaseDialogFragment.Listener {
        fun onSelectVideoClick()
        fun onOpenCameraClick()
    }
}
