/*
 * Supplies the audio-specific pieces that ContributionResourceFragment needs: the navigation
 * actions to the expanded text and image views, this screen's destination id, and the bindings for
 * its layout and for the resources bottom sheet inside it.
 */
package com.melmenex.android.melmenex.contribution

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceAudioBinding

class AudioContributionFragment : ContributionResourceFragment<FragmentContributionResourceAudioBinding>() {

    override fun getTextResourceNavId(): Int = R.id.action_audioContributionFragment_to_expandedTextFragment

    override fun getImageResourceNavId(): Int = R.id.action_audioContributionFragment_to_expandedImageViewFragment

    /**
     * The same destination id the activity uses for popUpTo and in its panel-visibility listener.
     */
    override val mainNavigationFragmentId: Int = R.id.audioContributionFragment

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContributionResourceAudioBinding {
        // A view kept in mSavedView is bound again rather than inflated anew, so the existing view
        // hierarchy is reused.
        return if (mSavedView != null) {
            FragmentContributionResourceAudioBinding.bind(mSavedView!!)
        } else {
            FragmentContributionResourceAudioBinding.bind(inflater.inflate(R.layout.fragment_contribution_resource_audio, container, false))
        }
    }

    /**
     * Valid only while mBinding is set; otherwise the !! throws.
     */
    override val resourcesBinding: BottomsheetRemixesBinding get() {
        val binding = mBinding as FragmentContributionResourceAudioBinding?
        return binding!!.vwResources
    }
}
