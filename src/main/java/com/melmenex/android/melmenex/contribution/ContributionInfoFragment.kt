/*
 * Info step of a contribution: it inflates FragmentContributionInfoBinding, shows the current
 * challenge's title and interest color, and recolors the Next button as the title and description
 * change. Back presses are intercepted so that leaving with recorded media needs confirmation.
 * Setup is split over the lifecycle: onCreate registers the back callback, onViewCreated attaches
 * the text watchers and the Next listener, and onActivityCreated installs the toolbar and fills
 * the challenge card. Concrete subclasses supply the navigation action id and may widen
 * isValidInput.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.FragmentContributionInfoBinding
import com.melmenex.android.melmenex.tagshow.TagShowClickListener

abstract class ContributionInfoFragment: ContributionFragment<ViewBinding>() {
    /**
     * Created enabled, and registered in onCreate with this fragment as the owner, so it handles
     * back presses only while the fragment is started and is dropped when the fragment is
     * destroyed.
     */
    val onBackPressedCallback = object: OnBackPressedCallback(true) {
        // Leaving with recorded media asks for confirmation first
        override fun handleOnBackPressed() {
            if (mViewModel.mediaPathAux.isEmpty()) findNavController().popBackStack()
            else MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(R.string.dialog_exit_info)
                // Continue leaves, while Cancel's null listener just closes the dialog and keeps
                // the user on this screen.
                setPositiveButton(R.string.dialog_choice_continue) { _, _ -> findNavController().popBackStack() }
                setNegativeButton(R.string.dialog_choice_cancel, null)
                show()
            }
        }
    }
    /**
     * Navigation action id that each concrete subclass must provide.
     */
    abstract val mInfoToEditAttributesActionId: Int
    /**
     * Built once with this fragment as its argument and attached to btnNext in onViewCreated.
     */
    val onNextClickListener: View.OnClickListener = TagShowClickListener(this)
    /**
     * One watcher is shared by the title and description fields, so an edit to either one
     * reevaluates the whole input.
     */
    val contributionTextWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A title of only spaces fails isNotBlank and gives quicksilver, and typing a letter
            // while a media path is set gives scooter. Only the color changes, and the click
            // listener stays attached either way.
            val color = if (isValidInput()) R.color.scooter else R.color.quicksilver
            (mBinding as FragmentContributionInfoBinding).btnNext.run {
                setBackgroundColor(ContextCompat.getColor(context, color))
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentContributionInfoBinding.inflate(inflater, container, false)
    /**
     * The description is not checked. A change to mediaPathAux alone does not recolor the button
     * until the next text edit.
     */
    open fun isValidInput(): Boolean =
        (mBinding as FragmentContributionInfoBinding).run {
            editTitle.text.isNotBlank() && mViewModel.mediaPathAux.isNotBlank()
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A detached fragment returns here, leaving the toolbar and challenge card as the layout
        // defines them.
        val activity = activity ?: return
        val binding = mBinding as FragmentContributionInfoBinding

        // Only an AppCompatActivity takes the toolbar as its action bar; any other activity keeps
        // its own.
        activity.takeIf { it is AppCompatActivity }?.run {
            val view = binding.toolbar
            (this as AppCompatActivity).setSupportActionBar(view)
            supportActionBar.also {
                // An empty title hides the activity label, leaving only the up arrow.
                it?.title = ""
                it?.setDisplayHomeAsUpEnabled(true)
                it?.setDisplayShowHomeEnabled(true)
            }
        }

        // With no challenge loaded, the card keeps its layout color and the prompt keeps its
        // layout text.
        mViewModel.challenge.value?.run {
            // The interest's color is a resource id, resolved against the card's context before it
            // is applied.
            binding.cardBackground.setCardBackgroundColor(Interest(interest).color.run {
                ContextCompat.getColor(binding.cardBackground.context, this) })
            binding.tvPrompt.text = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.also{ it.onBackPressedDispatcher.addCallback(this, onBackPressedCallback) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (mBinding as FragmentContributionInfoBinding).run {
            editTitle.addTextChangedListener(contributionTextWatcher)
            editDescription.addTextChangedListener(contributionTextWatcher)
            btnNext.setOnClickListener(onNextClickListener)
        }
    }
}
