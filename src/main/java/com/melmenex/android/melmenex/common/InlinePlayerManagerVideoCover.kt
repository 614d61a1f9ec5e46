package com.melmenex.android.melmenex.common

import android.widget.ImageView

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.util.glideLoad

/**
 * Loads a record's cover, cover_url_best (the large cover when there is one), into an image view.
 * The holders call it as load(view, view name, record, target view, isCircle, flags): the image
 * goes to the target, and the view name and flags are not used.
 */
object InlinePlayerManagerVideoCover {
    @JvmStatic
    fun load(view: ImageView, viewName: String, record: Record, target: ImageView, isCircle: Boolean, flags: Int) {
        glideLoad(target, record.cover_url_best, isCircle)
    }
}

/**
 * The same load for image records, whose cover is the image itself.
 */
object InlinePlayerManagerVideoImages {
    @JvmStatic
    fun loadRecordImage(view: ImageView, viewName: String, record: Record, target: ImageView, isCircle: Boolean, flags: Int) =
        InlinePlayerManagerVideoCover.load(view, viewName, record, target, isCircle, flags)
}

/**
 * Loads the record's cover into this view as a plain (not circular) thumbnail.
 */
fun ImageView.loadThumbnail(record: Record) =
    InlinePlayerManagerVideoCover.load(this, "", record, this, false, 0)
