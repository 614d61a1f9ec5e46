/*
 * Runs a text contribution screen whose title and body editor sits inside a sliding-up panel.
 * Tapping the start-typing button or touching either field expands the panel. The panel-state
 * listener then swaps the button for the editor group, records in the shared ContributionViewModel
 * that the button is gone, and focuses the first blank field. Collapsing the panel hides the
 * keyboard. onActivityCreated reads the same view-model flag, so a recreated view opens with the
 * editor already showing.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.melmenex.android.melmenex.login.DispatchingClickListener

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.databinding.FragmentContributionResourceTextBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class TextContributionFragment : ContributionResourceFragment<FragmentContributionResourceTextBinding>() {
    override fun getTextResourceNavId(): Int = R.id.action_textContributionFragment_to_expandedTextFragment
    override fun getImageResourceNavId(): Int = R.id.action_textContributionFragment_to_expandedImageViewFragment
    override val resourcesBinding: BottomsheetRemixesBinding get() = binding.vwResources
    override val mainNavigationFragmentId: Int = R.id.textContributionFragment

    /**
     * Every listener below reads this getter when its event fires rather than holding a binding,
     * so it always works on the current view tree.
     */
    private val binding: FragmentContributionResourceTextBinding
        get() = mBinding as FragmentContributionResourceTextBinding

    // Collapses the expanded editor panel before leaving the screen
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.lytSlidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding.lytSlidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            } else {
                // Any state other than EXPANDED ends the whole activity rather than just this
                // fragment.
                activity?.finish()
            }
        }
    }

    private val onPanelSlideListener = object : SlidingUpPanelLayout.PanelSlideListener {
        // Slide offsets are ignored; only the settled state drives the layout.
        override fun onPanelSlide(view: View?, param: Float) {
        }

        // p2 is the new state; the previous state in p1 is not used.
        override fun onPanelStateChanged(p0: View?, p1: SlidingUpPanelLayout.PanelState?, p2: SlidingUpPanelLayout.PanelState?) {
            if (p2 == SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding.btnStartTyping.visibility = View.GONE
                binding.grpEditor.visibility = View.VISIBLE
                (mViewModel as ContributionViewModel).isStartTypingVisible = false
                // Title wins over body. Example: a filled title and an empty body focus the body
                // 100 ms later, and with both filled nothing is focused.
                if (binding.editContributionTitle.text.isBlank()) {
                    binding.editContributionTitle.postDelayed(
                        {
                            binding.editContributionTitle.requestFocus()
                        },
                        100
                    )
                } else if (binding.editContributionBody.text.isBlank()) {
                    binding.editContributionBody.postDelayed(
                        {
                            binding.editContributionBody.requestFocus()
                        },
                        100
                    )
                }
            } else if (p2 == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                // Only a full collapse hides the keyboard; other states leave it as it is.
                AppUtilityFuns.hideKeyboard(activity)
            }
        }
    }

    private val onClickStartTypingListener = View.OnClickListener {
        binding.lytSlidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    /**
     * Acting only on ACTION_UP expands once per tap. Returning false still lets the EditText
     * handle the touch itself, for cursor placement and the keyboard.
     */
    private val onTouchEditorListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            binding.lytSlidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
        return@OnTouchListener false
    }

    private val contributionTextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) { }

        // Both fields share this watcher, so editing either one re-checks the pair.
        override fun onTextChanged(chars: CharSequence?, param1: Int, param2: Int, param3: Int) {
            // Only the colour changes here. The click listener stays attached, so Next is handled
            // whatever the input, and that listener checks both fields.
            binding.btnNext.setBackgroundColor(ContextCompat.getColor(binding.btnNext.context, if (isValidInput()) R.color.scooter else R.color.quicksilver))
        }

        override fun beforeTextChanged(chars: CharSequence?, param1: Int, param2: Int, param3: Int) { }

    }

    private val onClickNextListener = DispatchingClickListener(this)

    /**
     * When the base class kept a previous view, it is rebound so its widgets and their contents
     * are reused. Otherwise the layout is inflated unattached and left for the fragment to attach.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContributionResourceTextBinding {
        if (mSavedView == null) {
            return FragmentContributionResourceTextBinding.bind(inflater.inflate(R.layout.fragment_contribution_resource_text, container, false))
        }

        return FragmentContributionResourceTextBinding.bind(mSavedView!!)
    }

    /**
     * True only when both fields contain a non-whitespace character. Example: title "  " and body
     * "x" gives false.
     */
    fun isValidInput(): Boolean {
        return !(binding.editContributionTitle.text.isBlank() || binding.editContributionBody.text.isBlank())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            // Restores the editor when the button was already dismissed; otherwise the layout
            // defaults stay in place.
            if (!(mViewModel as ContributionViewModel).isStartTypingVisible) {
                btnStartTyping.visibility = View.GONE
                grpEditor.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so Back is intercepted only while the
        // fragment is started and the callback is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Runs for every new view, so a rebound saved view gets its listeners again.
            lytSlidingPanel.addPanelSlideListener(onPanelSlideListener)
            btnStartTyping.setOnClickListener(onClickStartTypingListener)
            editContributionTitle.setOnTouchListener(onTouchEditorListener)
            editContributionTitle.addTextChangedListener(contributionTextWatcher)
            editContributionBody.setOnTouchListener(onTouchEditorListener)
            editContributionBody.addTextChangedListener(contributionTextWatcher)
            btnNext.setOnClickListener(onClickNextListener)
        }
    }
}
