/*
 * Shows the first step of flagging content, where the user picks what kind of violation it is.
 * Each of the four buttons stores its FlagIssueType on the view model and then moves to the
 * message step. The back button is handled here: with no saved body text the activity just
 * finishes. Otherwise a FlaggingExitDialog asks for confirmation, and its exit() callback finishes
 * the activity.
 */
package com.melmenex.android.melmenex.flagging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.melmenex.android.domain.FlagIssueType
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentFlaggingViolationBinding

class FlaggingViolationFragment :
    DaggerVmVbBaseFragment<FlaggingViewModel, FragmentFlaggingViolationBinding>(FlaggingViewModel::class),
    FlaggingExitDialog.Listener {

    val onClickCopyrightListener = View.OnClickListener { chooseIssueType(FlagIssueType.COPYRIGHT) }
    val onClickSpamListener = View.OnClickListener { chooseIssueType(FlagIssueType.SPAM) }
    val onClickHarmfulListener = View.OnClickListener { chooseIssueType(FlagIssueType.HARMFUL) }
    val onClickTosListener = View.OnClickListener { chooseIssueType(FlagIssueType.TOS) }

    /**
     * Created enabled, so while registered it takes every back press. isBlank() is true for empty
     * or whitespace-only text, so in that case there is nothing to lose and no prompt.
     */
    val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mViewModel.savedBody.isBlank()) {
                activity?.finish()
            } else {
                FlaggingExitDialog().apply {
                    // This fragment implements FlaggingExitDialog.Listener and is set as the
                    // dialog's target, with request code 0.
                    setTargetFragment(this@FlaggingViolationFragment, 0)
                    show(this@FlaggingViolationFragment.parentFragmentManager, FlaggingExitDialog::class.java.canonicalName)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the fragment as lifecycle owner ties the callback to its lifecycle, so it is
        // removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the binding is still null at this point.
        val binding = mBinding!!
        binding.btnCopyright.setOnClickListener(onClickCopyrightListener)
        binding.btnSpam.setOnClickListener(onClickSpamListener)
        binding.btnHarmful.setOnClickListener(onClickHarmfulListener)
        binding.btnTos.setOnClickListener(onClickTosListener)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFlaggingViolationBinding =
        FragmentFlaggingViolationBinding.inflate(inflater, container, false)

    fun chooseIssueType(issueType: FlagIssueType) {
        // Set before navigating, so the choice is already on the view model when the next
        // destination opens.
        mViewModel.issueType = issueType

        // navigate to `FlaggingMessageFragment`
        val navHostFragment = NavHostFragment.findNavController(this)
        navHostFragment.navigate(R.id.action_flaggingViolationFragment_to_flaggingMessageFragment, Bundle(), null)
    }

    override fun exit() {
        activity?.finish()
    }
}
