/*
 * Four feed choices with no value attached; only name and ordinal distinguish them.
 */
package com.melmenex.android.domain

enum class ProjectFeedType {
    FOR_YOU,
    ALL,
    PROMPTS,
    PROJECTS
}
