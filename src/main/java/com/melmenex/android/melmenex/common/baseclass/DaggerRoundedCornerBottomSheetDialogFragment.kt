/*
 * Supplies a bottom-sheet dialog styled with the rounded-corner theme to every dialog fragment
 * that extends it.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmenex.android.melmenex.R
import dagger.android.support.DaggerAppCompatDialogFragment

abstract class DaggerRoundedCornerBottomSheetDialogFragment: DaggerAppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogRoundedCornerTheme)
    }
}
