/*
 * Shows the message step of flagging: a title chosen by the view model's issue type, a body field,
 * and a report button labelled by flag type. Pressing report hands the typed body to postFlag.
 * Pressing back stores the body in savedBody before popping the navigation stack. onViewCreated
 * writes savedBody back into the field, so the typed text survives the view being torn down and
 * rebuilt.
 */
package com.melmenex.android.melmenex.flagging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.domain.FlagType
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentFlaggingMessageBinding

class FlaggingMessageFragment : DaggerVmVbBaseFragment<FlaggingViewModel, FragmentFlaggingMessageBinding>(
    FlaggingViewModel::class
) {
    /**
     * The callback is enabled from creation, so while it is registered it takes over back presses
     * from the default activity handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A null Editable is stored as an empty string, so savedBody never holds null.
            mViewModel.savedBody = mBinding!!.editBody.text?.toString() ?: ""
            NavHostFragment.findNavController(this@FlaggingMessageFragment).popBackStack()
        }
    }

    private val onClickReportListener = View.OnClickListener {
        mViewModel.postFlag(mBinding!!.editBody.text.toString())
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFlaggingMessageBinding {
        val binding = FragmentFlaggingMessageBinding.inflate(inflater, container, false)

        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner keeps the callback active only while
        // the fragment is started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding!!.apply {
            // issueType is lateinit, so it must be set on the view model before this view is
            // created or reading it throws. Unlisted values give an empty title.
            tvTitle.text = when (mViewModel.issueType) {
                FlagIssueType.COPYRIGHT -> getString(R.string.flagging_title_copyright)
                FlagIssueType.HARMFUL -> getString(R.string.flagging_title_harmful)
                FlagIssueType.SPAM -> getString(R.string.flagging_title_spam)
                FlagIssueType.TOS -> getString(R.string.flagging_title_tos)
                else -> ""
            }

            editBody.setText(mViewModel.savedBody)

            btnFlag.apply {
                text = when (mViewModel.flagType) {
                    FlagType.RECORD -> getString(R.string.flagging_button_report_record)
                    FlagType.PROJECT -> getString(R.string.flagging_button_report_project)
                    FlagType.CHALLENGE -> getString(R.string.flagging_button_report_challenge)
                    FlagType.USER -> getString(R.string.flagging_button_report_user)
                    FlagType.COMMENT -> getString(R.string.flagging_button_report_comment)
                    else -> ""
                }

                setOnClickListener(onClickReportListener)
            }
        }
    }
}
