/*
 * Drives the login screen. It builds its view binding by hand, gives each button a listener that
 * holds this activity, and passes the view model's login status and dialog data to two observers.
 * Facebook, Twitter and Google sign-in results come back through onActivityResult, which routes
 * each one by request code to the injected client or to mViewModel. The lateinit fields must be
 * injected before onCreate runs, and onCreate must set mAlertDialogViewModel before
 * showMessageDialog is called.
 */
package com.melmenex.android.melmenex.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.Resource
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbLoginBaseActivity
import com.melmenex.android.melmenex.common.viewmodel.AlertDialogViewModel
import com.melmenex.android.melmenex.databinding.ActivityLoginBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.twitter.sdk.android.core.identity.TwitterAuthClient

import javax.inject.Inject

class LoginActivity : DaggerVmVbLoginBaseActivity<LoginViewModel, ActivityLoginBinding>(
    LoginViewModel::class) {
    /**
     * These injected fields are lateinit, so reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var facebookCallbackManager: CallbackManager
    @Inject
    lateinit var googleSignInClient: GoogleSignInClient
    @Inject
    lateinit var twitterAuthClient: TwitterAuthClient
    /**
     * Assigned in onCreate; showMessageDialog depends on that having happened first.
     */
    lateinit var mAlertDialogViewModel: AlertDialogViewModel
    /**
     * Both observers are built with this activity but are only attached in onCreate.
     */
    val onLoginStatusObserver: Observer<in Resource<LoginViewModel.LoginStatusResult>> = ObserverDispatcher(
        this)
    val onDialogMessageObserver: Observer<in LoginViewModel.DialogData> = DispatchObserver(this)

    @Inject
    lateinit var alertDialogViewModelFactory: ViewModelFactory<AlertDialogViewModel>

    fun showOauthSignInErrorToast(oauthProviderName: String) {
        val message = getString(R.string.error_oauth_sign_in, oauthProviderName)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun getViewBinding(): ActivityLoginBinding {
        // The layout is inflated with no parent and is not attached, so the binding gets a
        // detached view tree.
        val view = layoutInflater.inflate(R.layout.activity_login, null, false)
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val btnFacebook = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnFacebook)
            ?: missingView(R.id.btnFacebook)
        val btnGoogle = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnGoogle)
            ?: missingView(R.id.btnGoogle)
        val btnLogin = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnLogin)
            ?: missingView(R.id.btnLogin)
        val btnTwitter = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnTwitter)
            ?: missingView(R.id.btnTwitter)
        val cardOauthSignUp = ViewBindings.findChildViewById<CardView>(view, R.id.cardOauthSignUp)
            ?: missingView(R.id.cardOauthSignUp)
        val editPassword = ViewBindings.findChildViewById<EditText>(view, R.id.editPassword)
            ?: missingView(R.id.editPassword)
        val editUsername = ViewBindings.findChildViewById<EditText>(view, R.id.editUsername)
            ?: missingView(R.id.editUsername)
        val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view,
            R.id.guidelineLeftMargin) ?: missingView(R.id.guidelineLeftMargin)
        val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view,
            R.id.guidelineRightMargin) ?: missingView(R.id.guidelineRightMargin)
        // The layout root must be a ScrollView, or this cast throws ClassCastException. The same
        // object is passed to the binding twice: once as the root and once as the scrollView
        // field.
        val scrollView = view as ScrollView
        val lytPassword = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.lytPassword)
            ?: missingView(R.id.lytPassword)
        val tvForgotPassword = ViewBindings.findChildViewById<TextView>(view,
            R.id.tvForgotPassword) ?: missingView(R.id.tvForgotPassword)
        val tvLabelContinue = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelContinue)
            ?: missingView(R.id.tvLabelContinue)
        val tvLabelLogin = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelLogin)
            ?: missingView(R.id.tvLabelLogin)
        return ActivityLoginBinding(scrollView, btnFacebook, btnGoogle, btnLogin, btnTwitter,
            cardOauthSignUp, editPassword, editUsername, guidelineLeftMargin, guidelineRightMargin,
            scrollView, lytPassword, tvForgotPassword, tvLabelContinue, tvLabelLogin)
    }

    /**
     * super runs first, and then at most one branch handles the result, checked in order. For
     * example, with the Facebook offset at N, codes N through N+99 go to the callback manager,
     * while any other code besides 140 and 22 is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode >= FacebookSdk.getCallbackRequestCodeOffset() && requestCode < FacebookSdk.getCallbackRequestCodeOffset() + 100) {
            // Communication with Facebook API
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 140) {
            // Twitter login request
            twitterAuthClient.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 22) {
            // Google sign-in request
            mViewModel.handleGoogleLogin(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this activity is the owner, values are delivered only while it is started, and
        // the observers are dropped when it is destroyed.
        mViewModel.loginStatus.observe(this, onLoginStatusObserver)
        mViewModel.dialogMessage.observe(this, onDialogMessageObserver)
        // Obtained from an activity-scoped ViewModelProvider, so the same instance comes back
        // after a configuration change.
        mAlertDialogViewModel = ViewModelProvider(this, alertDialogViewModelFactory).get(
            AlertDialogViewModel::class.java)
        binding.tvForgotPassword.setOnClickListener(LoginActivityLambda3(this))
        binding.btnFacebook.setOnClickListener(DispatchingClickListener(this))
        // btnTwitter and btnLogin use the same listener class; the only difference is that the
        // login button's instance also receives the binding.
        binding.btnTwitter.setOnClickListener(LoginActivityOnClickListener(this))
        binding.btnGoogle.setOnClickListener(LoginActivityClickListener(this))
        binding.btnLogin.setOnClickListener(LoginActivityOnClickListener(this, binding))
    }

    /**
     * Builds a titled dialog whose single positive button has no listener, so pressing it only
     * dismisses the dialog. The dialog is handed, with its tag, to mAlertDialogViewModel to be
     * shown through supportFragmentManager.
     */
    fun showMessageDialog(messageResId: Int, result: String?, tag: String) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(messageResId)
        builder.setMessage(result)
        builder.setPositiveButton(android.R.string.yes, null)
        mAlertDialogViewModel.showDialog(tag, builder,
            supportFragmentManager)
        // Clears the view model's pending dialog data once the dialog has been handed off, so the
        // same DialogData does not stay stored.
        mViewModel.mDialogMessage.value = null
    }

    companion object {
        /**
         * Explicit intent that callers use to start this activity.
         */
        fun getNewIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
