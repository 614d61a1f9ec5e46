/*
 * Shows the preboarding screen: a ViewPager of slides with a page indicator, plus sign-up and
 * login entry points. getViewBinding builds the binding by hand from the inflated layout. onCreate
 * attaches the pager adapter and a page listener that reports slide views and swipes to Segment,
 * and gives each button its own click listener object. The adapter keeps player data for its
 * slides, and onDestroy stops and releases every player so none outlives the activity.
 */
package com.melmenex.android.melmenex.preboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.BaseOauthLoginActivity
import com.melmenex.android.melmenex.databinding.ActivityPreboardingBinding
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.login.LoginActivity
import com.melmenex.android.melmenex.login.LoginActivityClickListener
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.profile.PublicProfileClickListener
import com.rd.PageIndicatorView

class PreboardingActivity : BaseOauthLoginActivity<ActivityPreboardingBinding>() {

    /**
     * Inflates the layout with no parent and looks up each required child in turn. The first
     * missing view leaves the run block with id still naming it, and that name goes into the
     * thrown exception.
     */
    override fun getViewBinding(): ActivityPreboardingBinding {
        val view = layoutInflater.inflate(R.layout.activity_preboarding, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.btnSignUpEmail
        run {
            val btnSignUpEmail = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.guidelineLeftMargin
            val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guidelineRightMargin
            val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.imgFacebook
            val imgFacebook = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.imgGoogle
            val imgGoogle = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.imgTwitter
            val imgTwitter = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.lytSocialSignUp
            val lytSocialSignUp = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.tvLabelSignUpWith
            val tvLabelSignUpWith = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvLogin
            val tvLogin = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.vwLine
            val vwLine = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.vwpgIndicator
            val vwpgIndicator = ViewBindings.findChildViewById<PageIndicatorView>(view, id) ?: return@run
            id = R.id.vwpgPreboarding
            val vwpgPreboarding = ViewBindings.findChildViewById<ViewPager>(view, id) ?: return@run
            // Reached only when every view was found. The root must be a ConstraintLayout for the
            // cast to succeed.
            return ActivityPreboardingBinding(
                view as ConstraintLayout,
                btnSignUpEmail,
                guidelineLeftMargin,
                guidelineRightMargin,
                imgFacebook,
                imgGoogle,
                imgTwitter,
                lytSocialSignUp,
                tvLabelSignUpWith,
                tvLogin,
                vwLine,
                vwpgIndicator,
                vwpgPreboarding
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Created together with the activity and shared with onDestroy, which releases the players
     * held in its player data.
     */
    private val mPreboardingPagerAdapter = PreboardingPagerAdapter(this)

    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        // Remembers the page being left. It starts at 0 to match the first slide that onCreate
        // reports.
        private var previousPos: Int = 0

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            // not needed, does not contain any tracking
        }

        // The swipe event is named after the slide being left, not the one reached. For example,
        // moving from position 1 to 2 sends "Preboarding Slide 2 Swiped". Selecting the same page
        // again, or leaving a position above 2, sends no swipe event, but a view event for the new
        // position is sent every time.
        override fun onPageSelected(position: Int) {
            if (previousPos != position) {
                when (previousPos) {
                    0 -> Segment.trackEvent(this@PreboardingActivity, "Preboarding Slide 1 Swiped", null)
                    1 -> Segment.trackEvent(this@PreboardingActivity, "Preboarding Slide 2 Swiped", null)
                    2 -> Segment.trackEvent(this@PreboardingActivity, "Preboarding Slide 3 Swiped", null)
                }
            }
            previousPos = position
            Segment.preboardingSlideViewed(this@PreboardingActivity, position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // not needed, does not contain any tracking
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = binding

        binding.vwpgPreboarding.adapter = mPreboardingPagerAdapter
        binding.vwpgPreboarding.addOnPageChangeListener(onPageChangeListener)
        // The first slide is reported here because ViewPager does not call onPageSelected for the
        // page shown initially.
        Segment.preboardingSlideViewed(this, 0)

        // Each tappable view gets its own listener object built from this activity.
        binding.tvLogin.setOnClickListener(LoginActivityLambda3(this))
        binding.btnSignUpEmail.setOnClickListener(DispatchingClickListener(this))

        binding.imgFacebook.setOnClickListener(LoginActivityOnClickListener(this))
        binding.imgTwitter.setOnClickListener(LoginActivityClickListener(this))
        binding.imgGoogle.setOnClickListener(PublicProfileClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each player is stopped without a reset, then released, and its slot is set to null so
        // the adapter keeps no released player.
        for (playerData in mPreboardingPagerAdapter.mPlayerData) {
            playerData.let {
                it.player?.let { simpleExoPlayer ->
                    simpleExoPlayer.stop(false)
                    simpleExoPlayer.release()
                }
                it.player = null
            }
        }
    }

}
