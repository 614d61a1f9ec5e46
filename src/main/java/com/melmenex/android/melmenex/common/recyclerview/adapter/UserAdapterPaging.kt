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

                // Contents use the same id test as identity, so an item whose id is unchanged is
                // never reported as changed and is not rebound.
                override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                    return oldItem.id == newItem.id
                }
            }
    }
}
