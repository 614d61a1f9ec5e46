/*
 * Acts as a Provider whose get() builds one of four objects picked by classId, taking constructor
 * arguments from the two stored providers. A classId of 0 gives a FlaggingViewModel, 1 a
 * DownloadViewModel and 2 a ScreeningRoomShowViewModel. Any other value gives an
 * AudioPlayerManager built from the first provider alone.
 */
package com.melmenex.android.melmenex.flagging

import android.content.Context
import com.melmenex.android.domain.usecase.HitplayReleaseInteractor
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.viewmodel.DownloadViewModel
import com.melmenex.android.melmenex.screeningroom.ScreeningRoomShowViewModel
import javax.inject.Provider

// Shared by several providers; classId selects which object get() builds.
class FlaggingViewModel_Factory(
    val contextProvider: Provider<*>,
    val recordInteractorProvider: Any,
    val classId: Int
) : Provider<Any> {

    /**
     * Takes its arguments in the reverse order of the primary constructor and fixes classId at 3,
     * which falls to the else branch in get().
     */
    constructor(recordInteractorProvider: Any, contextProvider: Provider<*>) :
        this(contextProvider, recordInteractorProvider, 3)

    companion object {
        @JvmStatic
        fun createDownloadFactory(
            contextProvider: Provider<Context>,
            recordInteractorProvider: Provider<RecordInteractor>
        ): FlaggingViewModel_Factory {
            // A classId of 1 makes get() return a DownloadViewModel.
            return FlaggingViewModel_Factory(contextProvider, recordInteractorProvider, 1)
        }
    }

    override fun get(): Any {
        return when (classId) {
            0 -> FlaggingViewModel(
                contextProvider.get() as Context,
                (recordInteractorProvider as Provider<*>).get() as RecordInteractor
            )
            1 -> DownloadViewModel(
                contextProvider.get() as Context,
                (recordInteractorProvider as Provider<*>).get() as RecordInteractor
            )
            // In this branch the first provider must supply a HitplayReleaseInteractor rather than
            // a Context, or the cast throws.
            2 -> ScreeningRoomShowViewModel(
                contextProvider.get() as HitplayReleaseInteractor,
                (recordInteractorProvider as Provider<*>).get() as RecordInteractor
            )
            else -> AudioPlayerManager(contextProvider.get() as Context)
        }
    }
}
