/*
 * Profile screen for the signed-in user, built on ProfileActivity. onCreate starts the activity
 * with the stored user's id, marks the view model as owner, observes loggedInUser and shows the
 * settings row.
 */
package com.melmenex.android.melmenex.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.databinding.ActivityProfileBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3

class OwnerProfileActivity : ProfileActivity() {

    companion object {
        @JvmStatic
        fun getNewIntent(context: Context) = Intent(context, OwnerProfileActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs super.onCreate to have run first. The id comes from the user stored in
        // AppPreferences.
        initActivity(AppPreferences.getUser(this).id)

        val bind = binding as ActivityProfileBinding
        mViewModel.isOwner = true

        // Observed with the activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        mViewModel.loggedInUser.observe(this, onLoadUserObserver)

        bind.lytSettings.visibility = View.VISIBLE

        bind.imgSettings.setOnClickListener(MainActivityClickListener(this))
    }

    /**
     * Runs on every loggedInUser emission: fills the profile from the loaded user and shows the
     * following count.
     */
    val onLoadUserObserver = SearchActivityExternalSyntheticLambda3(this)
}
