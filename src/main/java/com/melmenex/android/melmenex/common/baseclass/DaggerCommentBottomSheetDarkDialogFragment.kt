/*
 * Hosts a comment-entry bar inside a Material bottom-sheet dialog for screens that subclass it.
 * onCreateDialog builds the dialog, and the show listener inflates the comment bar, wires it into
 * a ViewUserCardBinding and pins it to the bottom of the sheet's container. It then pushes the
 * sheet content up by the bar's measured height. The subclass hooks run in a fixed order:
 * initMentionEditText before mMentionBinding is published, then initMentionEditTextColorTheme
 * after it. bottomSheetExpanded fires whenever the sheet reaches STATE_EXPANDED.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding
import com.linkedin.android.spyglass.ui.MentionsEditText
import dagger.android.support.DaggerAppCompatDialogFragment

abstract class DaggerCommentBottomSheetDarkDialogFragment : DaggerAppCompatDialogFragment() {

    /**
     * Stays null until the show listener has built the comment bar, so subclasses must null-check
     * it.
     */
    var mMentionBinding: ViewUserCardBinding? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialogEditTextTheme)

        // The callback is attached before the dialog is shown, so the first expansion is also
        // reported.
        dialog.behavior.addBottomSheetCallback(bottomSheetCallback)
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            val coordinatorLayout: CoordinatorLayout? = bottomSheetDialog.findViewById(R.id.coordinator)
            val containerLayout: FrameLayout? = bottomSheetDialog.findViewById(R.id.container)
            // The view is inflated with no parent, so it gets no layout params from the container;
            // they are set by hand below.
            val view: View = dialog.layoutInflater.inflate(R.layout.view_edittext_addcomment_dark, null, false)

            // The comment bar layout is bound by hand; a missing view fails the same way a generated binding does
            fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val editPostComment: MentionsEditText =
                    ViewBindings.findChildViewById<MentionsEditText>(view, R.id.editPostComment)
                            ?: missingView(R.id.editPostComment)
            val imgMentionBarClose: ImageView =
                    ViewBindings.findChildViewById<ImageView>(view, R.id.imgMentionBarClose)
                            ?: missingView(R.id.imgMentionBarClose)
            val lytMentionBar: ConstraintLayout =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.lytMentionBar)
                            ?: missingView(R.id.lytMentionBar)
            val tvMentionBarLabel: TextView =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvMentionBarLabel)
                            ?: missingView(R.id.tvMentionBarLabel)

            // The views are passed to the binding by position, so their order must match its
            // constructor's parameters.
            val bindingMention: ViewUserCardBinding = ViewUserCardBinding(
                    view as ConstraintLayout,
                    editPostComment,
                    imgMentionBarClose,
                    lytMentionBar,
                    tvMentionBarLabel)

            // The mention bar starts hidden; imgMentionBarClose routes to removeReplyMention so
            // the subclass decides how to clear it.
            lytMentionBar.visibility = View.GONE
            imgMentionBarClose.setOnClickListener {
                removeReplyMention()
            }

            // Bottom gravity inside the container FrameLayout keeps the bar at the sheet's bottom
            // edge at its natural height.
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            bindingMention.root.layoutParams = params;

            // mMentionBinding is still unassigned here, so initMentionEditText must work only
            // through the editText it is given.
            initMentionEditText(editPostComment)
            mMentionBinding = bindingMention


            // Throws if the dialog layout has no container view.
            containerLayout!!.addView(bindingMention.root)
            // Height is zero until the bar has been laid out, so the margin is read in a posted
            // task. For example, a 120px bar gives the coordinator a 120px bottom margin.
            bindingMention.root.post {
                // Keep the sheet content clear of the comment bar pinned to the bottom
                val coordinatorLayoutParams = coordinatorLayout?.layoutParams as? MarginLayoutParams
                if (coordinatorLayoutParams != null) {
                    coordinatorLayoutParams.bottomMargin = bindingMention.root.height
                    containerLayout.requestLayout()
                }
            }

            // Runs after mMentionBinding is set, so the theme hook can reach every view of the
            // bar.
            initMentionEditTextColorTheme()

        }

        return dialog

    }

    /**
     * Only a change to STATE_EXPANDED reaches the subclass; every other state and all slide
     * offsets are ignored.
     */
    val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetExpanded()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    abstract fun initMentionEditTextColorTheme()

    abstract fun initMentionEditText(editText: MentionsEditText)

    abstract fun bottomSheetExpanded()

    abstract fun removeReplyMention()
}
