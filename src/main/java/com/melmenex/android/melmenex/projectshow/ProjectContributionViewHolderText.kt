/*
 * Builds and fills a list row for a text contribution. The companion create inflates the text row
 * layout, binds the body, footer and header included layouts in that order, and joins them in a
 * ViewUserCardBinding for the shared ProjectContributionViewHolder base. bindView lets the base
 * fill the shared parts, then renders the record's body_short as HTML into the body's text view; a
 * record that is not a RecordDocument is logged and its row is hidden.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.databinding.ListItemLoadStateBinding
import com.melmenex.android.melmenex.databinding.ListItemTeamMemberBinding
import com.melmenex.android.melmenex.databinding.ViewUserCardBinding

import timber.log.Timber

/**
 * The header binding comes from tvUsername and the footer binding from tvUserRole; the casts only
 * hold for a card binding built the way create builds it.
 */
class ProjectContributionViewHolderText(
    override val binding: ViewUserCardBinding,
    listener: ProjectContributionAdapterPaging.Listener
) : ProjectContributionViewHolder(
    binding, binding.tvUsername as ListItemCommentNewBinding, binding.tvUserRole as ListItemLoadStateBinding, listener
) {

    companion object {
        @JvmStatic
        fun create(
            group: ViewGroup,
            listener: ProjectContributionAdapterPaging.Listener
        ): ProjectContributionViewHolderText {
            val view = LayoutInflater.from(
                group.context
            ).inflate(R.layout.list_item_project_show_contribution_text, group, false)
            // The root is used for both root arguments of ViewUserCardBinding, so it must be a
            // ConstraintLayout.
            val layout = view as ConstraintLayout
            // Id of the included layout being looked up, reported if it is missing
            var missingId = R.id.vwBody
            // missingId is set just before each lookup, so whichever of vwBody, vwFooter or
            // vwHeader comes back null first is the one named in the exception.
            val bodyView: View? = ViewBindings.findChildViewById(view, R.id.vwBody)
            if (bodyView != null) {
                val body = ListItemTeamMemberBinding.bindCard(bodyView)
                missingId = R.id.vwFooter
                val footerView: View? = ViewBindings.findChildViewById(view, R.id.vwFooter)
                if (footerView != null) {
                    val footer = ListItemLoadStateBinding.bindHeartLayout(footerView)
                    missingId = R.id.vwHeader
                    val headerView: View? = ViewBindings.findChildViewById(view, R.id.vwHeader)
                    if (headerView != null) {
                        val header = ListItemCommentNewBinding.bindWithGuideline(headerView)
                        // The body binding is the third argument, which bindView later reads back
                        // as imgAvatar cast to ListItemTeamMemberBinding.
                        return ProjectContributionViewHolderText(
                            ViewUserCardBinding(layout, layout, body, footer, header),
                            listener
                        )
                    }
                }
            }
            // Any missing included layout ends here with a NullPointerException carrying its
            // resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindView(item: Record) {
        val record = item as Record
        // Only RecordDocument carries body_short; any other record is logged and its row set to
        // GONE.
        if (record is RecordDocument) {
            super.bindView(record)
            (binding.imgAvatar as ListItemTeamMemberBinding).run {
                // The view held in vwDivider must be a TextView or this cast throws.
                val divider = vwDivider as TextView
                // From API 24 the overload with FROM_HTML_MODE_LEGACY is used; older releases only
                // offer the one-argument form. A body_short of "<b>Hi</b>" shows as a bold "Hi"
                // either way.
                divider.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        record.body_short,
                        Html.FROM_HTML_MODE_LEGACY
                    ) else Html.fromHtml(record.body_short)
            }
        } else {
            Timber.e("Record not of type RecordDocument")
            binding.root.visibility = View.GONE
        }
    }
}
