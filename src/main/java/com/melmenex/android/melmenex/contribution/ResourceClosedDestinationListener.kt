/*
 * On each navigation change, reports that the expanded resource recorded in the fragment's view
 * model was closed, then clears that record so it is reported only once.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.melmenex.android.melmenex.Segment

class ResourceClosedDestinationListener(
        private val fragment: ContributionResourceFragment<*>
) : NavController.OnDestinationChangedListener {

    // Reports a closed expanded resource on any destination change
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val mViewModel = fragment.mViewModel
        val challenge = mViewModel.challenge.value
        // Without a loaded challenge the record stays set, so it is reported on a later change
        // once a challenge exists.
        if (challenge != null) {
            val expandedViewRecord = mViewModel.expandedViewRecord
            if (expandedViewRecord != null) {
                Segment.contributionClosedResource(fragment.mViewModel.context, challenge, expandedViewRecord)
                fragment.mViewModel.expandedViewRecord = null
            }
        }
    }
}
