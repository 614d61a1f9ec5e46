package com.melmenex.android.melmenex.contribution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceAudioBinding

class AudioContributionFragment : ContributionResourceFragment() {

    override val textResourceNavId: Int = R.id.action_audioContributionFragment_to_expandedTextFragment

    override val imageResourceNavId: Int = R.id.action_audioContributionFragment_to_expandedImageViewFragment

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Rebinds the kept mSavedView instead of inflating a new one, so the existing view state
        // survives. A new view is inflated unattached.
        return if (mSavedView != null) {
            FragmentContributionResourceAudioBinding.bind(mSavedView!!)
        } else {
            FragmentContributionResourceAudioBinding.bind(inflater.inflate(R.layout.fragment_contribution_resource_audio, container, false))
        }
    }

    override fun getResourcesBinding(): BottomsheetRemixesBinding {
        // Expects mBinding to be the audio binding from getViewBinding. The !! throws if mBinding
        // is null.
        val binding = mBinding as FragmentContributionResourceAudioBinding?
        return binding!!.vwResources
    }
}
