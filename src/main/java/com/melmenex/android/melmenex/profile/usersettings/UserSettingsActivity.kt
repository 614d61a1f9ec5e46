/*
 * Sets up the user settings screen: once the base activity's onCreate has run, each button in the
 * inflated binding gets its click handler and the build number label is filled in. The profile and
 * push notification buttons get new listener objects built around this activity, while blocked
 * profiles and logout use listeners kept in fields.
 */
package com.melmenex.android.melmenex.profile.usersettings

import android.os.Bundle
import android.view.View

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.ActivityUserSettingsBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.projectshow.SharedClickListener

class UserSettingsActivity : DaggerVmVbBaseActivity<UserSettingsViewModel, ActivityUserSettingsBinding>(UserSettingsViewModel::class) {

    // Clicking "blocked profiles" does nothing
    val onClickBlockedProfiles = View.OnClickListener {
    }

    val onClickLogOutListener: View.OnClickListener = LogOutClickListener(this)

    override fun getViewBinding() = ActivityUserSettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            btnProfile.setOnClickListener(MainActivityClickListener(this@UserSettingsActivity))
            btnPushNotifications.setOnClickListener(SharedClickListener(this@UserSettingsActivity))
            btnBlockedProfiles.setOnClickListener(onClickBlockedProfiles)
            btnLogOut.setOnClickListener(onClickLogOutListener)
            // The version text fills the placeholder of the build_number string resource.
            tvBuildNumber.text = getString(R.string.build_number, "3.13.0")
        }
    }
}
