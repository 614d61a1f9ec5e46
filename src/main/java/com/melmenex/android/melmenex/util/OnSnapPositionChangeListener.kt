/*
 * Declares a callback that reports a new snap position as an Int.
 */
package com.melmenex.android.melmenex.util

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
