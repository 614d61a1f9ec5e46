/*
 * Fills an onboarding congratulations screen with the challenge resource, the user's own release
 * ("remix") and the project held by OnboardingViewModel, then stores a completion flag in the
 * default shared preferences. getViewBinding builds the binding by hand from the inflated layout,
 * and both lifecycle callbacks read it through mBinding. onViewCreated bolds the opening of a
 * label, and onActivityCreated binds the data. The screen only reads values that
 * OnboardingContributionFragment's observers fill in; it never asks for them to be loaded.
 */
package com.melmenex.android.melmenex.onboarding

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Release
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.databinding.FragmentOnboardingCongratsBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.io.File

/**
 * Whatever project and challenge resources the view model holds when this screen starts are what
 * it shows; nothing here re-fetches them.
 */
class OnboardingCongratsFragment : DaggerVmVbBaseFragment<OnboardingViewModel, FragmentOnboardingCongratsBinding>(
    OnboardingViewModel::class
) {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without an activity the method returns early, skipping the data binding and the
        // completion flag.
        val context = activity ?: return
        val binding = mBinding as FragmentOnboardingCongratsBinding
        val vm = mViewModel

        // Every step below, including the preference write, needs this pair; if challengeResources
        // is null the screen keeps its layout defaults and onboarding is not marked complete.
        val pair = vm.challengeResources.value
        if (pair != null) {
            val challenge = pair.first
            // Only the first resource is shown; an empty list gives null and leaves the challenge
            // card's cover, avatar, title and username untouched.
            val resource = pair.second.getOrNull(0)
            val challengeInterest = Interest(challenge.interest)

            // The banner tint follows the challenge's interest colour, so each interest gives the
            // top banner a different colour.
            binding.imgTopBanner.imageTintList = ContextCompat.getColorStateList(context, challengeInterest.color)

            if (resource != null) {
                // Set resource info
                if (resource is RecordDocument) {
                    // Document resources have no cover URL, so a fixed tinted icon is shown,
                    // centred with vertical padding.
                    val imgChallengeCover = binding.imgChallengeCover
                    imgChallengeCover.setImageResource(R.drawable.ic_record_document)
                    imgChallengeCover.imageTintList = ContextCompat.getColorStateList(context, R.color.paris_blue)
                    imgChallengeCover.scaleType = ImageView.ScaleType.FIT_CENTER
                    // 15dp is converted to pixels for the current density, e.g. 30px at density
                    // 2.0, and applied to the top and bottom only.
                    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15f, imgChallengeCover.resources.displayMetrics).toInt()
                    imgChallengeCover.setPadding(0, padding, 0, padding)
                } else if (resource is RecordImage) {
                    val imgChallengeCover = binding.imgChallengeCover
                    AppUtilityFuns.glideLoad(imgChallengeCover, resource.cover_url)
                }

                AppUtilityFuns.glideLoad(binding.imgChallengeUser, resource.user.portrait_url, true)

                binding.tvChallengeTitle.text = resource.title

                binding.tvChallengeUsername.text = "@${resource.user.username}"
            }

            // Set remix info
            val release = vm.release
            if (release != null) {
                val type = release.type
                // The release type is a string, so it is compared with each enum's string form; a
                // type matching none of the three leaves the remix image as the layout sets it.
                if (type == Release.typeToString(Release.Companion.Type.TEXT)) {
                    binding.imgRemixType.setImageResource(R.drawable.drawable_white_circle_document)
                } else if (type == Release.typeToString(Release.Companion.Type.IMAGE)) {
                    // Image releases show the local file at release.path rather than a remote URL.
                    val imageUri = Uri.fromFile(File(release.path))
                    AppUtilityFuns.glideLoad(binding.imgRemixType, imageUri, true)
                } else if (type == Release.typeToString(Release.Companion.Type.AUDIO)) {
                    binding.imgRemixType.setImageResource(R.drawable.drawable_gradient_circle_waveform)
                }
            }
            // This is set even when there is no release, from the stored user.
            binding.tvRemixUsername.text = "@${AppPreferences.getUser(context).username}"

            // Set project info
            val project = vm.project.value
            // A null project leaves the project card's texts and images as the layout sets them.
            if (project != null) {
                binding.tvProjectTitle.text = project.title
                binding.tvProjectType.text = project.project_type

                AppUtilityFuns.glideLoad(binding.imgProjectCover, project.cover_url)

                AppUtilityFuns.glideLoad(binding.imgProjectUser, project.user.portrait_url, true)
            }

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(vm.context)
            // apply() saves the flag in the background, and this line runs only when challenge
            // resources were present.
            sharedPreferences.edit().putBoolean("onboarding_completed_flag", true).apply()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val labelTitleString = resources.getString(R.string.label_your_contribution_helped)
        val boldStyleDisplayTitle = SpannableString(labelTitleString)
        // Bolds characters 0 to 16, so the string resource must be at least 17 characters long or
        // setSpan throws; with INCLUSIVE_EXCLUSIVE, text inserted at the start becomes bold but
        // text added at the end does not.
        boldStyleDisplayTitle.setSpan(StyleSpan(Typeface.BOLD), 0, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val binding = mBinding as FragmentOnboardingCongratsBinding
        binding.tvLabelYourContributionHelped.text = boldStyleDisplayTitle
    }

    /**
     * The layout is inflated without attaching to the parent, and its root must be a ScrollView or
     * the cast below throws.
     */
    override fun getViewBinding(inflater: LayoutInflater, parentViewGroup: ViewGroup?) =
        inflater.inflate(R.layout.fragment_onboarding_congrats, parentViewGroup, false).run {
            // Throws naming the first required view that is missing from the layout
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            // The arguments are positional, so their order must match the binding constructor's
            // parameter order exactly.
            FragmentOnboardingCongratsBinding(
                this as ScrollView,
                requireChild(R.id.btnContinue),
                requireChild(R.id.cardChallenge),
                requireChild(R.id.cardChallengeCover),
                requireChild(R.id.cardProject),
                requireChild(R.id.cardProjectCover),
                requireChild(R.id.cardRemix),
                requireChild(R.id.guidelineLeftMargin),
                requireChild(R.id.guidelineRightMargin),
                requireChild(R.id.imgBottomBanner),
                requireChild(R.id.imgChallengeCover),
                requireChild(R.id.imgChallengeUser),
                requireChild(R.id.imgInterestMusic),
                requireChild(R.id.imgInterestOnCamera),
                requireChild(R.id.imgInterestPhotography),
                requireChild(R.id.imgInterestVoiceActing),
                requireChild(R.id.imgInterestWriting),
                requireChild(R.id.imgPlus),
                requireChild(R.id.imgProjectCover),
                requireChild(R.id.imgProjectUser),
                requireChild(R.id.imgRemixType),
                requireChild(R.id.imgTopBanner),
                requireChild(R.id.spcProjectCover),
                requireChild(R.id.spcProjectRightMargin),
                requireChild(R.id.tvChallengeTitle),
                requireChild(R.id.tvChallengeUsername),
                requireChild(R.id.tvLabelBeautiful),
                requireChild(R.id.tvLabelCheckoutInterests),
                requireChild(R.id.tvLabelMakeThingsTogether),
                requireChild(R.id.tvLabelThanks),
                requireChild(R.id.tvLabelYourContributionHelped),
                requireChild(R.id.tvProjectTitle),
                requireChild(R.id.tvProjectType),
                requireChild(R.id.tvRemixTitle),
                requireChild(R.id.tvRemixUsername)
            )
        }
}
