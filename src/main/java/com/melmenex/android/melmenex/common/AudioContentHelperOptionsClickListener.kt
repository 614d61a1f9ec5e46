package com.melmenex.android.melmenex.common

import android.view.View

import com.melmenex.android.melmenex.profile.PublicProfileActivity
import com.melmenex.android.melmenex.profile.PublicProfileOptionsBottomDialogFragment

/**
 * Opens the options sheet of a public profile. The sheet shares the activity's ProfileViewModel.
 */
class AudioContentHelperOptionsClickListener(private val activity: PublicProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PublicProfileOptionsBottomDialogFragment()
            .show(activity.supportFragmentManager, "PublicProfileOptionsBottomDialogFragment")
    }
}
