/*
 * Builds and binds a list row for an open challenge on a project screen. `create` inflates the
 * layout, looks up each required child view in a fixed order and wraps them in a binding before
 * constructing the holder. `bindView` acts only on `RecordChallenge` items. It derives the accent
 * color, interest label and call-to-action text from an `Interest` built from the record's
 * interest. It also fills the text fields, shows or hides the resources chip by starter-pack
 * count, picks the bookmark icon by followed state, and attaches click listeners that each receive
 * the record. Records of any other type are not touched, so the views keep whatever they last
 * showed.
 */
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
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.Interest
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.databinding.ListItemProjectTimelineCommentBinding
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener
import com.melmenex.android.melmenex.onboarding.ExpandedTextFragmentClickListener
import com.melmenex.android.melmenex.profile.PublicProfileClickListener
import com.melmenex.android.melmenex.util.AppUtilityFunsClickListener

class ProjectChallengeOpenViewHolder(
    val binding: ListItemProjectTimelineCommentBinding,
    val listener: RecordCardListener,
    val project: RecordProject
) : SimpleViewBindingHolder<Record>(binding) {
    companion object {
        fun create(parent: ViewGroup, listener: RecordCardListener, project: RecordProject): ProjectChallengeOpenViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_project_show_challenge_open,
                parent,
                false
            )

            // bind the layout's views, failing on the first missing one
            var missingId = R.id.btnBookmark
            // `missingId` is reassigned just before each lookup, so when the nesting falls through
            // to the throw it holds the ID of the first view that came back null. For example, if
            // `btnBookmark` and `chipCallToAction` exist but `chipResources` does not, the message
            // names `chipResources`.
            val btnBookmark = ViewBindings.findChildViewById<ImageView>(view, R.id.btnBookmark)
            if (btnBookmark != null) {
                missingId = R.id.chipCallToAction
                val chipCallToAction = ViewBindings.findChildViewById<Chip>(view, R.id.chipCallToAction)
                if (chipCallToAction != null) {
                    missingId = R.id.chipResources
                    val chipResources = ViewBindings.findChildViewById<Chip>(view, R.id.chipResources)
                    if (chipResources != null) {
                        missingId = R.id.guidelineLeftMargin
                        val guidelineLeftMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineLeftMargin)
                        if (guidelineLeftMargin != null) {
                            missingId = R.id.guidelineRightMargin
                            val guidelineRightMargin = ViewBindings.findChildViewById<Guideline>(view, R.id.guidelineRightMargin)
                            if (guidelineRightMargin != null) {
                                missingId = R.id.lytColorLine
                                val lytColorLine = ViewBindings.findChildViewById<CardView>(view, R.id.lytColorLine)
                                if (lytColorLine != null) {
                                    // `inflate` with `attachToRoot` false returns the layout's own
                                    // root, so this cast depends on that root being a
                                    // `ConstraintLayout`. Any other root type throws
                                    // `ClassCastException` here instead of the missing-view error.
                                    val root = view as ConstraintLayout
                                    missingId = R.id.tvBody
                                    val tvBody = ViewBindings.findChildViewById<TextView>(view, R.id.tvBody)
                                    if (tvBody != null) {
                                        missingId = R.id.tvTimeLeft
                                        val tvTimeLeft = ViewBindings.findChildViewById<TextView>(view, R.id.tvTimeLeft)
                                        if (tvTimeLeft != null) {
                                            missingId = R.id.tvType
                                            val tvType = ViewBindings.findChildViewById<TextView>(view, R.id.tvType)
                                            if (tvType != null) {
                                                // The argument order has to match the binding
                                                // constructor's parameters. `root` fills both the
                                                // first slot and the slot after `lytColorLine`.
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
                                                // The holder only receives the `listener` and
                                                // `project` here and keeps them as properties; the
                                                // binding carries all view references.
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
            // `getResourceName` turns the numeric ID into its full resource name for the message.
            // This line is reached only when one of the lookups above returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindView(item: Record) {
        val record = item
        // The type check smart-casts `record` to `RecordChallenge`, which makes `interest`,
        // `closed_to_go`, `starter_pack_count` and `followed` readable below.
        if(record is RecordChallenge) {
            // `interest.color` is used as a color resource ID by both the card and the chip below,
            // so the line and the button always share one color.
            val interest = Interest(record.interest)

            // set card color
            val cvColorLine = binding.lytColorLine as CardView
            // `ContextCompat.getColor` resolves the resource ID into an actual color value using
            // the card's own context.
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
            // `closed_to_go` is shown exactly as the record provides it, with no formatting
            // applied here.
            tvDate.text = record.closed_to_go

            // set title
            binding.tvCommentBody.text = record.title

            // set cta label and onclick
            val btnViewAll = binding.btnViewAll as Chip
            btnViewAll.setChipBackgroundColorResource(interest.color)
            btnViewAll.setText(interest.callToAction)
            // `isAllCaps` forces upper-case display whatever case the call-to-action text has.
            btnViewAll.isAllCaps = true
            // The listener gets both the record and this holder.
            btnViewAll.setOnClickListener(ExpandedTextFragmentClickListener(record, this))

            val tvType = binding.tvType as Chip
            // `starter_pack_count` fills the format argument of the `num_challenge_resources`
            // string.
            tvType.text = tvType.context.getString(R.string.num_challenge_resources, record.starter_pack_count)
            tvType.setOnClickListener(LoginActivityOnClickListener(record))
            // A count of 0 uses `GONE`, so the chip takes no layout space. Any other value shows
            // it. Visibility is set on every bind, so a recycled row does not keep an earlier
            // state.
            tvType.visibility = if(record.starter_pack_count == 0) View.GONE else View.VISIBLE

            val imgAvatar = binding.imgAvatar

            // Both branches set an image, so a recycled row never keeps the previous record's
            // bookmark icon.
            if(record.followed) {
                imgAvatar.setImageResource(R.drawable.drawable_bookmark_circle)
            } else {
                imgAvatar.setImageResource(R.drawable.drawable_bookmark_circle_white)
            }

            // This listener is handed the holder, the whole binding and the record, so it can
            // reach any view of the row.
            binding.imgAvatar.setOnClickListener(AppUtilityFunsClickListener(this, binding, record))

            val vwUser = binding.vwGuidelineAvatar as ConstraintLayout
            // The user area's click listener receives only the record.
            vwUser.setOnClickListener(PublicProfileClickListener(record))
        }
    }
}
