/*
 * Gives an activity a coroutine scope that runs on the main dispatcher under a supervisor job. As
 * a lifecycle observer, it cancels the running children on pause, and the scope stays usable for
 * later launches.
 */
package com.melmenex.android.melmenex.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class CoroutineActivityScope : CoroutineScope, LifecycleObserver {
    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings or the scope itself.
     */
    val job: CompletableJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Cancels all child coroutines when the lifecycle owner is paused.
     * The supervisor job itself stays active.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public fun destroy() {
        coroutineContext[Job]?.children?.forEach { it.cancel() }
    }
}
