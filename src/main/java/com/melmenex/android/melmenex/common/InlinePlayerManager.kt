/*
 * Contract for binding a record to an inline player view and for handling that view's detach from
 * the window.
 */
package com.melmenex.android.melmenex.common

import com.melmenex.android.domain.entity.Record

interface InlinePlayerManager {
    fun initContentView(record: Record)
    fun onDetachedFromWindow()
}
