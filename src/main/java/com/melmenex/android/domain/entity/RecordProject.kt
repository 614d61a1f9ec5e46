package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

// API project
@JsonClass(generateAdapter = true)
class RecordProject(

    val updated_at: String = "",
    val full_description: String = "",
    val challenges_count: Int = 0,
    val closed_challenges_count: Int = 0,
    val contributions_count: Int = 0,
    val favorites_count: Int = 0,

    // parsed
    val show_title_over_cover_art: Boolean = true,

    val challenge_interest_types: List<String> = emptyList(),
    val five_most_recent_project_videos: List<ProjectVideo> = emptyList(),

    val video: ProjectVideo = ProjectVideo(),

    val latest_project_status_update: Comment = Comment(0),
    val project_type: String = "",

    val production: Production = Production(),
    val production_tags: List<String> = emptyList(),
    val intro_video: RecordVideo = RecordVideo()

) : RecordContainer()
