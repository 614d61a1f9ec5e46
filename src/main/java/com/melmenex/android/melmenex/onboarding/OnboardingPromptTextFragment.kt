/*
 * Shows a read-only summary of an onboarding challenge built entirely from navigation arguments.
 * The interest name picks the card color, the type icon and the type label, and ARG_PROMPT,
 * ARG_TITLE and ARG_BODY fill the text views. getViewBinding assembles the binding by hand.
 * onActivityCreated then sets up the toolbar, fills the views and makes the description card close
 * the screen by navigating up. Although the fragment is typed with OnboardingViewModel, this code
 * reads nothing from it.
 */
package com.melmenex.android.melmenex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingPromptTextBinding

class OnboardingPromptTextFragment : DaggerVmVbBaseFragment<OnboardingViewModel,
        FragmentOnboardingPromptTextBinding>(OnboardingViewModel::class) {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?):
            FragmentOnboardingPromptTextBinding {
        // Not attached to container here; the fragment manager adds the returned root.
        val view = inflater.inflate(R.layout.fragment_onboarding_prompt_text, container, false)

        // Fails on the first required child view that the layout lacks
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id))

        // Every child is looked up by id and must exist; on a miss the message carries the full
        // resource name, for example one ending in id/tvType.
        val cardBackground = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cardBackground)
            ?: throw missingView(R.id.cardBackground)
        val cardDescription = ViewBindings.findChildViewById<CardView>(view, R.id.cardDescription)
            ?: throw missingView(R.id.cardDescription)
        val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineLeftMargin)
            ?: throw missingView(R.id.guidelineLeftMargin)
        val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineRightMargin)
            ?: throw missingView(R.id.guidelineRightMargin)
        val imgExpand = ViewBindings.findChildViewById<ImageView>(view, R.id.imgExpand)
            ?: throw missingView(R.id.imgExpand)
        val imgType = ViewBindings.findChildViewById<ImageView>(view, R.id.imgType)
            ?: throw missingView(R.id.imgType)
        val spcBackgroundBottomMargin = ViewBindings.findChildViewById<Space>(view, R.id.spcBackgroundBottomMargin)
            ?: throw missingView(R.id.spcBackgroundBottomMargin)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val tvDescriptionBody = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescriptionBody)
            ?: throw missingView(R.id.tvDescriptionBody)
        val tvDescriptionTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescriptionTitle)
            ?: throw missingView(R.id.tvDescriptionTitle)
        val tvPrompt = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrompt)
            ?: throw missingView(R.id.tvPrompt)
        val tvType = ViewBindings.findChildViewById<TextView>(view, R.id.tvType)
            ?: throw missingView(R.id.tvType)

        // The layout's root must be a ConstraintLayout for this cast to succeed; otherwise a
        // ClassCastException is thrown.
        return FragmentOnboardingPromptTextBinding(view as ConstraintLayout, cardBackground,
            cardDescription, guidelineLeftMargin, guidelineRightMargin, imgExpand, imgType,
            spcBackgroundBottomMargin, toolbar, tvDescriptionBody, tvDescriptionTitle, tvPrompt, tvType)
    }

    /**
     * Initialization
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: FragmentActivity? = activity
        // With no activity attached, the toolbar, the argument-driven views and the card click
        // handler are all left unset.
        activity ?: return

        // The !! throws if mBinding is still null at this point.
        val binding: FragmentOnboardingPromptTextBinding = mBinding!!

        // Support toolbar
        if (activity is AppCompatActivity) {
            // Only an AppCompatActivity can take the toolbar as its action bar; in any other
            // activity the toolbar stays as laid out.
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.apply {
                title = ""
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        // Challenge Type
        arguments?.let {
            // A missing ARG_INTEREST_NAME falls back to an empty name, which matches no case below
            // and so gets ic_other. getString with a default also returns that default when the
            // key maps to null.
            val interestEntity = Interest(it.getString("ARG_INTEREST_NAME", ""))
            binding.cardBackground.run {
                // interestEntity.color is a color resource id, resolved against the card's own
                // context before it is applied.
                setCardBackgroundColor(ContextCompat.getColor(context, interestEntity.color))
            }
            // Names are matched exactly and case-sensitively against interestEntity.name. "Visual
            // Art" shares ic_illustration with "Illustration", while a lower-case "photography"
            // falls through to ic_other.
            binding.imgType.setImageResource(when (interestEntity.name) {
                "Animation" -> R.drawable.ic_animation
                "Poetry" -> R.drawable.ic_poetry
                "Vocals" -> R.drawable.ic_vocals
                "Voice Acting" -> R.drawable.ic_voice_acting
                "Writing" -> R.drawable.ic_writing
                "Re-Writing" -> R.drawable.ic_rewriting
                "Illustration", "Visual Art" -> R.drawable.ic_illustration
                "Graphic Design" -> R.drawable.ic_graphic_design
                "Photography" -> R.drawable.ic_photography
                "Cinematography", "Filming" -> R.drawable.ic_cinematography
                "Editing", "Video Editing" -> R.drawable.ic_editing
                "Music" -> R.drawable.ic_music
                "Acting" -> R.drawable.ic_acting
                "Curation" -> R.drawable.ic_curation
                "Video Q&As" -> R.drawable.ic_videoqa
                "Screenwriting" -> R.drawable.ic_screenwriting
                "On Camera" -> R.drawable.ic_reel
                else -> R.drawable.ic_other
            })
            // The label shows the same name the icon was chosen from, so the label and the icon
            // always agree.
            binding.tvType.text = interestEntity.name

            // Challenge info
            binding.tvPrompt.text = it.getString("ARG_PROMPT")
            // A missing text argument gives null, which leaves that view with empty text.
            binding.tvDescriptionTitle.text = it.getString("ARG_TITLE")
            binding.tvDescriptionBody.text = it.getString("ARG_BODY")
        }

        // Events
        binding.cardDescription.setOnClickListener {
            // Guards against clicks delivered after the fragment's view is gone.
            view ?: return@setOnClickListener
            // The nav controller is found from the clicked card, and navigateUp returns to the
            // previous destination.
            Navigation.findNavController(it).navigateUp()
        }
    }
}
