package com.melmenex.android.melmenex.common

/** A component that provides [setLiftOnScroll]. */
interface AppBarLiftOnScrollListener {

    /**
     * Receives whether the app bar should lift as content scrolls.
     */
    fun setLiftOnScroll(liftOnScroll: Boolean)
}
