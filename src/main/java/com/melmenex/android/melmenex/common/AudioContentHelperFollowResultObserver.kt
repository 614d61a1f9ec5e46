package com.melmenex.android.melmenex.common

import androidx.lifecycle.Observer

import com.melmenex.android.melmenex.profile.PublicProfileActivity

/**
 * Redraws a public profile's follow button once a follow toggle has its answer. The view model
 * clears the result to null right after setting it; null is ignored.
 */
class AudioContentHelperFollowResultObserver(private val activity: PublicProfileActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != null) {
            activity.initFollowButton()
        }
    }
}
