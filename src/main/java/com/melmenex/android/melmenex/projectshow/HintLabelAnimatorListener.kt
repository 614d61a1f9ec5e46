/*
 * Applies a fixed visibility to the quickview hint label when the animation it is attached to
 * finishes.
 */
package com.melmenex.android.melmenex.projectshow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.melmenex.android.melmenex.databinding.ActivityQuickviewBinding

class HintLabelAnimatorListener(
    private val binding: ActivityQuickviewBinding,
    private val visibility: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.tvLabelHint.visibility = visibility
    }
}
