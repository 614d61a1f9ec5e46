/*
 * Compound view that shows either a follow label with a dot or a followed icon, and passes taps on
 * the label to a settable listener. setFollowState switches between the two looks, so after a tap
 * the caller must set the new state itself.
 */
package com.melmenex.android.melmenex.common.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewFollowButtonBinding

class FollowButton @JvmOverloads constructor(
    context : Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding : ViewFollowButtonBinding
    var onFollowClickListener: OnClickListener? = null

    init {
        // Inflated without attaching, so the root gets layout params from this view, then added as
        // a child and bound once.
        val view = LayoutInflater.from(context).inflate(R.layout.view_follow_button, this, false)
        addView(view)
        binding = ViewFollowButtonBinding.bind(view)
        binding.tvFollow.setOnClickListener { onFollowClickListener?.onClick(it) }
    }

    fun setFollowState(isFollowing : Boolean){
        binding.imgFollowed.visibility = if(isFollowing) View.VISIBLE else View.GONE
        binding.tvFollow.visibility = if(isFollowing) View.GONE else View.VISIBLE
        binding.tvDot.visibility = if(isFollowing) View.GONE else View.VISIBLE
    }

    interface OnFollowUserListener {
        fun onFollowUser(userId : Int)
    }

}
