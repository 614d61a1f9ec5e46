/*
 * Gives the shared comments bottom sheet a light look for the project feed. It overrides two color
 * hooks so the sheet, its progress bar and the mention input use white backgrounds and
 * primary_text colors. It also tags the screen as HOME once the activity is created.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment
import com.linkedin.android.spyglass.ui.MentionsEditText

class ProjectFeedCommentsBottomDialogFragment : CommentsBottomDialogFragment() {

    override fun initColorTheme() {
        isLightThemed = true
        // If no activity is attached, nothing is restyled, although isLightThemed is still set.
        activity?.let { activity ->
            binding.root.background = ColorDrawable(ContextCompat.getColor(activity, R.color.white))
            (binding.chgrpTrendingTags as ProgressBar).indeterminateTintList =
                ContextCompat.getColorStateList(activity, R.color.primary_text)
        }
    }

    override fun initMentionEditTextColorTheme() {
        activity?.let { activity ->
            val mentionBinding = mMentionBinding!!
            mentionBinding.root.background = ColorDrawable(ContextCompat.getColor(activity, R.color.white))
            (mentionBinding.btnFollow as MentionsEditText).apply {
                // The drawable is loaded without a theme (null), so theme attributes inside it are
                // not resolved.
                background = resources.getDrawable(R.drawable.drawable_bg_projectfeed_comment, null)
                setTextColor(ContextCompat.getColor(activity, R.color.primary_text))
                setHintTextColor(ContextCompat.getColor(activity, R.color.primary_text))
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Assigned after the superclass finishes its own onActivityCreated work.
        screen = Segment.Screen.HOME
    }
}
