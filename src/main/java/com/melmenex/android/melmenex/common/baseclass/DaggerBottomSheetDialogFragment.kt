/*
 * Dagger-injecting dialog fragment whose dialog is a Material BottomSheetDialog built with the
 * fragment's theme, so the content shows as a bottom sheet.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.DaggerAppCompatDialogFragment

abstract class DaggerBottomSheetDialogFragment : DaggerAppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)
}
