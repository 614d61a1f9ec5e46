/*
 * Caches SimpleDateFormat instances by pattern, each with Locale.US and GMT, creating and keeping
 * one the first time a pattern is requested.
 */
package com.melmenex.android.melmenex

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormat {
    @JvmField
    val dateFormats: MutableList<SimpleDateFormat> = mutableListOf()

    @JvmStatic
    operator fun get(format: String): SimpleDateFormat {
        // Instances are shared, so a change a caller makes to a returned formatter is seen by
        // later callers of the same pattern.
        return dateFormats.find { it.toPattern() == format }
                ?: SimpleDateFormat(format, Locale.US)
                        .apply {
                            timeZone = TimeZone.getTimeZone("GMT")
                            dateFormats.add(this)
                        }
    }
}
