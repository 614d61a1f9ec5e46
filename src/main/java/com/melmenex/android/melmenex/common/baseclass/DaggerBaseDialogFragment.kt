/*
 * Resolves mListener in onCreate the same way as BaseDialogFragment, but on a Dagger-injecting
 * dialog fragment and with its own separate Listener type. A class that implements only
 * BaseDialogFragment.Listener will not match here.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.os.Bundle
import dagger.android.support.DaggerAppCompatDialogFragment

abstract class DaggerBaseDialogFragment : DaggerAppCompatDialogFragment() {

    var mListener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mListener = when {
            targetFragment is Listener -> {
                targetFragment as Listener
            }
            activity is Listener -> {
                activity as Listener
            }
            else -> null
        }
    }

    interface Listener {
    }
}
