/*
 * Fills an onboarding screen of three card sections from the steps that the view model loads. Once
 * the activity is created, the fragment observes the view model's onboardingChallenges. Each
 * emission hands the first three steps to initStep, along with the views of the matching section.
 * initStep picks icons and a navigation target from the step's interest name, then sets the card
 * colour, the interest name and the logline. Views are reached through mBinding with !!, so the
 * observer and the setup would throw if the binding were null.
 */
package com.melmenex.android.melmenex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import com.melmenex.android.domain.entity.Step
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingMainToprightSkipBinding
import com.melmenex.android.melmenex.profile.FollowedUsersClickListener

/**
 * Shows up to three onboarding steps as cards. Skip marks onboarding done and leaves it.
 */
class OnboardingMainFragment :
    DaggerVmVbBaseFragment<OnboardingViewModel, FragmentOnboardingMainToprightSkipBinding>(OnboardingViewModel::class) {

    // Fills the three sections with the loaded onboarding steps, in order.
    private val onLoadOnboardingStepsObserver = Observer<List<Step>> { steps ->
        with(mBinding!!) {
            // getOrNull lets a short list fill only the leading sections, and any steps past the
            // third are ignored. For example, a list of two steps fills the first and second cards
            // and leaves the third as the layout defines it.
            steps.getOrNull(0)?.let {
                initStep(it, cardFirstSection, imgPersonFirstSection, imgTypeFirstSection,
                    tvTypeFirstSection, tvPromptFirstSection)
            }
            steps.getOrNull(1)?.let {
                initStep(it, cardSecondSection, imgPersonSecondSection, imgTypeSecondSection,
                    tvTypeSecondSection, tvPromptSecondSection)
            }
            steps.getOrNull(2)?.let {
                initStep(it, cardThirdSection, imgPersonThirdSection, imgTypeThirdSection,
                    tvTypeThirdSection, tvPromptThirdSection)
            }
        }
    }

    private val onSkipClickListener = View.OnClickListener {
        activity?.finish()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOnboardingMainToprightSkipBinding = FragmentOnboardingMainToprightSkipBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed. A recreated
        // view gets the latest list again and refills the cards.
        mViewModel.onboardingChallenges.observe(viewLifecycleOwner, onLoadOnboardingStepsObserver)

        with(mBinding!!) {
            tvSkip.setOnClickListener(FollowedUsersClickListener(this@OnboardingMainFragment))
        }
    }

    /**
     * The click action is set on cardSection, and its target is picked by interest name.
     * Any other name gets colour and text, but no icons and no click action.
     */
    fun initStep(step: Step, cardSection: CardView, imgPerson: ImageView, imgType: ImageView,
                 tvType: TextView, tvLabel: TextView) {
        // Interest wraps the raw step.interest. Its name chooses the branch below and supplies the
        // type label, and its color supplies the card background.
        val interest = Interest(step.interest)
        // An unmatched name sets nothing here, so icons and a click action from an earlier
        // emission on the same card stay in place.
        when (interest.name) {
            "Voice Acting" -> {
                imgType.setImageResource(R.drawable.ic_record_audio)
                imgPerson.setImageResource(R.drawable.ic_onboarding_mic_girl)
                // The listener navigates along the given action and passes step_id as
                // ARG_CHALLENGE_ID and project_id as ARG_PROJECT_ID. The three branches differ
                // only in their two icons and their destination.
                cardSection.setOnClickListener(
                    Navigation.createNavigateOnClickListener(
                        R.id.action_onboardingMainFragment_to_onboardingVoiceActingFragment,
                        bundleOf(
                            "ARG_CHALLENGE_ID" to step.step_id,
                            "ARG_PROJECT_ID" to step.project_id,
                        )
                    )
                )
            }
            "Writing" -> {
                imgType.setImageResource(R.drawable.ic_record_document)
                imgPerson.setImageResource(R.drawable.ic_onboarding_lightbulb_guy)
                cardSection.setOnClickListener(
                    Navigation.createNavigateOnClickListener(
                        R.id.action_onboardingMainFragment_to_onboardingWritingFragment,
                        bundleOf(
                            "ARG_CHALLENGE_ID" to step.step_id,
                            "ARG_PROJECT_ID" to step.project_id,
                        )
                    )
                )
            }
            "Photography" -> {
                imgType.setImageResource(R.drawable.ic_camera)
                imgPerson.setImageResource(R.drawable.ic_onboarding_photo_girl)
                cardSection.setOnClickListener(
                    Navigation.createNavigateOnClickListener(
                        R.id.action_onboardingMainFragment_to_onboardingPhotographyFragment,
                        bundleOf(
                            "ARG_CHALLENGE_ID" to step.step_id,
                            "ARG_PROJECT_ID" to step.project_id,
                        )
                    )
                )
            }
        }

        // This runs for every interest, matched or not. interest.color is treated as a colour
        // resource id and is resolved against the card's context.
        cardSection.setCardBackgroundColor(ContextCompat.getColor(cardSection.context, interest.color))

        tvType.text = interest.name
        tvLabel.text = step.logline
    }

}
