/*
 * Shows the sign-up loading animation and then replaces the hosting activity with MainActivity.
 * getViewBinding builds the binding by hand, and onActivityCreated loads the animated drawable
 * into it. onResume arms a one-shot timer and onPause disarms it, so the hand-off only happens if
 * the screen stays resumed for the whole delay. Back presses are ignored for as long as the
 * hosting activity exists.
 */
package com.melmenex.android.melmenex.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentSignupLoadingBinding
import com.melmenex.android.melmenex.main_new.MainActivity
import java.util.Timer
import java.util.TimerTask

class SignUpLoading :
    DaggerVmVbBaseFragment<SignUpViewModel, FragmentSignupLoadingBinding>(SignUpViewModel::class) {
    // Back navigation is disabled while the loading screen is shown
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    /**
     * Holds only the timer started by the latest resume. It is null while the fragment is paused.
     */
    private var timer: Timer? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignupLoadingBinding {
        val view = inflater.inflate(R.layout.fragment_signup_loading, container, false)

        // Typed Nothing so it can follow ?: and still leave each lookup non-null. The message
        // names the resource entry of the missing id.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imgAnimation = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAnimation)
            ?: missingView(R.id.imgAnimation)
        val tvLabelFinding = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelFinding)
            ?: missingView(R.id.tvLabelFinding)
        val tvLabelOneSec = ViewBindings.findChildViewById<TextView>(view, R.id.tvLabelOneSec)
            ?: missingView(R.id.tvLabelOneSec)

        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        return FragmentSignupLoadingBinding(view as ConstraintLayout, imgAnimation, tvLabelFinding, tvLabelOneSec)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the fragment is not attached to an activity, no animation is loaded.
        val ctx = activity ?: return

        // mBinding is asserted non-null with !!, so this throws if the binding has not been set by
        // this point.
        Glide.with(ctx)
            .load(R.drawable.signup_loading)
            .into(mBinding!!.imgAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity, not the fragment, is the lifecycle owner here. The callback therefore
        // keeps swallowing back until the activity is destroyed, even after this fragment goes
        // away.
        activity?.let { a ->
            a.onBackPressedDispatcher.addCallback(a, onBackPressedCallback)
        }
    }

    override fun onResume() {
        super.onResume()

        // Fires once after 3000 ms. The timer is cancelled in onPause, so each resume starts a
        // fresh wait.
        val t = Timer()
        timer = t
        t.schedule(
            object : TimerTask() {
                override fun run() {
                    // run executes on the Timer's own background thread. Cancelling the timer from
                    // inside the task makes this run its last, which ends that thread.
                    t.cancel()
                    // If the fragment has been detached when the delay ends, nothing happens.
                    val ctx = activity ?: return

                    startActivity(MainActivity.getNewIntent(ctx))
                    // Finishing the sign-up activity keeps it from sitting under MainActivity in
                    // the back stack.
                    ctx.finish()
                }
            },
            3000
        )
    }

    override fun onPause() {
        // Cancelling drops the pending task. If the screen is paused after 2000 ms, no navigation
        // happens, and the next resume waits the full 3000 ms again.
        timer?.cancel()
        timer = null
        super.onPause()
    }
}
