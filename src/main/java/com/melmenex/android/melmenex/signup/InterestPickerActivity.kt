/*
 * Hosts the interest picking step. It inflates the picker layout, subscribes to the view model's
 * updateResponse in onCreate, and opens the login screen once an update succeeds. The back button
 * is disabled so the user cannot leave this step.
 */
package com.melmenex.android.melmenex.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.VideoContentHelperExternalSyntheticLambda0
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.ViewRoundFooterBinding
import com.melmenex.android.melmenex.login.LoginActivity

import java.util.Objects

class InterestPickerActivity : DaggerVmVbBaseActivity<InterestTypeViewModel, ViewRoundFooterBinding>(
    InterestTypeViewModel::class
) {
    /**
     * The layout is inflated with no parent, so its root takes no layout params from a container;
     * the root must be a ConstraintLayout.
     */
    override fun getViewBinding(): ViewRoundFooterBinding {
        val view = layoutInflater.inflate(R.layout.activity_interest_picker, null, false)
        Objects.requireNonNull(view, "rootView")
        return ViewRoundFooterBinding(view as ConstraintLayout)
    }

    companion object {
        fun getNewIntent(context: Context): Intent = Intent(context, InterestPickerActivity::class.java)
    }

    /**
     * Null resources are ignored, and only SUCCESS acts; any other status does nothing. This
     * activity is not finished here after starting login.
     */
    val onUpdateResponseObserver: Observer<Resource<RegistrationResponse?>> =
        Observer { signalResponseResource ->
            if (signalResponseResource == null) {
                return@Observer
            }

            when (signalResponseResource.status) {
                Status.SUCCESS -> {
                    startActivity(LoginActivity.getNewIntent(this))
                }
                else -> Unit
            }
        }

    /**
     * No call to super, so a back press is swallowed.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observation is tied to this activity's lifecycle, so updates arrive only while it is
        // started.
        mViewModel.updateResponse.observe(this, VideoContentHelperExternalSyntheticLambda0(this))
    }
}
