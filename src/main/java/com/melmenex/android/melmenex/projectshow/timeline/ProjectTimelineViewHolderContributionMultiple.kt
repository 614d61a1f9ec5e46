/*
 * Shows a timeline entry that groups several contributions to one record as a horizontal list that
 * snaps as it is swiped. bindView checks the UiModel, stores the contributions in mRecords, and
 * builds a fresh ProjectTimelineContributionAdapter on every bind. The holder's single snap
 * helper, layout manager and margin decoration are reused on rvOpenProjects across binds. On a
 * rebind the swipe-analytics scroll listener is swapped and the decoration is removed and
 * re-added, so neither piles up. The button, interest chip and card root get their click handlers
 * last, and the root opens ChallengeShowActivity for the record's id.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.melmenex.android.domain.entity.ProjectTimelineItemContribution
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.SnapOnScrollListener
import com.melmenex.android.melmenex.common.paging.UiModel
import com.melmenex.android.melmenex.common.recyclerview.InlinePlayerViewModel
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationHorizontal
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemDiscoverHashtagBinding
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener
import com.melmenex.android.melmenex.util.OnSnapPositionChangeListener
import com.melmenex.android.melmenex.Segment
import timber.log.Timber

class ProjectTimelineViewHolderContributionMultiple(
    val binding: ListItemDiscoverHashtagBinding,
    private val listener: ProjectTimelineAdapter.Listener,
    val project: RecordProject,
    val inlinePlayerViewModel: InlinePlayerViewModel,
    private val lifecycleOwner: LifecycleOwner
) : SimpleViewBindingHolder<UiModel>(binding) {
    /**
     * Replaced with a new instance on every bind, so it is only initialised once bindView passes
     * its checks.
     */
    lateinit var mRvAdapter: ProjectTimelineContributionAdapter
    /**
     * Set only when the contributions list is non-empty. An early return keeps the previous bind's
     * list.
     */
    var mRecords: List<Record>? = null
    /**
     * One helper per holder, attached again on each bind to the same RecyclerView.
     */
    val mRvSnapHelper: LinearSnapHelper = LinearSnapHelper()
    // The previous bind's swipe listener, removed on rebind so each swipe reports once.
    private var mSnapOnScrollListener: SnapOnScrollListener? = null
    /**
     * Adds an 8dp right margin between horizontal items. It is created once so that
     * removeItemDecoration can find and drop it before it is added again.
     */
    private val mRvMarginItemDecoration: MarginItemDecorationHorizontal =
        MarginItemDecorationHorizontal(
            rightMargin = AppUtilityFuns.dpToInt(binding.root.context, 8)
        )
    /**
     * Horizontal and not reversed. This one instance is reassigned on every bind rather than a new
     * manager being created each time.
     */
    private val mRvLayoutManager: LinearLayoutManager = LinearLayoutManager(
        binding.root.context,
        LinearLayoutManager.HORIZONTAL,
        false
    )

    override fun bindView(item: UiModel) {
        val uiModel = item as UiModel
        if (uiModel !is UiModel.Data<*>) {
            Timber.e("UiModel not of type Data")
            return
        }

        val data = uiModel.data
        if (data !is ProjectTimelineItemContribution) {
            Timber.e("Data not of type ProjectTimelineItemContribution")
            return
        }

        val records = data.contributions
        // An empty batch returns before any view is touched, so the holder keeps its previous
        // content.
        if (records.isEmpty()) {
            Timber.e("No contribution record to show")
            return
        } else {
            mRecords = records
        }

        val record = data.record
        // The interest supplies the colour resource and the call-to-action text used by the button
        // and the chip below.
        val recordInterest = Interest(record.interest)

        // Images
        (binding.lytContributionThree as ImageView).apply {
            AppUtilityFuns.glideLoad(this, record.cover_url_best)
        }

        // Category
        binding.tvOpenProjects.apply {
            // The category label is filled with the full items_count.
            text =
                context.getString(
                    R.string.label_timeline_category_contribution_multiple,
                    data.items_count
                )
        }

        // Title
        binding.tvTitle.text = record.title

        // ViewPager
        mRvAdapter = ProjectTimelineContributionAdapter(inlinePlayerViewModel, lifecycleOwner).apply {
            // Listener, project, challenge and order date are set on the adapter before
            // setDataList, so its items can use them once they are bound.
            this.listener = this@ProjectTimelineViewHolderContributionMultiple.listener
            this.project = this@ProjectTimelineViewHolderContributionMultiple.project
            this.challenge = record
            this.orderDateRaw = data.order_date_raw
            setDataList(records)
            this.notifyDataSetChanged()
        }

        (binding.rvOpenProjects as RecyclerView).apply {
            // Each bind builds a listener that captures this bind's record, so swipe events report
            // the challenge id and interest of the entry currently shown.
            val snapOnScrollListener =
                SnapOnScrollListener(
                    mRvSnapHelper,
                    SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    object : OnSnapPositionChangeListener {
                        override fun onSnapPositionChange(position: Int) {
                            Segment.trackEvent(
                                binding.root.context,
                                "Contribution Swiped in Batch",
                                mutableMapOf<String, Any?>(
                                    "project_id" to project.id,
                                    "project_title" to project.title,
                                    "project_type" to project.project_type,
                                    "challenge_id" to record.id,
                                    "challenge_type" to record.interest
                                ).also { properties ->
                                    Segment.addProductionProperties(
                                        properties,
                                        project.production
                                    )
                                }
                            )
                        }
                    }
                )
            mRvSnapHelper.attachToRecyclerView(this)
            mSnapOnScrollListener?.let { removeOnScrollListener(it) }
            mSnapOnScrollListener = snapOnScrollListener
            addOnScrollListener(snapOnScrollListener)
            // Removing first keeps exactly one margin decoration on the list however many times
            // the holder is rebound. Removing it when it is absent changes nothing.
            removeItemDecoration(mRvMarginItemDecoration)
            addItemDecoration(mRvMarginItemDecoration)
            layoutManager = mRvLayoutManager
            adapter = mRvAdapter
        }

        // Button
        (binding.btnViewAll as MaterialButton).apply {
            // Stroke, text, icon tint and ripple all take the same interest colour, so the button
            // matches the chip.
            setStrokeColorResource(recordInterest.color)
            setTextColor(ContextCompat.getColor(context, recordInterest.color))
            setIconTintResource(recordInterest.color)
            setRippleColorResource(recordInterest.color)
            // The count shown is items_count minus 3 with a leading "+ ". For example, items_count
            // 5 formats the label with 2.
            text =
                "+ ${context.getString(
                    R.string.label_timeline_category_contribution_multiple,
                    data.items_count - 3
                )}"
            setOnClickListener(AppUtilityFunsClickListener(this, record, data, this@ProjectTimelineViewHolderContributionMultiple))
        }

        // Parent
        (binding.lytParent as Chip).apply {
            // The chip's background colour and text both come from the interest.
            setChipBackgroundColorResource(recordInterest.color)
            setText(recordInterest.callToAction)
            setOnClickListener(AppUtilityFunsClickListener(this, recordInterest, record, this@ProjectTimelineViewHolderContributionMultiple))
        }

        // The order date is written into tvContributions.
        binding.tvContributions.text = data.order_date

        // The click handler reads the context from the clicked view, then opens the challenge
        // screen for data.record's id.
        binding.root.setOnClickListener {
            it.context.startActivity(ChallengeShowActivity.getNewIntent(it.context, record.id))
        }
    }
}
