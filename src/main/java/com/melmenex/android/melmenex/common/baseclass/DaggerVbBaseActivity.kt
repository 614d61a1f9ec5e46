/*
 * Gives logged-in screens a common start: onCreate checks the stored login flag, then sets the
 * content view from the subclass's binding. If the user is not logged in, it starts MainActivity
 * in a fresh task and finishes this activity.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.main_new.MainActivity
import dagger.android.support.DaggerAppCompatActivity

abstract class DaggerVbBaseActivity<VB : ViewBinding> : DaggerAppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        // The check runs before super.onCreate.
        if (!AppPreferences.isLoggedIn(this)) {
            // Not logged in: restart from the main screen
            val skipBranch = true

            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so Back
            // cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("EXTRA_SKIP_BRANCH", skipBranch)
            intent.putExtra("EXTRA_SELECTED_INDEX", 0)
            startActivity(intent)
            finish()
        }

        super.onCreate(savedInstanceState)

        binding = getViewBinding()
        setContentView(binding.root)

    }

    abstract fun getViewBinding(): VB

}
