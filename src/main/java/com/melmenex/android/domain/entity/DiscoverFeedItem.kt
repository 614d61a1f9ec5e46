/*
 * Pairs one Tag with one TagPreview; both are required and read-only.
 */
package com.melmenex.android.domain.entity

class DiscoverFeedItem(
    val tag: com.melmenex.android.domain.entity.Tag,
    val tag_preview: com.melmenex.android.domain.entity.TagPreview
)
