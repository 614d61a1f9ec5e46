/*
 * Adapter for open project challenges whose holders all receive the same listener and project
 * objects.
 */
package com.melmenex.android.melmenex.projectshow

import android.view.ViewGroup

import com.melmenex.android.domain.entity.Record

import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.SimpleRecyclerViewBindingAdapter

class ProjectChallengeOpenAdapter: SimpleRecyclerViewBindingAdapter<Record>() {

    /**
     * Both lateinit fields must be set before the list creates its first holder, or reading them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: RecordCardListener
    lateinit var project: RecordProject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> =
        ProjectChallengeOpenViewHolder.create(parent, listener, project)
}
