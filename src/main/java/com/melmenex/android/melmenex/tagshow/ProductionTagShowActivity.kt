/*
 * Displays a hashtag screen for a production, identified by a tag id and name that getNewIntent
 * puts in the intent extras. onCreate first checks both extras. It then starts observing the view
 * model's tag, sets the title, reflects the stored follow state and attaches the follow, share and
 * overview listeners. The view bindings handed to the base class are derived from this activity's
 * own binding. onResume reports a screen view to Segment analytics.
 */
package com.melmenex.android.melmenex.tagshow

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.databinding.ActivityProductionTagShowBinding
import com.melmenex.android.melmenex.databinding.MergeTagShowContributionsBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.login.LoginActivityLambda3
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3
import com.melmenex.android.melmenex.util.glideLoad
import com.segment.analytics.Analytics

import timber.log.Timber

class ProductionTagShowActivity : TagShowBaseActivity<ActivityProductionTagShowBinding>() {

    /**
     * Read from the intent on every access; a missing extra becomes an empty string, which
     * onCreate treats as invalid.
     */
    override val mTagName: String
        get() = intent.getStringExtra("EXTRA_TAG_NAME").orEmpty()
    /**
     * 0 is both the default for a missing extra and the value onCreate rejects.
     */
    override val mTagId: Int
        get() = intent.getIntExtra("EXTRA_TAG_ID", 0)

    override fun getViewBinding(): ActivityProductionTagShowBinding = ActivityProductionTagShowBinding.inflate(layoutInflater)
    /**
     * Binds the merged contribution views from the root each time it is read, so every access
     * returns a new binding object.
     */
    override val mContributionBinding get() = MergeTagShowContributionsBinding.bind(binding.root)
    override val mBodyBinding: ViewTagShowBodyBinding get() = binding.vwBody

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no usable id or name, the screen gets no observer, title or listeners; it is not
        // closed here.
        if(mTagId == 0 || mTagName.isBlank()) return
        mViewModel.tag.observe(this, onLoadTag)
        with(binding) {
            // Example: a tag name "dance" is shown as "#dance".
            tvTitle.text = "#$mTagName"

            // Set follow button to in-active if already been followed
            if(AppPreferences.isHashtagFollowed(this@ProductionTagShowActivity, mTagName)) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, and disabling
                // it stops its clicks while the followed icon is shown.
                binding.btnFollow.visibility = View.INVISIBLE
                binding.btnFollow.isEnabled = false
                binding.imgFollowedIcon.visibility = View.VISIBLE
            }
            binding.btnFollow.setOnClickListener(onClickFollowListener)
            // Both views share one listener, so the tag can be acted on from either follow state.
            binding.imgFollowedIcon.setOnClickListener(onClickFollowListener)

            binding.btnShare.setOnClickListener(onClickShareListener)

            binding.btnOverview.setOnClickListener(onClickOverviewListener)
        }
    }

    // Set callback when tag returned
    private val onLoadTag = SearchActivityExternalSyntheticLambda3(this)

    // Follows or unfollows the tag and switches between the follow button and the followed icon
    private val onClickFollowListener = LoginActivityLambda3(this)

    // Shares the production
    private val onClickShareListener = DispatchingClickListener(this)

    private val onClickOverviewListener = LoginActivityOnClickListener(this)

    override fun onResume() {
        super.onResume()
        try {
            Analytics.with(this).screen(null, "Hashtag Production", null, null)
        } catch (e: Exception) {
            Timber.w("Segment failed for event: " + "Hashtag Production")
        }
    }

    companion object {
        @JvmStatic
        fun getNewIntent(context: Context?, tagId: Int, tagName: String, productionId: Int): Intent {
            return Intent(context, ProductionTagShowActivity::class.java).apply {
                // These keys must match the ones read by mTagId and mTagName.
                putExtra("EXTRA_TAG_ID", tagId)
                putExtra("EXTRA_TAG_NAME", tagName)
                putExtra("EXTRA_PRODUCTION_ID", productionId)
            }
        }
    }

}
