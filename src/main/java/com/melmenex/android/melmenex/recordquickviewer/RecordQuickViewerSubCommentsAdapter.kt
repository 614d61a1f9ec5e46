/*
 * Pages the replies under a comment into list rows, binding each row's views by hand and wiring
 * heart and reply actions. onCreateViewHolder inflates the row layout, looks up its nine child
 * views one by one and wraps them in a BottomsheetRemixesBinding inside a holder that also carries
 * the adapter's view model, reply callback, theme flag and screen. onBindViewHolder fills the
 * avatar, name, HTML body and timestamp, then splits on authorship: the user's own replies show a
 * fixed heart and count, while others' replies get a tap that calls toggleCommentHeart and a
 * display set by the holder's updateHeartStateAndCount. The diff callback keys rows by comment id.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.BottomsheetRemixesBinding
import com.melmenex.android.melmenex.util.getFormattedCount
import com.melmenex.android.melmenex.util.getTimeStampForComments
import com.melmenex.android.melmenex.util.AppUtilityFuns

class RecordQuickViewerSubCommentsAdapter(
    val commentViewModel: CommentViewModel,
    val onReplyClicked: (Comment) -> Unit,
    val isLightThemed: Boolean = false,
    val screen: Segment.Screen? = null
) :
    PagingDataAdapter<Comment, RecyclerView.ViewHolder>(RecordQuickViewerSubCommentsDiffCallback) {

    /**
     * Only holders of the sub-comments type are bound, and a null item from the pager leaves the
     * row as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordQuickViewerSubCommentsViewHolder) {
            getItem(position)?.let {
                // The holder keeps the bound comment so it can be read later from the holder
                // itself.
                holder.mComment = it
                val userId = it.user_id
                // A reply counts as the user's own when its user_id equals the id of the user
                // stored in AppPreferences.
                val isOwnComment = userId == AppPreferences.getUser(holder.itemView.context).id
                with(holder.binding) {
                    // The light theme only swaps the row background to white and retints text and
                    // icons; layout and content are the same in both themes.
                    if (holder.isLightThemed) {
                        holder.binding.root.background = ColorDrawable(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.white
                            )
                        )
                        (holder.binding.rvResources as TextView).setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.primary_text)
                        )
                        holder.binding.tvRemixCount.setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.primary_text)
                        )
                        (holder.binding.groupResources as ImageView).setColorFilter(
                            ContextCompat.getColor(holder.itemView.context, R.color.davy)
                        )
                        (holder.binding.tvResourceTitle as TextView).setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.davy)
                        )
                    }
                    AppUtilityFuns.initUserAvatar(rvRemixes as ImageView, it.user_id, it.image_url, holder.screen)
                    (rvResources as TextView).text = it.username

                    // The flagged fromHtml overload exists from API 24 (N); older devices use the
                    // single-argument form, which behaves like FROM_HTML_MODE_LEGACY.
                    val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(it.body, Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(it.body)

                    // trim drops leading and trailing whitespace, such as the newlines fromHtml
                    // adds after a closing paragraph.
                    tvRemixCount.text = text.trim()
                    tvRemixTitle.text = getTimeStampForComments(it.created_at)

                    // For the user's own reply the click listener is removed, so a recycled row
                    // cannot keep another reply's toggle; the outline heart is shown and the
                    // hearted flag is not consulted, tinted dimmed in light theme and davy
                    // otherwise.
                    if (isOwnComment) {
                        (btnRemix as ImageView).setOnClickListener(null)
                        (btnRemix as ImageView).setImageResource(R.drawable.ic_heart_white)
                        if (holder.isLightThemed) {
                            (btnRemix as ImageView).setColorFilter(
                                ContextCompat.getColor(holder.itemView.context, R.color.dimmed)
                            )
                        }
                        else {
                            (btnRemix as ImageView).setColorFilter(
                                ContextCompat.getColor(holder.itemView.context, R.color.davy)
                            )
                        }
                        // A count of zero hides the label; for example hearts_count 3 makes it
                        // visible with getFormattedCount(3).
                        if (it.hearts_count == 0) {
                            tvResourceCount.visibility = View.GONE
                        } else {
                            tvResourceCount.visibility = View.VISIBLE
                            tvResourceCount.text = getFormattedCount(it.hearts_count)
                        }
                    } else {
                        (btnRemix as ImageView).setOnClickListener { _ ->
                            // The reply list reloads once the heart is sent, showing the new state.
                            holder.commentViewModel.toggleCommentHeart(it)
                        }
                        // Others' replies get the filled or outline heart and the count from the
                        // holder, keeping that logic in one place.
                        holder.updateHeartStateAndCount(it.hearted, it.hearts_count)
                    }

                    (tvResourceTitle as TextView).setOnClickListener { _ ->
                        onReplyClicked(it)
                    }
                }
            }
        }
    }

    /**
     * Each lookup runs only if the one before succeeded, and missingId is moved forward before
     * each lookup, so it always names the first view that was not found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_record_quick_viewer_sub_comments, parent, false)
        // Binds the child views by hand; the first one missing is reported by its resource name
        var missingId = R.id.groupReply
        val groupReply = ViewBindings.findChildViewById<Group>(view, R.id.groupReply)
        if (groupReply != null) {
            missingId = R.id.imgHeart
            val imgHeart = ViewBindings.findChildViewById<ImageView>(view, R.id.imgHeart)
            if (imgHeart != null) {
                missingId = R.id.imgReply
                val imgReply = ViewBindings.findChildViewById<ImageView>(view, R.id.imgReply)
                if (imgReply != null) {
                    missingId = R.id.imgUser
                    val imgUser = ViewBindings.findChildViewById<ImageView>(view, R.id.imgUser)
                    if (imgUser != null) {
                        missingId = R.id.tvCommentBody
                        val tvCommentBody = ViewBindings.findChildViewById<TextView>(view, R.id.tvCommentBody)
                        if (tvCommentBody != null) {
                            missingId = R.id.tvDate
                            val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tvDate)
                            if (tvDate != null) {
                                missingId = R.id.tvHeartCount
                                val tvHeartCount = ViewBindings.findChildViewById<TextView>(view, R.id.tvHeartCount)
                                if (tvHeartCount != null) {
                                    missingId = R.id.tvReply
                                    val tvReply = ViewBindings.findChildViewById<TextView>(view, R.id.tvReply)
                                    if (tvReply != null) {
                                        missingId = R.id.tvUsername
                                        val tvUsername = ViewBindings.findChildViewById<TextView>(view, R.id.tvUsername)
                                        if (tvUsername != null) {
                                            // The root must be a ConstraintLayout, and the nine
                                            // found views are passed in the constructor's
                                            // positional order.
                                            val binding = BottomsheetRemixesBinding(
                                                view as ConstraintLayout,
                                                groupReply,
                                                imgHeart,
                                                imgReply,
                                                imgUser,
                                                tvCommentBody,
                                                tvDate,
                                                tvHeartCount,
                                                tvReply,
                                                tvUsername
                                            )
                                            // The holder receives the adapter's own constructor
                                            // values, which is why the bind code reads the theme
                                            // flag, view model and screen from the holder.
                                            return RecordQuickViewerSubCommentsViewHolder(
                                                binding,
                                                commentViewModel,
                                                onReplyClicked,
                                                isLightThemed,
                                                screen
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if groupReply and imgHeart are
        // found but imgReply is not, the message names the imgReply resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Contents count as equal when id, body and heart state match, so a comment whose body or
     * hearts change under the same id is rebound by a diff.
     */
    object RecordQuickViewerSubCommentsDiffCallback : DiffUtil.ItemCallback<Comment>() {
        /**
         * Identity is the comment id alone, so a reply keeps its row position across reloads even
         * when its body or hearts change.
         */
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            // Changes in any other field, such as username or created_at, do not by themselves
            // cause a row to be rebound.
            return oldItem.id == newItem.id &&
                oldItem.body == newItem.body &&
                oldItem.hearted == newItem.hearted &&
                oldItem.hearts_count == newItem.hearts_count
        }
    }
}
