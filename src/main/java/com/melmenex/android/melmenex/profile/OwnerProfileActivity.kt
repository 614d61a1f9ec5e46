package com.melmenex.android.melmenex.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.settings.SettingsActivity

class OwnerProfileActivity : ProfileActivity() {

    companion object {
        @JvmStatic
        fun getNewIntent(context: Context) = Intent(context, OwnerProfileActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load uses the user cached in AppPreferences, so the screen can fill before
        // loggedInUser emits.
        initActivity(AppPreferences.getUser(this).id)

        val bind = binding as ActivityProfileBinding
        mViewModel.isOwner = true

        mViewModel.loggedInUser.observe(this, onLoadUserObserver)

        bind.lytSettings.visibility = View.VISIBLE

        bind.imgSettings.setOnClickListener {
            startActivity(SettingsActivity.getNewIntent(this))
        }
    }

    /**
     * Runs on every loggedInUser emission. It re-initialises with the loaded user's id and
     * refreshes the header from that user.
     */
    val onLoadUserObserver: Observer<LoginResponseUser> = Observer {
        initActivity(it.id)

        prepareHeaderDetail(
            avatarUrl = it.getAvailableThumbnailUrl(),
            fullName = it.full_name,
            firstName = it.first_name,
            bio = it.bio
        )
    }
}
