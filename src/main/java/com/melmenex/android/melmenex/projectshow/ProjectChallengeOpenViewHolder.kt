package com.melmenex.android.melmenex.projectshow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.google.common.collect.Lists
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding

/**
 * Binds an open-challenge card. Only RecordChallenge items are bound; any other record leaves the
 * views exactly as the previous bind left them.
 */
class ProjectChallengeOpenViewHolder(
    val binding: ListItemProjectTimelineCommentBinding,
    val listener: RecordCardListener,
    val project: RecordProject
) : SimpleViewBindingHolder<Record>(binding) {
    companion object {
        /**
         * Inflates without attaching, since RecyclerView attaches holders itself. Each required
         * view is looked up in turn, and a missing one raises a NullPointerException naming that
         * view's resource.
         */
        fun create(parent: ViewGroup, listener: RecordCardListener, project: RecordProject): ProjectChallengeOpenViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_project_show_challenge_open,
                parent,
                false
            )

            // bind the layout's views, failing on the first missing one
            var missingId = R.id.btnBookmark
            val btnBookmark = Lists.findChildViewById(view, R.id.btnBookmark) as ImageView?
            if (btnBookmark != null) {
                missingId = R.id.chipCallToAction
                val chipCallToAction = Lists.findChildViewById(view, R.id.chipCallToAction) as Chip?
                if (chipCallToAction != null) {
                    missingId = R.id.chipResources
                    val chipResources = Lists.findChildViewById(view, R.id.chipResources) as Chip?
                    if (chipResources != null) {
                        missingId = R.id.guidelineLeftMargin
                        val guidelineLeftMargin = Lists.findChildViewById(view, R.id.guidelineLeftMargin) as Guideline?
                        if (guidelineLeftMargin != null) {
                            missingId = R.id.guidelineRightMargin
                            val guidelineRightMargin = Lists.findChildViewById(view, R.id.guidelineRightMargin) as Guideline?
                            if (guidelineRightMargin != null) {
                                missingId = R.id.lytColorLine
                                val lytColorLine = Lists.findChildViewById(view, R.id.lytColorLine) as CardView?
                                if (lytColorLine != null) {
                                    // The inflated root must be a ConstraintLayout or this cast
                                    // throws. It fills both the root slot and a child slot of the
                                    // binding.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.tvBody
                                    val tvBody = Lists.findChildViewById(view, R.id.tvBody) as TextView?
                                    if (tvBody != null) {
                                        missingId = R.id.tvTimeLeft
                                        val tvTimeLeft = Lists.findChildViewById(view, R.id.tvTimeLeft) as TextView?
                                        if (tvTimeLeft != null) {
                                            missingId = R.id.tvType
                                            val tvType = Lists.findChildViewById(view, R.id.tvType) as TextView?
                                            if (tvType != null) {
                                                val binding = ListItemProjectTimelineCommentBinding(
                                                    root,
                                                    btnBookmark,
                                                    chipCallToAction,
                                                    chipResources,
                                                    guidelineLeftMargin,
                                                    guidelineRightMargin,
                                                    lytColorLine,
                                                    root,
                                                    tvBody,
                                                    tvTimeLeft,
                                                    tvType
                                                )
                                                return ProjectChallengeOpenViewHolder(binding, listener, project)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // missingId is set before every lookup, so it holds the id of the first view that was
            // not found.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindView(item: Record) {
        val record = item
        if(record is RecordChallenge) {
            val interest = Interest(record.interest)

            // set card color
            val cvColorLine = binding.lytColorLine as CardView
            cvColorLine.setCardBackgroundColor(
                ContextCompat.getColor(
                    cvColorLine.context,
                    interest.color
                )
            )

            // set interest name
            val tvDescription = binding.tvDescription as TextView
            tvDescription.text = interest.name

            // set time left
            val tvDate = binding.tvDate
            // The time-left text is shown exactly as the record supplies it.
            tvDate.text = record.closed_to_go

            // set title
            binding.tvCommentBody.text = record.title

            // set cta label and onclick
            val btnViewAll = binding.btnViewAll as Chip
            // Uses the same interest colour resource as the colour line, so the call-to-action
            // chip matches the card accent.
            btnViewAll.setChipBackgroundColorResource(interest.color)
            btnViewAll.text = interest.callToAction
            btnViewAll.isAllCaps = true
            // Click listeners are replaced on every bind so a recycled holder reports the record
            // it now shows, not an earlier one.
            btnViewAll.setOnClickListener {
                listener.onClickSubmit(record)
            }

            val tvType = binding.tvType as Chip
            tvType.text = tvType.context.getString(R.string.num_challenge_resources, record.starter_pack_count)
            tvType.setOnClickListener {
                listener.onClickResources(record)
            }
            // The resources chip is hidden when the starter pack count is zero; its text is still
            // set either way.
            tvType.visibility = if(record.starter_pack_count == 0) View.GONE else View.VISIBLE

            val imgAvatar = binding.imgAvatar

            // The filled icon marks a followed challenge and the white one marks an unfollowed
            // one. Both branches set an icon so a recycled view never keeps a stale state.
            if(record.followed) {
                imgAvatar.setImageResource(R.drawable.drawable_bookmark_circle)
            } else {
                imgAvatar.setImageResource(R.drawable.drawable_bookmark_circle_white)
            }

            binding.imgAvatar.setOnClickListener {
                listener.onClickBookmark(record, binding)
            }

            val vwUser = binding.vwGuidelineAvatar as ConstraintLayout
            vwUser.setOnClickListener {
                listener.onClickUser(record)
            }
        }
    }
}
