/*
 * Image variant of the contribution activity: it inflates activity_contribution_image and hands
 * that view to the base class through ViewChipInterestFilterBinding.
 */
package com.melmenex.android.melmenex.contribution

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewChipInterestFilterBinding

class ImageContributionActivity: ContributionActivity<ViewChipInterestFilterBinding>() {

    override fun getViewBinding(): ViewChipInterestFilterBinding {
        val view = layoutInflater.inflate(R.layout.activity_contribution_image, null, false)
        return ViewChipInterestFilterBinding.bind(view)
    }
}
