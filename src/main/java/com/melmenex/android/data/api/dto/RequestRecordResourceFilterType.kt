/*
 * Pairs each resource filter option with its lowercase string value.
 */
package com.melmenex.android.data.api.dto

enum class RequestRecordResourceFilterType(val value: String) {
    PARENTS("parents"),
    CHILDREN("children"),
}
