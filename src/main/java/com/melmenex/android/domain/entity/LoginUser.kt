/*
 * Holds one user's account, credential, profile, upload metadata and push notification settings as
 * a mutable record that Moshi can convert to and from JSON. Every property except guid is nullable
 * and starts as null.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Moshi builds an adapter for this class, and each property name is used as its JSON key. Renaming
 * a property therefore changes the wire format. A JSON object with no guid key gets a fresh random
 * UUID from the default. Because data class equality covers guid, two otherwise identical
 * instances built with the default guid are not equal.
 */
@JsonClass(generateAdapter = true)
data class LoginUser(

    /** Defaults to a randomly generated UUID. */
    var guid: String = UUID.randomUUID().toString(),

    var username: String? = null,
    var password: String? = null,
    var email: String? = null,
    var age: Int? = null,

    var provider: String? = null,
    var uid: String? = null,
    var token: String? = null,
    var secret: String? = null,

    var android_app_version: String? = null,
    var android_app_token: String? = null,
    var mobile_registration_token: String? = null,
    var terms_agreed_at: String? = null,

    var interests_array: List<String>? = null,
    var header_file_name: String? = null,
    var header_content_type: String? = null,
    var header_file_size: Long? = null,

    var avatar_file_name: String? = null,
    var avatar_content_type: String? = null,
    var avatar_file_size: Long? = null,
    var location: String? = null,
    var bio: String? = null,
    var url: String? = null,
    var full_name: String? = null,

    /** Notification settings */
    var push_hearts: String? = null,
    var push_messages: String? = null,
    var push_remixes: String? = null,
    var push_contributions: String? = null,
    var push_challenge_deadlines: String? = null,
    var push_featured_challenges: String? = null,
    var push_message_board: String? = null,
    var push_screening_room_releases: String? = null,
    var push_featured: String? = null,

    var shrine_avatar_attributes: Attachment? = null,
)
