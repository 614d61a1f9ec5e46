package com.melmenex.android.melmenex.projectshow

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging

class ProjectChallengeOpenAdapterPaging: RecordAdapterPaging() {

    /**
     * Both lateinit fields must be set before the first onCreateViewHolder, or creation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: RecordCardListener
    lateinit var project: RecordProject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProjectChallengeOpenViewHolder.create(parent, listener, project)
}
