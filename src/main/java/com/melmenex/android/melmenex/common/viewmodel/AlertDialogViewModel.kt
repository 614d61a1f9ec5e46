/*
 * Supplies an AlertDialogFragment as the fragment for the dialog base class, with
 * MaterialAlertDialogBuilder as its builder type.
 */
package com.melmenex.android.melmenex.common.viewmodel

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.common.AlertDialogFragment

class AlertDialogViewModel : DialogViewModel<MaterialAlertDialogBuilder>() {
    override fun getNewFragmentInstance(tag: String): DialogFragment {
        return AlertDialogFragment().also {
            it.arguments = Bundle().apply {
                // The tag goes into the arguments under "ARG_TAG", which are kept when the
                // fragment is recreated.
                putString("ARG_TAG", tag)
            }
        }
    }
}
