/*
 * Shows a tag's projects in open and completed tabs under a "#tag" title. onCreate passes the
 * intent's tag id and name to TagShowViewModel, observes its tag and wires the tab adapter to the
 * ViewPager; setTabCountLabel adds a small raised count to a tab found by its fragment class.
 */
package com.melmenex.android.melmenex.tagshow

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.melmenex.android.domain.entity.Tag
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.ActivityTagProjectsListBinding
import com.melmenex.android.melmenex.recordshow.RecordShowObserver
import com.segment.analytics.Analytics

import kotlin.reflect.KClass

import timber.log.Timber

class TagProjectListActivity : DaggerVmVbBaseActivity<TagShowViewModel, ActivityTagProjectsListBinding>(TagShowViewModel::class) {

    override fun getViewBinding(): ActivityTagProjectsListBinding {
        return ActivityTagProjectsListBinding.inflate(layoutInflater)
    }
    /**
     * Null values are skipped; otherwise the title becomes the tag text after a hash sign, so
     * "travel" shows "#travel".
     */
    private val onLoadTag = Observer<Tag?> {
        it ?: return@Observer
        val binding = this.binding
        binding.tvTitle.text = "#${it.text}"
    }
    lateinit var tabAdapter: TagProjectListTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id extra reads as 0 and a missing name as blank; either stops setup after the
        // toast, leaving the ViewModel, observers and tabs unset.
        val tagId = intent.getIntExtra("EXTRA_TAG_ID", 0)
        val tagName = intent.getStringExtra("EXTRA_TAG_NAME") ?: ""

        if (tagId == 0 || tagName.isBlank()) {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }

        mViewModel.tagId = tagId
        mViewModel.tagName = tagName
        mViewModel.tag.observe(this, onLoadTag)

        val binding = this.binding
        // tabAdapter is lateinit and set only here, so setTabCountLabel must not run unless
        // onCreate got this far.
        tabAdapter = TagProjectListTabAdapter(supportFragmentManager)
        binding.vwpgTabContent.adapter = tabAdapter
        // Tabs are created in fragment-list order, so a fragment's list index is its tab index,
        // which setTabCountLabel relies on.
        binding.tabLayout.setupWithViewPager(binding.vwpgTabContent)
        // The tag's open and closed project counts label the two tabs.
        mViewModel.tag.observe(this, RecordShowObserver(this))
    }

    override fun onResume() {
        super.onResume()
        try {
            Analytics.with(this).screen("Hashtag All Projects")
        } catch (e: Exception) {
            Timber.w("Segment failed for event: Hashtag All Projects")
        }
    }
    fun setTabCountLabel(tabFragment: KClass<*>, count:Int){
        val index = tabAdapter.fragmentList.indexOfFirst { it::class == tabFragment }
        if (index < 0) {
            Timber.e( "Failed to update tab count. Could not find TabFragment of type $tabFragment")
            return
        }
        val tab = (binding as ActivityTagProjectsListBinding).tabLayout.getTabAt(index)
        if (tab == null) {
            Timber.e("Failed to update tab count. Tab at index $index is null")
            return
        }
        var titleStr: CharSequence = tabAdapter.fragmentList[index].title
        // A count of zero or less leaves the plain title, which also clears any count shown
        // before.
        if (count > 0) {
            // Counts above 999 are truncated to thousands: 1500 shows "1k" and 12345 shows "12k",
            // while 999 stays "999".
            val countStr = if (count > 999) {
                val k = count / 1000
                "${k}k"
            } else "$count"
            val spannableStr = SpannableStringBuilder("$titleStr $countStr")
            // Both spans cover only the count after the space: title "Open" (length 4) with count
            // "12" spans indices 5 to 7.
            spannableStr.setSpan(SuperscriptSpan(), titleStr.length + 1, titleStr.length + countStr.length + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStr.setSpan(RelativeSizeSpan(0.6f), titleStr.length + 1, titleStr.length + countStr.length + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
            titleStr = spannableStr
        }
        tab.text = titleStr
    }
}
