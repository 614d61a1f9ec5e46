/*
 * Shows the image chosen on the previous screen inside the shared contribution info layout.
 * onViewCreated inflates the image content view into lytContent and keeps its binding;
 * onActivityCreated, which the fragment lifecycle calls afterwards, loads the local file named by
 * ContributionViewModel.mediaPathAux into that view.
 */
package com.melmenex.android.melmenex.contribution

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.FragmentContributionInfoBinding
import com.melmenex.android.melmenex.databinding.ViewContributionInfoContentImageBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.io.File

class ImageContributionInfoFragment: ContributionInfoFragment() {

    // UI
    private lateinit var mContentBinding: ViewContributionInfoContentImageBinding

    /**
     * Relies on mContentBinding having been set in onViewCreated, which runs earlier in the
     * lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.run {
            val mediaPathAux = (mViewModel as ContributionViewModel).mediaPathAux
            // A blank or empty path loads nothing and shows the failed-to-get-photo toast instead;
            // any other value is read as a local file path.
            if (!mediaPathAux.isBlank()) {
                val photoFile = File(mediaPathAux)
                AppUtilityFuns.glideLoad(
                    mContentBinding.imgImage,
                    Uri.fromFile(photoFile))
            } else {
                Toast.makeText(this, R.string.toast_failed_to_get_photo, Toast.LENGTH_SHORT).show()
            }
        } ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflated with rootView as parent for layout params but not attached, so it is added to
        // lytContent explicitly below.
        val contentView = layoutInflater.inflate(
            R.layout.view_contribution_info_content_image,
            (mBinding as FragmentContributionInfoBinding).rootView,
            false
        )

        mContentBinding = ViewContributionInfoContentImageBinding.bind(contentView)
        mContentBinding.imgImage.setOnClickListener(onImageClickListener)
        (mBinding as FragmentContributionInfoBinding).lytContent.addView(contentView)
    }

    // Opens the picked image full screen; with no image picked yet the tap does nothing.
    private val onImageClickListener = MainActivityClickListener(this)

    /**
     * Navigation action from this info screen to the attribute editing screen.
     */
    override val mInfoToEditAttributesActionId: Int =
        R.id.action_imageContributionInfoFragment_to_contributionEditAttributesFragment


}
