/*
 * Reads the text typed into the dialog's R.id.editText and sends it to the activity's view model
 * as a forgot-password request.
 */
package com.melmenex.android.melmenex.login

import android.content.DialogInterface
import android.view.View
import android.widget.EditText

import com.melmenex.android.melmenex.R

class ForgotPasswordClickListener(private val view: View, val activity: LoginActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The `!!` throws NullPointerException if the view lacks R.id.editText; `which` is
        // ignored, so any button using this listener posts.
        val editText = view.findViewById<EditText>(R.id.editText)!!
        val viewModel = activity.mViewModel
        val email = editText.text.toString()

        viewModel.postForgotPassword(email)
    }
}
