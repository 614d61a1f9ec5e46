/*
 * Base dialog fragment that sets mListener in onCreate to the target fragment if it implements
 * Listener, otherwise to the hosting activity if it does, otherwise to null. The target fragment
 * wins when both qualify.
 */
package com.melmenex.android.melmenex.common.baseclass

import android.os.Bundle
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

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
