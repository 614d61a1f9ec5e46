/*
 * Holds one comment row's views and the per-row state that the adapter sets on bind: the current
 * comment, a reply job slot, and the nested replies' layout manager and adapter. It also renders
 * the reply-count label and the heart icon and count, which the adapter calls during bind. Two
 * observers are built once per holder, with the holder itself passed in.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.databinding.ViewFeaturedRecordContentTextBinding
import com.melmenex.android.melmenex.login.ObserverDispatcher
import com.melmenex.android.melmenex.recordshow.RecordShowObserver
import com.melmenex.android.melmenex.util.AppUtilityFuns
import kotlinx.coroutines.Job

class RecordQuickViewerCommentsViewHolder(val binding: ViewFeaturedRecordContentTextBinding,
                                    val commentViewModel: CommentViewModel,
                                    val lifecycleOwner: LifecycleOwner,
                                    val onReplyClicked: (Comment) -> Unit,
                                    isLightThemed: Boolean,
                                    screen: Segment.Screen?): RecyclerView.ViewHolder(binding.root) {

    /**
     * Reading this on a holder that has never been bound throws, because it is lateinit.
     */
    lateinit var mComment: Comment

    var mReplyJob: Job? = null
    /**
     * The adapter replaces both of these on every bind, so they always belong to the comment
     * currently shown.
     */
    lateinit var mRecordQuickViewerSubCommentLayoutManager: LinearLayoutManager
    lateinit var mRecordQuickViewerSubCommentsAdapter: RecordQuickViewerSubCommentsAdapter

    /**
     * Both observers are created once per holder rather than per bind, and
     * onIncrementReplyCountObserver is the instance the adapter registers on each bind.
     */
    val onLoadRepliesObserver: Observer<Any?> = RecordShowObserver(this)
    val onIncrementReplyCountObserver: Observer<Any?> = ObserverDispatcher(this)

    /**
     * Kept as properties so the adapter's bind code can read the theme and screen from the holder.
     */
    val isLightThemed = isLightThemed
    val screen = screen

    // Set Replies State
    fun setReplyState(comment: Comment, itemBinding: ViewFeaturedRecordContentTextBinding) {
        val replyTextView: TextView = itemBinding.tvTextBody
        // The reply label is hidden when there are no replies. Exactly one reply uses num_of_reply
        // and more use num_of_replies, so 1 gives the singular string and 5 the plural, each
        // formatted with the count.
        if (comment.comments_count == 0) {
            replyTextView.visibility = View.GONE
        } else {
            replyTextView.visibility = View.VISIBLE
            if (comment.comments_count == 1){
                replyTextView.text = itemView.context.getString(R.string.num_of_reply, comment.comments_count)
            } else {
                replyTextView.text = itemView.context.getString(R.string.num_of_replies, comment.comments_count)
            }
        }
    }

    fun updateHeartStateAndCount(isHearted: Boolean, heartsCount: Int) {
        // Icon and tint are both set every time because the ImageView is reused. Hearted comments
        // get the filled cinnabar heart, and the rest get the white heart tinted quicksilver.
        if (isHearted) {
            binding.imgFeaturedCommentUser.setImageResource(R.drawable.ic_heart_cinnabar_filled)
            binding.imgFeaturedCommentUser.setColorFilter(ContextCompat.getColor(itemView.context, R.color.cinnabar))
        } else {
            binding.imgFeaturedCommentUser.setImageResource(R.drawable.ic_heart_white)
            binding.imgFeaturedCommentUser.setColorFilter(ContextCompat.getColor(itemView.context, R.color.quicksilver))
        }
        // Formatted newly added heart count
        if (heartsCount == 0) {
            binding.tvFeaturedCommentBody.visibility = View.GONE
        } else {
            binding.tvFeaturedCommentBody.visibility = View.VISIBLE
            binding.tvFeaturedCommentBody.text = AppUtilityFuns.getFormattedCount(heartsCount)
        }
    }

}
