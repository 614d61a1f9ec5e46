/*
 * Moshi-mapped video flag, source URL and cover URL, each with a default.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProjectVideo (
    val has_video:Boolean =false,
    val source_url:SourceUrl =SourceUrl(),
    val video_cover_url:String =""
)
