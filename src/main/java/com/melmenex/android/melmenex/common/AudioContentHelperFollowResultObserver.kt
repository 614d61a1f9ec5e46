package com.melmenex.android.melmenex.common

import androidx.lifecycle.Observer
import com.melmenex.android.melmenex.profile.PublicProfileActivity

/**
 * Follow toggle result on a public profile. Null (a failed toggle, or the reset after each result)
 * is ignored; any result redraws the follow button from the stored subscriptions.
 */
class AudioContentHelperFollowResultObserver(private val activity: PublicProfileActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value != null) activity.initFollowButton()
    }
}
