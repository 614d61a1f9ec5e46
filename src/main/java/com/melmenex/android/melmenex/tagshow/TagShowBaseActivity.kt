package com.melmenex.android.melmenex.tagshow

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.domain.entity.TagPreview
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.MergeTagShowContributionsBinding
import com.melmenex.android.melmenex.databinding.ViewTagShowBodyBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Subclasses supply the tag id, name and the two bindings; onCreate reads all of them, so they
 * must be ready by then.
 */
abstract class TagShowBaseActivity<VB : ViewBinding>
    : DaggerVmVbBaseActivity<TagShowViewModel, VB>(TagShowViewModel::class) {

    protected abstract val mTagId: Int
    protected abstract val mTagName: String
    abstract val mContributionBinding: MergeTagShowContributionsBinding
    abstract val mBodyBinding: ViewTagShowBodyBinding

    lateinit var mOpenProjectAdapter: TagOpenProjectAdapter
    lateinit var mContributionsAdapter: TagContributionAdapter

    private val mOpenProjectLayoutManager =
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    private val mContributionsLayoutManager =
        GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

    var mContributionsJob: Job? = null

    private val mScreen: Segment.Screen
        get() = if (this is ProductionTagShowActivity) Segment.Screen.PRODUCTION_SHOW_PAGE else Segment.Screen.UGC_SHOW_PAGE

    /**
     * Toggles the follow state and returns the new state, true when the tag is now followed. A
     * blank hashtag leaves preferences untouched but still shows the toast and returns the flipped
     * value.
     */
    protected fun followTag(hashtag: String): Boolean {
        var following = AppPreferences.isHashtagFollowed(this, hashtag)

        if (following) {
            if (!hashtag.isBlank()) {
                val followedHashtags = AppPreferences.getHashtagsFollowed(this).toMutableList()
                followedHashtags.remove(hashtag)
                AppPreferences.setHashtagsFollowed(this, followedHashtags)
            }
        } else {
            if (!hashtag.isBlank()) {
                val followedHashtags = AppPreferences.getHashtagsFollowed(this).toMutableList()
                if (!followedHashtags.contains(hashtag)) {
                    // Inserted at index 0 so the most recently followed tag comes first; the
                    // contains check keeps the list free of duplicates.
                    followedHashtags.add(0, hashtag)
                    AppPreferences.setHashtagsFollowed(this, followedHashtags)
                }
            }
        }

        // The message uses the state from before the toggle: a tag that was followed reports
        // "unfollowed".
        Toast.makeText(
            this,
            if (following) R.string.toast_tag_unfollowed else R.string.toast_tag_followed,
            Toast.LENGTH_SHORT
        ).show()

        return !following
    }

    fun shareTag(url: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.label_share_with)))

        (mViewModel.tag.value)?.let {
            // Only tracked once the tag has loaded; before that the share sheet still opens but no
            // event is sent.
            val segmentProperties = mutableMapOf<String, Any?>(
                "tag_name" to it.text
            )

            Segment.addTagType(segmentProperties, it)
            Segment.addProductionProperties(segmentProperties, it.production)
            Segment.trackEvent(this, "Tag Shared", segmentProperties)
        }
    }

    override fun onBackPressed() {
        // The event is sent after the default back handling has run.
        super.onBackPressed()

        (mViewModel.tag.value)?.let {
            val segmentProperties = mutableMapOf<String, Any?>(
                "tag_name" to it.text
            )

            Segment.addTagType(segmentProperties, it)
            Segment.addProductionProperties(segmentProperties, it.production)
            Segment.trackEvent(this, "Tag Show Back Button Tapped", segmentProperties)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no id or name nothing is observed, so no tag, preview or contributions are ever
        // requested.
        if (mTagId == 0 || mTagName.isBlank()) {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }

        // These must be set before the first read of mViewModel.tag, because that read starts the
        // fetch using tagId.
        mViewModel.tagId = mTagId
        mViewModel.tagName = mTagName
        mViewModel.tag.observe(this, onLoadTag)
        (mBodyBinding.tvViewAll as TextView).setOnClickListener(onClickViewAllListener)
    }

    /**
     * A null tag hides the production section. Each non-null tag builds a new open-projects
     * adapter.
     */
    private val onLoadTag: Observer<Tag?> =
        Observer { tag ->
            if (tag == null) {
                mBodyBinding.lyProduction.visibility = View.GONE
                return@Observer
            }

            mBodyBinding.lyProduction.visibility = View.VISIBLE
            mBodyBinding.tvTagName.text = tag.text
            mBodyBinding.tvCommunityCount.text = tag.contribution_count.toString()

            // Open projects list
            mOpenProjectAdapter = TagOpenProjectAdapter(tag, mScreen)
            mBodyBinding.rvRecommended.adapter = mOpenProjectAdapter
            mBodyBinding.rvRecommended.layoutManager = mOpenProjectLayoutManager
            mOpenProjectLayoutManager.offsetChildrenHorizontal(
                resources.getDimensionPixelSize(R.dimen.padding_half)
            )
            mBodyBinding.rvRecommended.addItemDecoration(
                TagOpenProjectItemDecoration(
                    horizontalScrollOffset = resources.getDimensionPixelSize(R.dimen.dimen6)
                )
            )
            // The preview is first read here, so its request starts only after the tag has
            // arrived.
            mViewModel.mTagPreview.observe(this, onLoadTagPreview)
        }

    private val onLoadTagPreview: Observer<TagPreview?> =
        Observer { tagPreview ->
            if (tagPreview == null) return@Observer

            // A null preview returns early and leaves the header as it was.
            mContributionBinding.lyContributionsHeader.visibility = View.VISIBLE
            mContributionBinding.tvPostCount.text = tagPreview.contribution_count.toString()

            // Contributions pagination
            mContributionsAdapter = TagContributionAdapter(mViewModel.tag.value!!, mScreen)
            mContributionBinding.rvContributions.adapter = mContributionsAdapter
            mContributionBinding.rvContributions.layoutManager = mContributionsLayoutManager
            // Span sizes come from the adapter, so an item can take more than one of the 3
            // columns.
            mContributionsLayoutManager.spanSizeLookup = mContributionsAdapter.mSpanSizeLookup
            // Contributions are observed only after the adapter above exists, since each page is
            // submitted to it.
            mViewModel.tagContributions.observe(this, onLoadContributions)
        }

    private val onLoadContributions: Observer<PagingData<Record>> =
        Observer { contributions ->
            lifecycleScope.launch {
                // submitData suspends while this generation is collected, so it runs in a
                // coroutine tied to the activity lifecycle.
                loadContributions(contributions)
            }
        }

    suspend fun loadContributions(contributions: PagingData<Record>) =
        mContributionsAdapter.submitData(contributions)

    private val onClickViewAllListener: View.OnClickListener =
        View.OnClickListener {
            startActivity(Intent(this, TagProjectListActivity::class.java)
                .putExtra("EXTRA_TAG_ID", mTagId).putExtra("EXTRA_TAG_NAME", mTagName))
        }

}
