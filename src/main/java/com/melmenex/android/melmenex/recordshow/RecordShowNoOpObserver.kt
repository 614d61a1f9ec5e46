/*
 * Singleton lifecycle Observer that accepts any value, including null, and ignores it.
 */
package com.melmenex.android.melmenex.recordshow

object RecordShowNoOpObserver : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(o: Any?) {
        // no-op
    }
}
