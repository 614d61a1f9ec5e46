package com.melmenex.android.melmenex.profile.usersettings

import android.content.Intent
import android.view.View

import com.melmenex.android.melmenex.main_new.MainActivity

/**
 * Logs out, then restarts from the main screen in a fresh task. Being logged out, the main screen
 * sends the user on to sign-up.
 */
class LogOutClickListener(private val activity: UserSettingsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // logout() clears the stored session before its first suspension, so the main screen
        // started below already finds the user logged out.
        activity.mViewModel.logout()
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("EXTRA_SKIP_BRANCH", true)
        intent.putExtra("EXTRA_SELECTED_INDEX", 0)
        activity.startActivity(intent)
        activity.finish()
    }
}
