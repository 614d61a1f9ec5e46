/*
 * Handles the username step: shows a live character count, rejects names over 30 characters and
 * otherwise passes the click to FollowedUsersClickListener. Registration status from the shared
 * SignUpViewModel goes to DispatchObserver. Both listeners are attached in onActivityCreated.
 */
package com.melmenex.android.melmenex.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.databinding.FragmentSignupUsernameBinding
import com.melmenex.android.melmenex.login.DispatchObserver
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener

class SignUpUsernameFragment : SignUpFragment<FragmentSignupUsernameBinding>() {

    /**
     * Success moves on to the profile picture step; errors show a dialog or a toast
     * (DispatchObserver's sign-up username branch).
     */
    val onRegistrationStatusObserver: Observer<in Resource<String>> = DispatchObserver(this)

    val onClickNext: View.OnClickListener = View.OnClickListener {
        val editUsername = (mBinding as FragmentSignupUsernameBinding).editUsername
        val username = editUsername.text.toString()

        // Only the upper limit is checked here: 31 characters show an error and return, while an
        // empty name passes on to the listener.
        if (username.length > 30) {
            editUsername.error = getString(R.string.error_username_invalid_length)
            return@OnClickListener
        }

        // The username is stored and registered by FollowedUsersClickListener's sign-up branch.
        FollowedUsersClickListener(this).onClick(it)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mViewModel as SignUpViewModel).registrationStatus.observe(viewLifecycleOwner, onRegistrationStatusObserver);

        (mBinding as FragmentSignupUsernameBinding).apply {
            // The counter updates only after typing starts, so it stays at the layout's initial
            // text until the first edit.
            editUsername.addTextChangedListener(onTextChange)
            imgNext.setOnClickListener(onClickNext)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignupUsernameBinding {
        return FragmentSignupUsernameBinding.inflate(inflater, container, false)
    }

    /**
     * The property is initialized when the fragment is constructed, so it is ready even though it
     * is declared below onActivityCreated.
     */
    val onTextChange: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /* No-OP */
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            /* No-OP */
        }

        // The counter shows the length against the same limit of 30 used in onClickNext, for
        // example 12/30; typing past 30 is not blocked, only flagged on submit.
        override fun afterTextChanged(s: Editable?) {
            (mBinding as FragmentSignupUsernameBinding).tvTextLimit.text = "${s?.length}/30"
        }
    }
}
