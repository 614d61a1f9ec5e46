/*
 * Builds the paged rows of the message board. Each row inflates list_item_message_board, binds it
 * through ListItemCommentNewBinding and wraps it in a UserBoardMessageHolder. The shared
 * DIFF_CALLBACK lets the paging adapter work out which rows moved or changed when new pages
 * arrive.
 */
package com.melmenex.android.melmenex.profile.messageboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.melmenex.android.domain.entity.UserBoardMessage
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.recyclerview.SimpleRvVbPagingAdapter
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding

class UserBoardMessageAdapter() :
    SimpleRvVbPagingAdapter<UserBoardMessage>(
        DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserBoardMessageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_message_board, parent, false)
        // The binding looks up its views by id in the inflated layout.
        return UserBoardMessageHolder(ListItemCommentNewBinding.bind(view))
    }

    companion object {
        /**
         * A single callback object is shared by every adapter instance.
         */
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<UserBoardMessage>() {
                // Equal ids mean the same row, even when its other fields have changed.
                override fun areItemsTheSame(oldItem: UserBoardMessage, newItem: UserBoardMessage): Boolean =
                    oldItem.id == newItem.id

                // Contents count as equal only when the whole items are equal, so a change to
                // other fields under the same id rebinds the row.
                override fun areContentsTheSame(oldItem: UserBoardMessage, newItem: UserBoardMessage): Boolean =
                    oldItem == newItem
            }
    }

}
