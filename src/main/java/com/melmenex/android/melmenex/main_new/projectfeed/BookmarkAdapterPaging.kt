package com.melmenex.android.melmenex.main_new.projectfeed

import android.view.ViewGroup
import com.melmenex.android.data.RecordType
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.recyclerview.RecordAdapterPaging
import com.melmenex.android.melmenex.common.recyclerview.SimpleViewBindingHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardChallengeViewHolder
import com.melmenex.android.melmenex.common.recyclerview.viewholder.RecordCardProjectViewHolder

/**
 * The paged bookmarks, which are challenges and projects, as record cards whose bookmark taps go
 * to [listener]. Both properties must be set before the first holder is created.
 */
class BookmarkAdapterPaging : RecordAdapterPaging() {

    lateinit var listener: RecordCardListener
    lateinit var screen: Segment.Screen

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewBindingHolder<Record> =
        when (viewType) {
            RecordType.PROJECT.ordinal -> RecordCardProjectViewHolder.create(parent, listener, screen, null)
            else -> RecordCardChallengeViewHolder.create(parent, listener, screen)
        }
}
