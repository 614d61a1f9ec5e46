/*
 * A base fragment for sign-up steps that share SignUpViewModel. It adds a message dialog and a
 * blank-field check. The dialog is shown through an AlertDialogViewModel that is fetched in
 * onActivityCreated. Calling showMessageDialog before that point throws, because the lateinit
 * field is still unset.
 */
package com.melmenex.android.melmenex.signup

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.common.viewmodel.AlertDialogViewModel
import com.melmenex.android.melmenex.di.ViewModelFactory
import javax.inject.Inject

abstract class SignUpFragment<VB : ViewBinding> :
    DaggerVmVbBaseFragment<SignUpViewModel, VB>(SignUpViewModel::class) {

    @Inject
    lateinit var alertDialogViewModelFactory: ViewModelFactory<AlertDialogViewModel>
    private lateinit var mAlertDialogViewModel: AlertDialogViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the provider to the activity gives every fragment of the same activity one
        // shared AlertDialogViewModel. If activity is null, the field stays uninitialized.
        activity?.let {
            mAlertDialogViewModel =
                ViewModelProvider(it, alertDialogViewModelFactory).get(AlertDialogViewModel::class.java)
        }
    }

    fun showMessageDialog(mMessage: String) {
        activity?.let {
            // showDialog receives the builder rather than a built dialog, with the tag
            // "MessageDialog" and this fragment's child manager.
            MaterialAlertDialogBuilder(it).also {
                it.setMessage(mMessage)
                // A null listener means the button only dismisses the dialog.
                it.setPositiveButton(R.string.ok, null)
            }
                .let { dialogBuilder ->
                    mAlertDialogViewModel.showDialog(
                        "MessageDialog",
                        dialogBuilder, this.childFragmentManager
                    )
                }
        }
    }

    fun validateEditText(editText:EditText):Boolean{
        val input=editText.text
        // isBlank also rejects whitespace-only input such as "  ". The error is shown on the field
        // itself, and the caller gets false.
        if (input.isBlank()){
            editText.error=this.getString(R.string.field_cannot_be_empty)
            return false
        }
        return true
    }
}
