/*
 * Moshi-serializable wrapper for the project_managers list of User entries.
 */
package com.melmenex.android.data.api.dto

import com.melmenex.android.domain.entity.User
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectManagersResponse(val project_managers: List<User>)
