/*
 * Holds a total count alongside the `User` items Moshi decodes with `UserJsonAdapter`.
 */
package com.melmenex.android.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSearchResult(
    val total: Int,
    val items: List<User>
)
