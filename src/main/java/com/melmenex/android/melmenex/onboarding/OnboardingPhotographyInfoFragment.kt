/*
 * Shows the photo the user just took for an onboarding challenge, with title and description
 * fields, and lets the user either open the picture or contribute it. getViewBinding builds the
 * binding by hand from the inflated layout. onCreate hooks a confirm-before-leaving handler into
 * the activity's back dispatcher. onActivityCreated fills the prompt from the shared
 * OnboardingViewModel's challenge, loads the image named by the ARG_MEDIA_PATH argument and wires
 * the two click listeners. Both listeners are fields, so each is created once per fragment
 * instance and reused whenever the view is recreated.
 */
package com.melmenex.android.melmenex.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingPhotographyInfoBinding
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.util.AppUtilityFuns
import java.io.File

class OnboardingPhotographyInfoFragment : DaggerVmVbBaseFragment<OnboardingViewModel,
    FragmentOnboardingPhotographyInfoBinding>(OnboardingViewModel::class) {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentOnboardingPhotographyInfoBinding {
        // Inflates without attaching to container, because the fragment manager adds the returned
        // root itself.
        val view = inflater.inflate(R.layout.fragment_onboarding_photography_info, container, false)

        // Fails on the first required child view that the layout lacks
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id))

        // The exception message is built with getResourceName, so a layout missing imgExpand
        // reports the full package:id/imgExpand name rather than a bare integer.
        val btnContribute = ViewBindings.findChildViewById<Button>(view, R.id.btnContribute)
            ?: throw missingView(R.id.btnContribute)
        val cardBackground = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardBackground)
            ?: throw missingView(R.id.cardBackground)
        val cardPicture = ViewBindings.findChildViewById<CardView>(view, R.id.cardPicture)
            ?: throw missingView(R.id.cardPicture)
        val editDescription = ViewBindings.findChildViewById<EditText>(view, R.id.editDescription)
            ?: throw missingView(R.id.editDescription)
        val editTitle = ViewBindings.findChildViewById<EditText>(view, R.id.editTitle)
            ?: throw missingView(R.id.editTitle)
        val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineLeftMargin)
            ?: throw missingView(R.id.guidelineLeftMargin)
        val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineRightMargin)
            ?: throw missingView(R.id.guidelineRightMargin)
        val imgExpand = ViewBindings.findChildViewById<ImageView>(view, R.id.imgExpand)
            ?: throw missingView(R.id.imgExpand)
        val imgPicture = ViewBindings.findChildViewById<ImageView>(view, R.id.imgPicture)
            ?: throw missingView(R.id.imgPicture)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val tvPrompt = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrompt)
            ?: throw missingView(R.id.tvPrompt)

        // The cast requires the layout's root to be a ScrollView; any other root type throws
        // ClassCastException before a binding exists.
        return FragmentOnboardingPhotographyInfoBinding(view as ScrollView, btnContribute,
            cardBackground, cardPicture, editDescription, editTitle, guidelineLeftMargin,
            guidelineRightMargin, imgExpand, imgPicture, toolbar, tvPrompt)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as lifecycle owner, the callback is active only while this fragment is
        // started and is removed when it is destroyed, so the exit dialog never appears on other
        // screens.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: FragmentActivity? = activity
        // Without an activity there is nothing to host the toolbar or toast, so setup stops here
        // and no click listeners are attached.
        activity ?: return

        // Relies on mBinding already being set at this point; the !! throws a NullPointerException
        // otherwise.
        val binding: FragmentOnboardingPhotographyInfoBinding = mBinding!!

        // Prompt
        val challenge = mViewModel.challengeResources.value?.first
        // When no challenge is loaded, the prompt and the title hint keep the layout's own text.
        // Inside run, title resolves against the challenge receiver, while getString is the
        // fragment's resource lookup filled in with the stored user's username.
        challenge?.run {
            binding.tvPrompt.text = title
            binding.editTitle.hint = getString(R.string.default_contribution_title,
                AppPreferences.getUser(activity).username)
        }

        // Support toolbar
        activity.let {
            (it as? AppCompatActivity)?.run {
                // The fragment's toolbar becomes the activity's action bar, with an empty title so
                // no title text shows beside the up arrow.
                setSupportActionBar(binding.toolbar)
                supportActionBar?.apply {
                    title = ""
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
            }
        }

        // Picture
        val mediaPath: String? = arguments?.getString("ARG_MEDIA_PATH")
        // A null, empty or whitespace-only path shows a failure toast and leaves imgPicture
        // unloaded, but the click listeners below are still attached.
        if (mediaPath.isNullOrBlank()) {
            Toast.makeText(
                activity.applicationContext,
                R.string.toast_failed_to_get_photo,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val file = File(mediaPath)
            AppUtilityFuns.glideLoad(binding.imgPicture, Uri.fromFile(file))
        }

        // Events
        binding.imgPicture.setOnClickListener(onPictureClickListener)
        binding.btnContribute.setOnClickListener(onContributeClickListener)
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back asks for confirmation first. Continuing pops this destination off the nav back
            // stack, while cancel only dismisses the dialog and keeps the user on this screen.
            MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(R.string.dialog_exit_photo)
                setPositiveButton(R.string.dialog_choice_continue) { _, _ ->
                    findNavController().popBackStack()
                }
                setNegativeButton(R.string.dialog_choice_cancel, null)
                show()
            }
        }
    }

    private val onPictureClickListener = View.OnClickListener {
        // Clicks that arrive after the view is destroyed are ignored, because the nav controller
        // is looked up from the fragment's view.
        val view = view ?: return@OnClickListener

        Navigation.findNavController(view)
            .navigate(R.id.onboardingPhotographyPictureFragment)
    }

    /**
     * Adds the release and moves on to the upload screen (LoginActivityLambda3's onboarding
     * photography branch).
     */
    private val onContributeClickListener: View.OnClickListener = LoginActivityLambda3(this)
}
