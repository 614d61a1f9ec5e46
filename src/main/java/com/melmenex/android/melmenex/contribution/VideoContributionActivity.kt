/*
 * Inflates the video contribution layout with no parent and passes its ConstraintLayout root,
 * wrapped in ViewChipTaggingBinding, to the ContributionActivity base, failing with "rootView" if
 * inflation gives null.
 */
package com.melmenex.android.melmenex.contribution

import androidx.constraintlayout.widget.ConstraintLayout

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewChipTaggingBinding

import java.util.Objects

/**
 * Activity for Video Contribution process
 */
class VideoContributionActivity : ContributionActivity<ViewChipTaggingBinding>() {
    override fun getViewBinding(): ViewChipTaggingBinding {
        val view = layoutInflater.inflate(R.layout.activity_contribution_video, null, false)
        Objects.requireNonNull(view, "rootView")
        return ViewChipTaggingBinding(view as ConstraintLayout)
    }
}
