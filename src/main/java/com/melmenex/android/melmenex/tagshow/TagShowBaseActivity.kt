/*
 * Base activity for a tag's screen that feeds the tag id and name supplied by a subclass into
 * TagShowViewModel, then observes the loaded tag. Subclasses provide the view bindings; this class
 * owns the two adapters and layout managers the lists use. Following or unfollowing a tag updates
 * a list kept in AppPreferences and shows a toast. Sharing and the back button each send a Segment
 * event built from the loaded tag. Id and name must be valid and assigned in onCreate before `tag`
 * is first read, because reading it starts the load.
 */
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
import com.melmenex.android.melmenex.login.DispatchingClickListener
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda3
import com.melmenex.android.melmenex.search.SearchActivityExternalSyntheticLambda4
import com.melmenex.android.melmenex.search.SearchActivityObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class TagShowBaseActivity<VB : ViewBinding>
    : DaggerVmVbBaseActivity<TagShowViewModel, VB>(TagShowViewModel::class) {

    protected abstract val mTagId: Int
    protected abstract val mTagName: String
    abstract val mContributionBinding: MergeTagShowContributionsBinding
    abstract val mBodyBinding: ViewTagShowBodyBinding

    lateinit var mOpenProjectAdapter: TagOpenProjectAdapter
    lateinit var mContributionsAdapter: TagContributionAdapter

    /**
     * One horizontal row for open projects, and below it a vertical grid three columns wide for
     * contributions.
     */
    val mOpenProjectLayoutManager =
        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    val mContributionsLayoutManager =
        GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

    var mContributionsJob: Job? = null

    /**
     * Toggles whether the tag is followed and returns the new state. For example, an unfollowed
     * "art" is put at the front of the stored list, the "followed" toast is shown and true is
     * returned. A blank hashtag leaves preferences unchanged but still shows a toast and returns
     * the toggled value.
     */
    fun followTag(hashtag: String): Boolean {
        // Read once before any change, so the toast and the return value both reflect the state
        // before the toggle.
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
                // Guards against storing the same hashtag twice.
                if (!followedHashtags.contains(hashtag)) {
                    followedHashtags.add(0, hashtag)
                    AppPreferences.setHashtagsFollowed(this, followedHashtags)
                }
            }
        }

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
            val segmentProperties = mutableMapOf<String, Any?>(
                "tag_name" to it.text
            )

            Segment.addTagType(segmentProperties, it)
            Segment.addProductionProperties(segmentProperties, it.production)
            Segment.trackEvent(this, "Tag Shared", segmentProperties)
        }
    }

    override fun onBackPressed() {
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

        // Without a valid id and name there is nothing to load. The activity stays open with no
        // observers and only a toast is shown.
        if (mTagId == 0 || mTagName.isBlank()) {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }

        // Must come before the observe call below: reading `tag` runs the lazy initializer, which
        // loads the tag using tagId.
        mViewModel.tagId = mTagId
        mViewModel.tagName = mTagName
        mViewModel.tag.observe(this, onLoadTag)
        (mBodyBinding.tvViewAll as TextView).setOnClickListener(onClickViewAllListener)
    }

    private val onLoadTag = SearchActivityExternalSyntheticLambda4(this)

    val onLoadTagPreview = SearchActivityExternalSyntheticLambda3(this)

    val onLoadContributions = SearchActivityObserver(this)

    private val onClickViewAllListener: View.OnClickListener = DispatchingClickListener(this)

}
