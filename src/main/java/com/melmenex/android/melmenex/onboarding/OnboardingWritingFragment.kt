/*
 * Runs the onboarding writing step. It fills a prompt card from the loaded challenge and its first
 * record, lets the user expand the prompt by tapping the picture, and shows the contribute button
 * once the text input gains focus. getViewBinding builds the binding by hand, and every listener
 * reads it through mBinding cast to the writing binding, so the listeners work only after that
 * binding exists. onActivityCreated sets the toolbar as the action bar and wires the listeners,
 * and onCreate registers a back-press callback that asks before finishing the activity.
 */
package com.melmenex.android.melmenex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.FragmentOnboardingWritingBinding
import com.melmenex.android.melmenex.main_new.MainActivityClickListener
import com.melmenex.android.melmenex.util.AppUtilityFuns

class OnboardingWritingFragment : OnboardingContributionFragment<FragmentOnboardingWritingBinding>() {

    /**
     * Receives the challenge paired with its records. The first record's author username fills the
     * writer line, a first record that is a RecordImage supplies the picture, and the challenge
     * title becomes the prompt text.
     */
    override val onLoadChallengeResourcesObserver: Observer<in Pair<RecordChallenge, List<Record>>> =
        Observer<Pair<RecordChallenge, List<Record>>?> {
            // The reset to null (OnboardingContributionFragment) is skipped.
            it ?: return@Observer
            // With no records or no username, the writer line keeps whatever text it already had.
            it.second.getOrNull(0)?.user?.username?.let {
                val promptWriter = getString(R.string.writer_by, it)
                (mBinding as FragmentOnboardingWritingBinding).tvType.text = promptWriter
            }

            // The prompt picture is the challenge's first resource when that is an image.
            (it.second.getOrNull(0) as? RecordImage)?.let { image ->
                AppUtilityFuns.glideLoad((mBinding as FragmentOnboardingWritingBinding).imgPicture, image.cover_url)
            }

            (mBinding as FragmentOnboardingWritingBinding).tvPrompt.text = it.first.title
        }

    private val onPictureClickListener = View.OnClickListener {
        if (((mBinding as FragmentOnboardingWritingBinding).tvPrompt.maxLines == 3)
            and ((mBinding as FragmentOnboardingWritingBinding).tvPrompt.layout.getEllipsisCount((mBinding as FragmentOnboardingWritingBinding).tvPrompt.lineCount - 1) > 0)
        ) {
            (mBinding as FragmentOnboardingWritingBinding).tvPrompt.maxLines = Int.MAX_VALUE
            (mBinding as FragmentOnboardingWritingBinding).cardPicture.maxCardElevation = 4f
        } else {
            (mBinding as FragmentOnboardingWritingBinding).tvPrompt.maxLines = 3
            (mBinding as FragmentOnboardingWritingBinding).cardPicture.maxCardElevation = 0f
        }
    }

    /**
     * Only gaining focus does anything: the contribute button is shown and the input gets the
     * bordered background. Losing focus changes neither, so once shown they stay.
     */
    val onFocusDescriptionListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            (mBinding as FragmentOnboardingWritingBinding).btnContribute.visibility = View.VISIBLE
            (mBinding as FragmentOnboardingWritingBinding).editInput.background =
                resources.getDrawable(
                    R.drawable.shape_border_edittext,
                    (mBinding as FragmentOnboardingWritingBinding).editInput.context.theme
                )
        }
    }

    /**
     * Checks the text and adds the release (MainActivityClickListener's onboarding writing
     * branch).
     */
    private val onContributeClickListener: View.OnClickListener = MainActivityClickListener(this)

    /**
     * Inflates the layout without attaching it to the container and looks up each required child
     * in turn. The first null lookup leaves the run block with id still naming that view. A full
     * set of views returns straight from the function.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOnboardingWritingBinding {
        val view = inflater.inflate(R.layout.fragment_onboarding_writing, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.btnContribute
        run {
            val btnContribute = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = R.id.cardBackground
            val cardBackground = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.cardPicture
            val cardPicture = ViewBindings.findChildViewById<CardView>(view, id) ?: return@run
            id = R.id.editInput
            val editInput = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.guidelineLeftMargin
            val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guidelineRightMargin
            val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.imgExpand
            val imgExpand = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.imgPicture
            val imgPicture = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.imgType
            val imgType = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = R.id.spcBackgroundBottomMargin
            val spcBackgroundBottomMargin = ViewBindings.findChildViewById<Space>(view, id) ?: return@run
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            id = R.id.tvPrompt
            val tvPrompt = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.tvType
            val tvType = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // Reached only when every lookup succeeded. The root is cast to ScrollView, so a
            // layout with any other root type fails here with a cast exception rather than the
            // missing-view error.
            return FragmentOnboardingWritingBinding(
                view as ScrollView,
                btnContribute,
                cardBackground,
                cardPicture,
                editInput,
                guidelineLeftMargin,
                guidelineRightMargin,
                imgExpand,
                imgPicture,
                imgType,
                spcBackgroundBottomMargin,
                toolbar,
                tvPrompt,
                tvType
            )
        }
        // Reached only when a lookup returned null; id holds the ID of the view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Action bar setup runs only when the host is an AppCompatActivity. The title is cleared and
     * the up arrow shown, and the listeners are attached whatever the activity type.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without an activity nothing below runs, so no listener is attached.
        val activity = getActivity() ?: return

        if (activity is AppCompatActivity) {
            activity.setSupportActionBar((mBinding as FragmentOnboardingWritingBinding).toolbar)
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                actionBar.setTitle("")
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
            }
        }

        (mBinding as FragmentOnboardingWritingBinding).imgPicture.setOnClickListener(
            onPictureClickListener
        )

        (mBinding as FragmentOnboardingWritingBinding).editInput.onFocusChangeListener =
            onFocusDescriptionListener

        (mBinding as FragmentOnboardingWritingBinding).btnContribute.setOnClickListener(
            onContributeClickListener
        )
    }

    /**
     * Created enabled, so it takes every back press while this fragment is started. It shows a
     * confirmation dialog: the continue choice finishes the whole activity, not just this step,
     * and cancel only dismisses the dialog.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            dialogBuilder.setMessage(R.string.dialog_exit_writing)
            dialogBuilder.setPositiveButton(R.string.dialog_choice_continue) { _, _ ->
                activity?.finish()
            }
            dialogBuilder.setNegativeButton(R.string.dialog_choice_cancel, null)
            dialogBuilder.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment as lifecycle owner, so the dispatcher drops it
        // when the fragment is destroyed. With no activity at this point, no callback is
        // registered.
        this.activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }
}
