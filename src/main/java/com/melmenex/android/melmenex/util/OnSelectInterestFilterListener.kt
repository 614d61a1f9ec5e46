package com.melmenex.android.melmenex.util

interface OnSelectInterestFilterListener {
    /**
     * Receives the selected interest; the implementation decides what filtering follows.
     */
    fun onSelect(interest: String)
}
