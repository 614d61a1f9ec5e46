/*
 * Each record kind carries the label string that marks its type in JSON.
 */
package com.melmenex.android.data

enum class RecordType(val value: String) {
    TEXT("Document"),

    IMAGE("Image"),

    AUDIO("Audio"),

    VIDEO("Video"),

    CHALLENGE("Challenge"),

    PROJECT("Project")
}
