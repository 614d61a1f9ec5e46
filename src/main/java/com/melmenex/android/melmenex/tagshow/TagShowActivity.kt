/*
 * Shows a hashtag screen for a tag id and name passed in the launching intent, building on
 * TagShowBaseActivity. getNewIntent packs both values as extras, and the mTagId and mTagName
 * getters read them back on every access, falling back to 0 and an empty string. onCreate sets the
 * title, follow state and listeners only when both values are present. The follow listener toggles
 * between the follow button and the followed icon from followTag's result, then reports the follow
 * to Segment.
 */
package com.melmenex.android.melmenex.tagshow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.databinding.ActivityTagShowBinding
import com.melmenex.android.melmenex.databinding.MergeTagShowContributionsBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.main_new.MainActivityShareListener
import com.segment.analytics.Analytics

import timber.log.Timber

class TagShowActivity : TagShowBaseActivity<ActivityTagShowBinding>() {

    companion object {
        private const val EXTRA_TAG_ID = "EXTRA_TAG_ID"
        private const val EXTRA_TAG_NAME = "EXTRA_TAG_NAME"

        @JvmStatic
        fun getNewIntent(context: Context?, tagId: Int, tagName: String): Intent {
            val intent = Intent(context, TagShowActivity::class.java)
            intent.putExtra(EXTRA_TAG_ID, tagId)
            intent.putExtra(EXTRA_TAG_NAME, tagName)
            return intent
        }
    }

    /**
     * Read from the intent on every access rather than cached; 0 means no id was supplied, and
     * onCreate then skips all setup.
     */
    override val mTagId: Int
        get() = intent.getIntExtra(EXTRA_TAG_ID, 0)
    /**
     * A missing extra becomes an empty string, so onCreate's isNotBlank check rejects it.
     */
    override val mTagName: String
        get() = intent.getStringExtra(EXTRA_TAG_NAME) ?: ""

    override val mBodyBinding: ViewTagShowBodyBinding
        get() = (binding as ActivityTagShowBinding).vwBody

    /**
     * Binds the merge layout against the activity's root view each time it is read, so each access
     * returns a new binding object over the same views.
     */
    override val mContributionBinding: MergeTagShowContributionsBinding
        get() = MergeTagShowContributionsBinding.bind((binding as ActivityTagShowBinding).rootView)

    override fun getViewBinding(): ActivityTagShowBinding = ActivityTagShowBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both conditions must hold. A 0 id or a blank name leaves the title empty and the buttons
        // without listeners. For example, tagId 12 with name "art" shows the title "#art".
        if (mTagId != 0 && mTagName.isNotBlank()) {
            (binding as ActivityTagShowBinding).apply {
                tvTitle.text = "#$mTagName"

                // Only the followed case is adjusted here; otherwise the layout's own visibilities
                // stand.
                if (AppPreferences.isHashtagFollowed(this@TagShowActivity, mTagName)) {
                    btnFollow.visibility = View.GONE
                    imgFollowedIcon.visibility = View.VISIBLE
                }
                // Both views share one listener, so tapping either one toggles the follow state.
                btnFollow.setOnClickListener(onClickFollowListener)
                imgFollowedIcon.setOnClickListener(onClickFollowListener)

                btnShare.setOnClickListener(onClickShareListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Any Exception from the analytics call is logged as a warning and not rethrown, so
        // onResume still completes.
        try {
            Analytics.with(this).screen(null, "Hashtag UGC", null, null)
        } catch (e: Exception) {
            Timber.w("Segment failed for event: Hashtag UGC")
        }
    }

    val onClickFollowListener = View.OnClickListener {
        // Reads the raw extra rather than mTagName, so a missing extra skips the whole handler
        // instead of following an empty name.
        val tagName = intent.getStringExtra(EXTRA_TAG_NAME)

        if (tagName != null) {
            // The result of followTag is taken as the new followed state and decides which of the
            // two views is visible.
            val followed = followTag(tagName)

            (binding as ActivityTagShowBinding).apply {
                btnFollow.visibility = if (followed) View.GONE else View.VISIBLE
                imgFollowedIcon.visibility = if (followed) View.VISIBLE else View.GONE
            }

            (mViewModel as TagShowViewModel).tag.value?.let {
                // The event fires only once the view model's tag has a value; a null tag skips
                // tracking, but the visibility change above still applies.
                Segment.tagFollowed(this, it)
            }
        }
    }

    /**
     * Created once with this activity and attached to btnShare in onCreate.
     */
    val onClickShareListener = MainActivityShareListener(this)
}
