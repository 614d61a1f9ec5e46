package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

/**
 * Property names match the JSON keys. A key missing from the JSON keeps its default; the classes
 * that extend this one (LoginResponseUser) assign the properties after construction.
 */
@JsonClass(generateAdapter = true)
open class User(
    var id: Int = 0,
    var project_manager_id: Int = 0,
    var username: String = "",
    var full_name: String = "",
    var url: String = "",
    var portrait_url: String = "",
    var header_url: String = "",
    var location: String = "",
    var records_count: Int = 0,
    var created_at: String = "",
    var bio: String = "",
    var portfolio_id: Int = 0,
    var portfolio_count: Int = 0,
    var category: String = "",
    var interests: List<String> = emptyList(),
    var hearted_count: Int = 0,
    var email: String = "",
    var subscription_count: Int = 0,
    var push_hearts: String = "",
    var push_messages: String = "",
    var push_remixes: String = "",
    var push_contributions: String = "",
    var push_challenge_deadlines: String = "",
    var push_featured_challenges: String = "",
    var push_message_board: String = "",
    var push_screening_room_releases: String = "",
    var push_featured: String = "",
    var record_types_count: Map<String, Int> = emptyMap(),
    var accepted_challenges_count: Int = 0,
    var favorite_records: List<Int> = emptyList(),
    var cover_url: String = ""
)
