/*
 * Hosts the onboarding screen: it supplies its own view binding to the base activity and maps the
 * toolbar home button to the back action.
 */
package com.melmenex.android.melmenex.onboarding

import android.view.MenuItem

import androidx.constraintlayout.widget.ConstraintLayout

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVbBaseActivity
import com.melmenex.android.melmenex.databinding.ViewRoundHeaderBinding

import java.util.Objects

class OnboardingActivity : DaggerVbBaseActivity<ViewRoundHeaderBinding>() {

    /**
     * Every call inflates a new view. The layout root must be a ConstraintLayout
     * for the cast.
     */
    override fun getViewBinding(): ViewRoundHeaderBinding {
        val view = layoutInflater.inflate(R.layout.activity_onboarding, null, false)
        Objects.requireNonNull(view, "rootView")
        return ViewRoundHeaderBinding(view as ConstraintLayout)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home/up button behaves like the back action, and returning true marks the item
            // as handled; other items go to the base class.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
