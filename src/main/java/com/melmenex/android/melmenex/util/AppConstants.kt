package com.melmenex.android.melmenex.util

/** Values shared by several screens. */
object AppConstants {
    /** Starts the log message of a request that could not be made or that failed. */
    const val ERROR_API_FAILURE = "API failure: "

    /** The address that links into the app start with, as in shareRecord's links. */
    const val MELMENEX_URL_PREFIX = "https://collab.example/"

    /** The path below [MELMENEX_URL_PREFIX] of a user's profile; the user's id follows it. */
    const val URL_PROFILE = "users/"
}
