/*
 * Shows a title and a body text on a scrolling page, with an optional contributor row and a
 * control that leaves the screen. Arguments come from newArgumentsInstance, and onCreateView
 * inflates the layout and binds nine required child views. onActivityCreated then reads the
 * arguments to fill the texts, add bottom padding, show or hide the user row, and attach an
 * ExpandedTextFragmentClickListener built from the same bundle. That listener reads the
 * child-fragment flag back out of the bundle to choose how to go back.
 */
package com.melmenex.android.melmenex.onboarding

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

class ExpandedTextFragment : Fragment() {

    lateinit var binding: BottomsheetRemixesBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so layout parameters on the root are not resolved against the
        // container; the fragment manager attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_expanded_textview, null, false)
        // Look up every required child view; the first one missing is reported below
        var missingId = R.id.groupUser
        val groupUser: Group? = ViewBindings.findChildViewById(view, R.id.groupUser)
        if (groupUser != null) {
            missingId = R.id.guidelineLeftMargin
            val guidelineLeftMargin: Guideline? = ViewBindings.findChildViewById(view, R.id.guidelineLeftMargin)
            if (guidelineLeftMargin != null) {
                missingId = R.id.guidelineRightMargin
                val guidelineRightMargin: Guideline? = ViewBindings.findChildViewById(view, R.id.guidelineRightMargin)
                if (guidelineRightMargin != null) {
                    missingId = R.id.imgCollapse
                    val imgCollapse: ImageView? = ViewBindings.findChildViewById(view, R.id.imgCollapse)
                    if (imgCollapse != null) {
                        missingId = R.id.imgUser
                        val imgUser: ImageView? = ViewBindings.findChildViewById(view, R.id.imgUser)
                        if (imgUser != null) {
                            missingId = R.id.tvBody
                            val tvBody: TextView? = ViewBindings.findChildViewById(view, R.id.tvBody)
                            if (tvBody != null) {
                                missingId = R.id.tvLabelContributedBy
                                val tvLabelContributedBy: TextView? =
                                    ViewBindings.findChildViewById(view, R.id.tvLabelContributedBy)
                                if (tvLabelContributedBy != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle: TextView? = ViewBindings.findChildViewById(view, R.id.tvTitle)
                                    if (tvTitle != null) {
                                        missingId = R.id.tvUsername
                                        val tvUsername: TextView? = ViewBindings.findChildViewById(view, R.id.tvUsername)
                                        if (tvUsername != null) {
                                            // The root must be a ScrollView, otherwise this cast
                                            // throws.
                                            binding = BottomsheetRemixesBinding(
                                                view as ScrollView, groupUser, guidelineLeftMargin,
                                                guidelineRightMargin, imgCollapse, imgUser, tvBody,
                                                tvLabelContributedBy, tvTitle, tvUsername
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first lookup that failed, since each step updates it before looking;
        // for example, a layout lacking tvTitle reports tvTitle.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The binding is assigned in onCreateView, which runs before this callback, so the lateinit
     * read below is already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val binding = binding

        // With no arguments the method stops here, before the click listener at the end is
        // attached.
        val args = arguments ?: return
        binding.tvResourceCount.text = args.getString(ARG_TITLE)
        binding.tvRemixCount.apply {
            text = args.getString(ARG_BODY)

            // getInt returns 0 when the key is absent, so both the default argument and a missing
            // key leave the layout's own padding untouched.
            val bottomPaddingInDp = args.getInt(ARG_BOTTOM_PADDING_IN_DP)
            if (bottomPaddingInDp > 0) {
                // Converts dp to pixels with the screen density. For example, 17 dp at density 1.5
                // gives 25.5, which toInt truncates to 25.
                val px = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    bottomPaddingInDp.toFloat(),
                    resources.displayMetrics
                ).toInt()
                // Only the bottom edge changes; start, top and end keep their current values.
                setPadding(paddingStart, paddingTop, paddingEnd, px)
            }
        }
        val username = args.getString(ARG_USERNAME)
        // A null, empty or blank name hides the whole user group.
        if (username.isNullOrBlank()) {
            (binding.groupRemixes as Group).visibility = View.GONE
        } else {
            // The empty default covers both a missing key and a stored null.
            val userProfileUrl = args.getString(ARG_USER_PROFILE_URL, "")
            AppUtilityFuns.glideLoad(binding.rvResources as ImageView, userProfileUrl, true)
            (binding.tvResourceTitle as TextView).text = username
        }

        (binding.rvRemixes as ImageView).setOnClickListener(ExpandedTextFragmentClickListener(args, this))
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_BODY = "ARG_BODY"
        private const val ARG_USERNAME = "ARG_USERNAME"
        private const val ARG_USER_PROFILE_URL = "ARG_USER_PROFILE_URL"
        /**
         * The click listener reads this flag by its literal string, so the key text must stay
         * identical in both places.
         */
        private const val ARG_IS_CHILD_FRAGMENT = "ARG_IS_CHILD_FRAGMENT"
        private const val ARG_BOTTOM_PADDING_IN_DP = "ARG_BOTTOM_PADDING_IN_DP"

        /**
         * All six keys are always written, and username and userProfileUrl may be stored as null.
         */
        fun newArgumentsInstance(
            title: String,
            body: String,
            username: String?,
            userProfileUrl: String?,
            isChildFragment: Boolean = false,
            bottomPaddingInDp: Int = 0
        ): Bundle {
            return Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_BODY, body)
                putString(ARG_USERNAME, username)
                putString(ARG_USER_PROFILE_URL, userProfileUrl)
                putBoolean(ARG_IS_CHILD_FRAGMENT, isChildFragment)
                putInt(ARG_BOTTOM_PADDING_IN_DP, bottomPaddingInDp)
            }
        }
    }
}
