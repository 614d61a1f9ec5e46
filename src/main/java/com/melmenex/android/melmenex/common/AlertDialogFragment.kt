/*
 * Builds a dialog from a MaterialAlertDialogBuilder that the activity-scoped AlertDialogViewModel
 * returns for the tag passed in arguments as ARG_TAG. The injected factory creates that view
 * model, and the fragment only calls create on the returned builder.
 */
package com.melmenex.android.melmenex.common

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.common.viewmodel.AlertDialogViewModel
import com.melmenex.android.melmenex.di.ViewModelFactory

import dagger.android.support.DaggerAppCompatDialogFragment

import javax.inject.Inject

class AlertDialogFragment: DaggerAppCompatDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<AlertDialogViewModel>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: AlertDialog? = null
        activity?.let {
            // Using the activity as owner shares one view model instance across everything
            // attached to that activity.
            val viewModel = ViewModelProvider(it, viewModelFactory).get(AlertDialogViewModel::class.java)
            viewModel.getInitObject(arguments?.getString("ARG_TAG", "") ?: "")
                .let {
                    (it as MaterialAlertDialogBuilder?)
                        ?.let { dialog = it.create() }
                }
        }
        // Thrown both when there is no activity and when no builder comes back for the tag, since
        // dialog then stays null.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }
}
