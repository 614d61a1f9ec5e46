package com.melmenex.android.data.api.dto

/**
 * Challenge status with its string form `"open"` / `"closed"`.
 */
enum class ChallengeStatus(val value: String) {
    /**
     * The wire form is the lowercase `value`, not the enum `name`.
     */
    OPEN("open"),
    CLOSED("closed"),
}
