/*
 * Pairs each constant with a string; RECORD, PROJECT and CHALLENGE all carry "Record".
 */
package com.melmenex.android.domain

enum class FlagType(val value: String) {
    RECORD("Record"),
    PROJECT("Record"),
    CHALLENGE("Record"),
    USER("User"),
    COMMENT("Comment");
}
