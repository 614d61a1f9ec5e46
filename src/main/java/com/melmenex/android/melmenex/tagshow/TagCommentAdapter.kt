/*
 * Builds comment rows for a RecyclerView, creating each one as a CommentViewHolder that receives
 * the given listener and the current screen value.
 */
package com.melmenex.android.melmenex.tagshow

import android.view.ViewGroup

import com.melmenex.android.domain.entity.Comment

import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.CommentViewHolder

class TagCommentAdapter(
        private val tag: CommentViewHolder.Listener
) : SimpleRecyclerViewBindingAdapter<Comment>() {

    /**
     * Read only when a holder is created; holders made before a change keep the old value.
     */
    var screen: Segment.Screen? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Comment> {
        return CommentViewHolder.create(parent, CommentViewHolder.Parameters(tag, screen = screen))
    }
}
