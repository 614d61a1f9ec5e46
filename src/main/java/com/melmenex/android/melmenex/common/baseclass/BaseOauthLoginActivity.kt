/*
 * onCreate subscribes onLoginStatusObserver to the view model's loginStatus. onActivityResult then
 * routes each returned result by request code to the Facebook callback manager, the Twitter client
 * or the view model's Google handler. FacebookLoginCallback and TwitterLoginCallback call back
 * into this activity for error toasts and for the view model. Each click listener below is created
 * once per instance and is given this activity.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.login.LoginViewModel
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.login.LoginActivityClickListener
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.projectshow.SharedClickListener
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda4
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import javax.inject.Inject

/**
 * Base for login screens that sends Facebook, Twitter and Google sign-in to LoginViewModel.
 * The sign-in clients are injected.
 */
abstract class BaseOauthLoginActivity<VB : ViewBinding>() :
    DaggerVmVbLoginBaseActivity<LoginViewModel, VB>(LoginViewModel::class) {
    @Inject
    lateinit var twitterAuthClient: TwitterAuthClient
    @Inject
    lateinit var facebookCallbackManager: CallbackManager

    /**
     * Receives every loginStatus update and is registered in onCreate.
     */
    val onLoginStatusObserver: Observer<in Resource<LoginViewModel.LoginStatusResult>> = SearchActivityExternalSyntheticLambda4(this)

    val onClickLoginListener: View.OnClickListener = SharedClickListener(this)
    val onClickSignUpWithEmailListener: View.OnClickListener = LoginActivityLambda3(this)
    val onClickSignUpWithFacebookListener: View.OnClickListener = DispatchingClickListener(this)
    val onClickSignUpWithTwitterListener: View.OnClickListener = LoginActivityOnClickListener(this)
    val onClickSignUpWithGoogleListener: View.OnClickListener = LoginActivityClickListener(this)

    @Inject
    var googleSignInClient: GoogleSignInClient? = null

    /**
     * Formats error_oauth_sign_in with the provider name, for example "Twitter" or "Facebook", as
     * the login callbacks pass it.
     */
    fun showOauthErrorToast(oauthProviderName: String) {
        val msg = getString(R.string.error_oauth_sign_in, oauthProviderName)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // The Facebook range of 100 codes starting at the SDK offset is tested first, so a
            // Twitter or Google code that fell inside that range would go to Facebook instead.
            requestCode >= FacebookSdk.getCallbackRequestCodeOffset() && requestCode < FacebookSdk.getCallbackRequestCodeOffset() + 100 -> {
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            }
            // 140 and 22 are this class's own constants. Results with any other code get only the
            // super call.
            requestCode == TWITTER_LOGIN_ACTIVITY_REQUEST_CODE -> {
                twitterAuthClient.onActivityResult(requestCode, resultCode, data)
            }
            // resultCode is not checked here, so handleGoogleLogin receives the raw Intent, which
            // may be null.
            requestCode == GOOGLE_LOGIN_ACTIVITY_REQUEST_CODE -> {
                (mViewModel as LoginViewModel).handleGoogleLogin(data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mViewModel as LoginViewModel).loginStatus.observe(this, onLoginStatusObserver)
    }

    companion object {
        private const val TWITTER_LOGIN_ACTIVITY_REQUEST_CODE = 140
        private const val GOOGLE_LOGIN_ACTIVITY_REQUEST_CODE = 22
    }
}
