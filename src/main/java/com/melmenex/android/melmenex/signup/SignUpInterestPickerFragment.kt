/*
 * Adapts the interest picker to the sign-up flow. The system back action is ignored while this
 * fragment is started. Once the activity is created, the view model's update response is sent to
 * an observer that moves the flow forward.
 */
package com.melmenex.android.melmenex.signup

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda4

class SignUpInterestPickerFragment : InterestPickerFragment() {
    // Back navigation is disabled while picking interests during sign-up
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = Unit
        }

    /**
     * On success moves on to the loading screen (SearchActivityExternalSyntheticLambda4's sign-up
     * interests branch).
     */
    private val onUpdateResponseObserver = SearchActivityExternalSyntheticLambda4(this)

    /**
     * mViewModel is cast to InterestTypeViewModel, so any other view model type throws
     * ClassCastException here. Observing with viewLifecycleOwner removes the observer when the
     * fragment's view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mViewModel as InterestTypeViewModel).updateResponse.observe(
            viewLifecycleOwner,
            onUpdateResponseObserver
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because the callback is registered with this fragment as lifecycle owner, it only
        // swallows back while the fragment is at least started. It is removed when the fragment is
        // destroyed.
        activity?.let { a ->
            a.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        }
    }
}
