/*
 * Pairs each constant with a lowercase string value it sends.
 */
package com.melmenex.android.domain

enum class FlagIssueType(val value: String) {
    COPYRIGHT("copyright"),
    SPAM("spam"),
    HARMFUL("harmful"),
    TOS("tos"),
    CHALLENGE("challenge");
}
