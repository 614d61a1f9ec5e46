/*
 * Gives the comments bottom sheet a light look for the discover screen. It uses white backgrounds
 * and primary-text tints on the base binding's progress bar and on the mention input, and it tags
 * the fragment's screen as DISCOVER.
 */
package com.melmenex.android.melmenex.main_new.discover

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.CommentsBottomDialogFragment
import com.linkedin.android.spyglass.ui.MentionsEditText

class FeaturedRecordCommentsBottomDialogFragment : CommentsBottomDialogFragment() {

    override fun initColorTheme() {
        isLightThemed = true
        // When the fragment has no activity, no colors are applied and the base theme stays.
        activity?.let {
            binding.run {
                root.background = ColorDrawable(ContextCompat.getColor(it, R.color.white))
                (chgrpTrendingTags as ProgressBar).indeterminateTintList = ContextCompat.getColorStateList(it, R.color.primary_text)
            }
        }
    }

    override fun initMentionEditTextColorTheme() {
        activity?.let {
            // Throws NullPointerException if mMentionBinding is still null when the base class
            // calls this.
            mMentionBinding!!.run {
                root.background = ColorDrawable(ContextCompat.getColor(it, R.color.white))
                (btnFollow as MentionsEditText).run {
                    // Passing a null theme loads the drawable without theme attributes being
                    // resolved.
                    background = resources.getDrawable(R.drawable.drawable_bg_projectfeed_comment, null)
                    setTextColor(ContextCompat.getColor(it, R.color.primary_text))
                    setHintTextColor(ContextCompat.getColor(it, R.color.primary_text))
                }

            }

        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set after super returns, so code run inside super.onActivityCreated still sees the
        // previous screen value.
        screen = Segment.Screen.DISCOVER
    }
}
