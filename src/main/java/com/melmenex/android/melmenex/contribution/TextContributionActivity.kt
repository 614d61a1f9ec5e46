/*
 * Gives the generic ContributionActivity the text contribution layout by inflating its view
 * binding.
 */
package com.melmenex.android.melmenex.contribution

import com.melmenex.android.melmenex.databinding.ActivityContributionTextBinding

class TextContributionActivity: ContributionActivity<ActivityContributionTextBinding>() {

    override fun getViewBinding(): ActivityContributionTextBinding {
        return ActivityContributionTextBinding.inflate(layoutInflater)
    }

}
