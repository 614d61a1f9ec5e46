package com.melmenex.android.melmenex.common.recyclerview.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder

/**
 * A [PagingDataAdapter] for displaying [Comment]s in a [RecyclerView] without reloading them
 * all. The Comments can display as complete root comments or as children in conversations.
 */
class CommentAdapterPaging(
    val listener: CommentViewHolder.Listener,
    /**
     * @return True if this adapter will display Comments in the context of a conversation/thread,
     * rather than as root comments.
     */
    val isReply: Boolean = false
) : PagingDataAdapter<Comment, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    // Optional screen Segment for the purpose of attributing screen views/decisions.
    var screen: Segment.Screen? = null

    /**
     * Every holder must be a SimpleViewBindingHolder of Comment. Null placeholders stay unbound
     * until loaded.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SimpleViewBindingHolder<Comment>).also {
            getItem(position)?.let { record -> it.bindView(record) }
        }
    }

    /**
     * screen and isReply are read when each holder is created, so setting screen later affects
     * only holders created afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder.create(
            parent,
            CommentViewHolder.Parameters(listener, false, isReply, screen)
        )
    }

    companion object {
        /**
         * Save the diff callback - it is used every time the Adapter loads a new page
         */
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Comment> = object :
            DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(
                oldComment: Comment,
                newComment: Comment
            ): Boolean {
                // The id decides identity. areContentsTheSame then compares with == to decide
                // whether the row is rebound.
                return oldComment.id == newComment.id
            }

            override fun areContentsTheSame(
                oldComment: Comment,
                newComment: Comment
            ): Boolean {
                // Note that in kotlin, == checking on data classes compares all contents, but in Java,
                // typically you'll implement Object#equals, and use it to compare object contents.
                return oldComment == newComment
            }
        }
    }
}
