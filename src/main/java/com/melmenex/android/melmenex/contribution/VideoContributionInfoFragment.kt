/*
 * Shows the chosen or recorded video on the contribution info screen. onViewCreated inflates a
 * video content view into the base layout's content area. onActivityCreated then loads a cover
 * image from the view model's mediaPathAux, and tapping the cover opens the file from the media
 * manager's mediaPath. The previous screen sets both paths to the same value.
 */
package com.melmenex.android.melmenex.contribution

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.FragmentContributionInfoBinding
import com.melmenex.android.melmenex.databinding.ViewContributionInfoContentVideoBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.io.File

class VideoContributionInfoFragment : ContributionInfoFragment() {

    override val mInfoToEditAttributesActionId =
        R.id.action_videoContributionInfoFragment_to_contributionEditAttributesFragment
    /**
     * Set in onViewCreated; onActivityCreated runs after it, so the cover load can use it.
     */
    lateinit var mContentBinding: ViewContributionInfoContentVideoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content view is inflated without being attached, so that addView below adds it
        // exactly once.
        mContentBinding = ViewContributionInfoContentVideoBinding.inflate(
            layoutInflater, (mBinding as FragmentContributionInfoBinding).rootView, false
        )
        mContentBinding.imgCover.setOnClickListener(onVideoClickListener)
        (mBinding as FragmentContributionInfoBinding).lytContent.addView(mContentBinding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = activity ?: return
        val viewModel = mViewModel as ContributionViewModel
        val videoPathAux = viewModel.mediaPathAux
        // A blank path means the previous screen passed no video, so only a failure toast is shown
        // and the cover stays empty.
        if (videoPathAux.isNotBlank()) {
            val videoFile = File(videoPathAux)
            AppUtilityFuns.glideLoad(mContentBinding.imgCover, Uri.fromFile(videoFile))
        } else {
            Toast.makeText(activity, R.string.toast_failed_to_get_video, Toast.LENGTH_SHORT).show()
        }
    }

    // Opens the selected video in an external player
    val onVideoClickListener = View.OnClickListener {
        val activity = activity ?: return@OnClickListener
        val mediaManager = (mViewModel as ContributionViewModel).mediaManager
        // A failed copy leaves mediaPath blank: there is nothing to open.
        if (mediaManager.mediaPath.isBlank()) return@OnClickListener
        // The file is turned into a URI the external player can read, and the read grant below
        // lets that app open it.
        val videoUri = mediaManager.mediaUri(activity, File(mediaManager.mediaPath))
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(videoUri, "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
