package com.melmenex.android.melmenex.util

interface OnSelectInterestFilterListener {
    /**
     * Receives the selected interest, or null for none; the implementation decides what filtering
     * follows.
     */
    fun onSelect(interest: String?)
}
