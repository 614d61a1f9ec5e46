/*
 * Sign-up entry screen. It builds its view binding by hand from fragment_signup_main and attaches
 * inherited listeners to the login link, the email sign-up card and the Facebook, Twitter and
 * Google buttons. getViewBinding stops at the first required child view it cannot find. onCreate
 * reads binding right after super.onCreate returns, so the binding must be available by then.
 */
package com.melmenex.android.melmenex.signup

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.databinding.FragmentSignupMainBinding

class SignUpMainActivity : BaseOauthLoginActivity<FragmentSignupMainBinding>() {
    override fun getViewBinding(): FragmentSignupMainBinding {
        // No parent is passed, so this call does not attach the inflated tree to anything.
        val view = layoutInflater.inflate(R.layout.fragment_signup_main, null, false)

        // Declared Nothing-typed so each lookup below can end with ?: and still produce a non-null
        // view. The exception names the resource entry of the id that was not found.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every child below is required. The first id that is not found throws, and ids after it
        // are never looked up.
        val btnFacebook = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnFacebook)
            ?: missingView(R.id.btnFacebook)
        val btnGoogle = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnGoogle)
            ?: missingView(R.id.btnGoogle)
        val btnTwitter = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnTwitter)
            ?: missingView(R.id.btnTwitter)
        val cardEmailSignUp = ViewBindings.findChildViewById<CardView>(view, R.id.cardEmailSignUp)
            ?: missingView(R.id.cardEmailSignUp)
        val cardOauthSignUp = ViewBindings.findChildViewById<CardView>(view, R.id.cardOauthSignUp)
            ?: missingView(R.id.cardOauthSignUp)
        // The guidelines and the two Space views are only read so the binding can hold them.
        // Nothing else in this class uses them.
        val guidelineArt1RightMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineArt1RightMargin)
            ?: missingView(R.id.guidelineArt1RightMargin)
        val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineLeftMargin)
            ?: missingView(R.id.guidelineLeftMargin)
        val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineRightMargin)
            ?: missingView(R.id.guidelineRightMargin)
        val imgArt1 = ViewBindings.findChildViewById<ImageView>(view, R.id.imgArt1)
            ?: missingView(R.id.imgArt1)
        val imgBlobs = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBlobs)
            ?: missingView(R.id.imgBlobs)
        val imgEnvelope = ViewBindings.findChildViewById<ImageView>(view, R.id.imgEnvelope)
            ?: missingView(R.id.imgEnvelope)
        val spcBlobsMarginEnd = ViewBindings.findChildViewById<Space>(view, R.id.spcBlobsMarginEnd)
            ?: missingView(R.id.spcBlobsMarginEnd)
        val spcBlobsMarginTop = ViewBindings.findChildViewById<Space>(view, R.id.spcBlobsMarginTop)
            ?: missingView(R.id.spcBlobsMarginTop)
        val tvLabelContinue = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelContinue)
            ?: missingView(R.id.tvLabelContinue)
        val tvLabelEmailSignUp = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelEmailSignUp)
            ?: missingView(R.id.tvLabelEmailSignUp)
        val tvLabelTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelTitle)
            ?: missingView(R.id.tvLabelTitle)
        val tvLogin = ViewBindings.findChildViewById<TextView>(view, R.id.tvLogin)
            ?: missingView(R.id.tvLogin)

        // Arguments are positional and must follow the order of the FragmentSignupMainBinding
        // constructor. The root must be a ScrollView or the cast throws.
        return FragmentSignupMainBinding(
            view as ScrollView,
            btnFacebook, btnGoogle, btnTwitter, cardEmailSignUp, cardOauthSignUp,
            guidelineArt1RightMargin, guidelineLeftMargin, guidelineRightMargin,
            imgArt1, imgBlobs, imgEnvelope, spcBlobsMarginEnd, spcBlobsMarginTop,
            tvLabelContinue, tvLabelEmailSignUp, tvLabelTitle, tvLogin
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listeners are inherited properties, so this class only attaches them. What each
        // sign-up path does is decided where they are defined.
        binding.tvLogin.setOnClickListener(onClickLoginListener)
        binding.cardEmailSignUp.setOnClickListener(onClickSignUpWithEmailListener)
        // Each OAuth provider button gets its own listener.
        binding.btnFacebook.setOnClickListener(onClickSignUpWithFacebookListener)
        binding.btnTwitter.setOnClickListener(onClickSignUpWithTwitterListener)
        binding.btnGoogle.setOnClickListener(onClickSignUpWithGoogleListener)
    }
}
