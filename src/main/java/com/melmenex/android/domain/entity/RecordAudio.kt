/*
 * Audio contribution data: processing state and source URL, both with defaults.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RecordAudio(
    val processing_finished:Boolean=true,
    val source_url:String=""
) :RecordContribution()
