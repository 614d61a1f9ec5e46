/*
 * Pairs each record type with its plural string value.
 */
package com.melmenex.android.data.api.dto

enum class RequestRecordType(val value: String) {
    CHALLENGE("challenges"),
    PROJECT("projects"),
    CHALLENGE_AND_PROJECT("challenges_projects"),
}
