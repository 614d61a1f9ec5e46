/*
 * Builds and binds the text-content row of a project timeline contribution. The companion create
 * inflates the row layout and looks up the chip, content body and footer views by id. It wraps
 * them into a ViewInterestFilterBinding and passes that to the private constructor, so create is
 * the only way to get an instance. bindView lets the base class bind the shared parts first, then
 * fills the body text view from the record's short HTML body.
 */
package com.melmenex.android.melmenex.projectshow.timeline

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.chip.Chip
import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.databinding.ViewRecordShowContentVideoBinding

import timber.log.Timber

class ProjectTimelineContributionViewHolderText private constructor(
    private val binding: ViewInterestFilterBinding,
    listener: ProjectTimelineAdapter.Listener,
    project: RecordProject,
    challenge: RecordChallenge,
    orderDateRaw: String
) : ProjectTimelineContributionViewHolder(binding, binding.chipRemoveFilter as Chip, binding.horizontalScrollView as ViewRecordShowContentVideoBinding, listener, project, challenge, orderDateRaw) {

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ProjectTimelineAdapter.Listener,
            project: RecordProject,
            challenge: RecordChallenge,
            orderDateRaw: String
        ): ProjectTimelineContributionViewHolderText {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(
                R.layout.list_item_project_timeline_contribution_content_text, parent, false
            )

            // Bind the child views by hand, reporting the first required view that is missing
            var missingId = R.id.chipPosition
            val chip = ViewBindings.findChildViewById<Chip>(view, R.id.chipPosition)
            if (chip != null) {
                // missingId is moved forward before each lookup, so when a lookup returns null the
                // exception names the view that was not found.
                missingId = R.id.vwContentBody
                val contentBody = ViewBindings.findChildViewById<View>(view, R.id.vwContentBody)
                if (contentBody != null) {
                    val contentBodyBinding = ListItemTeamMemberBinding.bindCard(contentBody)
                    val footer = ViewBindings.findChildViewById<View>(view, R.id.vwFooter)
                    if (footer != null) {
                        val footerBinding = ViewRecordShowContentVideoBinding.bind(footer)
                        val binding = ViewInterestFilterBinding(view as ConstraintLayout, chip, contentBodyBinding, footerBinding)
                        return ProjectTimelineContributionViewHolderText(binding, listener, project, challenge, orderDateRaw)
                    }
                    // Reached only when the footer lookup returned null after the content body was
                    // found.
                    missingId = R.id.vwFooter
                }
            }
            // getResourceName turns the id into its full resource name for the message, so a
            // layout without these views fails at creation rather than at bind time.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindView(item: Record) {
        // For any other record type the lambda logs, and its return leaves bindView early, so
        // nothing is bound and no exception is thrown.
        require(item is RecordDocument) {
            Timber.e("Record not of type RecordDocument")
            return
        }

        // The base class binds first; the body text set below is the only content this holder
        // adds.
        super.bindView(item)

        val binderReadable = (binding.chgrpInterests as ListItemTeamMemberBinding).vwDivider as TextView
        val bodyShort = item.body_short

        // The overload that takes flags exists from API 24, where 0 selects legacy mode; older
        // devices use the single-argument form.
        val html = if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(bodyShort, 0) else Html.fromHtml(bodyShort)
        // toString drops the spans and keeps plain text, and trim removes the blank lines that
        // block tags such as paragraphs leave at either end.
        binderReadable.text = html.toString().trim()
    }
}
