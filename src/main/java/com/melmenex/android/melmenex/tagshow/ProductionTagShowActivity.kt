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
import com.melmenex.android.melmenex.util.glideLoad
import com.segment.analytics.Analytics

import timber.log.Timber

class ProductionTagShowActivity : TagShowBaseActivity<ActivityProductionTagShowBinding>() {

    override val mTagName: String
        get() = intent.getStringExtra("EXTRA_TAG_NAME").orEmpty()
    override val mTagId: Int
        get() = intent.getIntExtra("EXTRA_TAG_ID", 0)

    override fun getViewBinding(): ActivityProductionTagShowBinding = ActivityProductionTagShowBinding.inflate(layoutInflater)
    override val mContributionBinding get() = MergeTagShowContributionsBinding.bind(binding.root)
    override val mBodyBinding: ViewTagShowBodyBinding get() = binding.vwBody

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(mTagId == 0 || mTagName.isBlank()) return
        mViewModel.tag.observe(this, onLoadTag)
        with(binding) {
            tvTitle.text = "#$mTagName"

            // Set follow button to in-active if already been followed
            if(AppPreferences.isHashtagFollowed(this@ProductionTagShowActivity, mTagName)) {
                binding.btnFollow.visibility = View.INVISIBLE
                binding.btnFollow.isEnabled = false
                binding.imgFollowedIcon.visibility = View.VISIBLE
            }
            binding.btnFollow.setOnClickListener(onClickFollowListener)
            binding.imgFollowedIcon.setOnClickListener(onClickFollowListener)

            binding.btnShare.setOnClickListener(onClickShareListener)

            binding.btnOverview.setOnClickListener(onClickOverviewListener)
        }
    }

    // Set callback when tag returned
    private val onLoadTag = Observer<Tag?> {tag ->
        tag?.production?.let { production ->
            binding.tvProductionTitle.text = production.title
            binding.tvProductionDescription.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(production.body, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(production.body)
            }
            glideLoad(binding.imgCover, production.cover_url_best)
        }
    }

    // Switch between the follow button and the followed icon
    private val onClickFollowListener = View.OnClickListener {
        val followed = binding.imgFollowedIcon.visibility == View.VISIBLE
        binding.btnFollow.visibility = if (followed) View.VISIBLE else View.INVISIBLE
        binding.btnFollow.isEnabled = followed
        binding.imgFollowedIcon.visibility = if (followed) View.INVISIBLE else View.VISIBLE
    }

    // Share the hashtag as plain text
    private val onClickShareListener = View.OnClickListener {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "#$mTagName")
        }
        startActivity(Intent.createChooser(shareIntent, null))
    }

    private val onClickOverviewListener = View.OnClickListener {
        ProductionTagOverviewFragment().showNow(supportFragmentManager, null)
    }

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
                putExtra("EXTRA_TAG_ID", tagId)
                putExtra("EXTRA_TAG_NAME", tagName)
                putExtra("EXTRA_PRODUCTION_ID", productionId)
            }
        }
    }

}
