package com.melmenex.android.melmenex.common.recyclerview.adapter

import androidx.recyclerview.widget.DiffUtil
import com.melmenex.android.domain.entity.User
import com.melmenex.android.melmenex.common.recyclerview.SimpleRvVbPagingAdapter

abstract class UserAdapterPaging :
    SimpleRvVbPagingAdapter<User>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<User> =
            object : DiffUtil.ItemCallback<User>() {
                override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                    return oldItem.id == newItem.id
                }

                // User has no equals, so a reloaded user counts as changed and is rebound with its
                // new fields.
                override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
