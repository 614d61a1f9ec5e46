/*
 * Gives DialogViewModel a new RecyclerViewDialogFragment for each request and passes the requested
 * tag under "ARG_TAG".
 */
package com.melmenex.android.melmenex.common.viewmodel

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.melmenex.android.melmenex.common.RecyclerViewDialogFragment

class RecyclerViewDialogViewModel: DialogViewModel<RecyclerViewDialogFragment.InitObject>() {
    override fun getNewFragmentInstance(tag: String): DialogFragment {
        return RecyclerViewDialogFragment().also {
            // The tag goes into arguments so it survives fragment recreation.
            it.arguments = Bundle().apply { putString("ARG_TAG", tag) }
        }
    }
}
