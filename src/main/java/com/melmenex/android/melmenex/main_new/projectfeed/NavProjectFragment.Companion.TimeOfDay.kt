/*
 * Three parts of the day, declared in order: morning, afternoon, night.
 */
package com.melmenex.android.melmenex.main_new.projectfeed

enum class TimeOfDay {
    MORNING, AFTERNOON, NIGHT
}
