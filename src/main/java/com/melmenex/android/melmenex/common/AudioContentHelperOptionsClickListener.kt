package com.melmenex.android.melmenex.common

import android.view.View
import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileOptionsBottomDialogFragment

/**
 * Opens the options sheet (block or unblock, report) of a public profile.
 */
class AudioContentHelperOptionsClickListener(private val activity: PublicProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        PublicProfileOptionsBottomDialogFragment().show(activity.supportFragmentManager, "public_profile_options_bottom_dialog_fragment")
    }
}
