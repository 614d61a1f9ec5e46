/*
 * A javax.inject Provider that builds one of several objects, chosen by an integer fixed at
 * construction. The companion functions set that integer for the view models. The module
 * constructor sets it for the record repository. get() asks the stored providers for fresh values
 * on every call and casts them to what the chosen constructor needs. Because of this, a provider
 * of the wrong type passes construction and only fails with a ClassCastException when get() runs.
 * Nothing is cached, so each get() returns a new instance.
 */
package com.melmenex.android.melmenex.signup

import android.content.Context
import com.melmenex.android.melmenex.di.module.RecordModule
import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.db.MelmenexDatabase
import com.melmenex.android.data.repository.RecordRepositoryImp
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.profile.usersettings.ProfilePhotoUploadViewModel
import com.melmenex.android.melmenex.recordshow.RecordShowViewModel
import javax.inject.Provider

class InterestTypeViewModel_Factory : Provider<Any> {
    // Selects what get() builds: 0 to 3 a view model, 4 the record repository
    private val classId: Int
    /**
     * Despite its name, this yields a MelmenexApi when classId is 4.
     */
    private val contextProvider: Provider<*>
    /**
     * Yields a UserInteractor for classId 2 and a MelmenexDatabase for classId 4.
     */
    private val recordInteractorProvider: Provider<*>
    /**
     * Typed Any because it holds either the RecordModule (classId 4) or a Provider (classId 0 to 3).
     */
    private val userInteractorProvider: Any

    /**
     * Always builds the record repository. The module is kept but not used by get().
     * contextProvider must yield a MelmenexApi and recordInteractorProvider a MelmenexDatabase.
     */
    constructor(module: RecordModule, contextProvider: Provider<*>, recordInteractorProvider: Provider<*>) {
        this.classId = 4
        this.userInteractorProvider = module
        this.contextProvider = contextProvider
        this.recordInteractorProvider = recordInteractorProvider
    }

    /**
     * classId is not checked here. Any value outside 0 to 3 falls to the else branch of get() and
     * builds the repository.
     */
    constructor(contextProvider: Provider<*>, recordInteractorProvider: Provider<*>,
                userInteractorProvider: Provider<*>, classId: Int) {
        this.classId = classId
        this.contextProvider = contextProvider
        this.recordInteractorProvider = recordInteractorProvider
        this.userInteractorProvider = userInteractorProvider
    }

    companion object{
        @JvmStatic
        fun create(contextProvider: Provider<Context>,
                   recordInteractorProvider: Provider<RecordInteractor>,
                   userInteractor:Provider<UserInteractor>):InterestTypeViewModel_Factory {
            return InterestTypeViewModel_Factory(contextProvider,recordInteractorProvider,userInteractor,0)
        }

        @JvmStatic
        fun createCommentViewModelFactory(contextProvider: Provider<Context>,
                                          recordInteractorProvider: Provider<RecordInteractor>,
                                          userInteractor: Provider<UserInteractor>):InterestTypeViewModel_Factory {
            return InterestTypeViewModel_Factory(contextProvider,recordInteractorProvider,userInteractor,1)
        }

        @JvmStatic
        fun createRecordShowViewModelFactory(contextProvider:Provider<Context>,
                           recordInteractorProvider: Provider<RecordInteractor>,
                           audioPlayerManagerProvider: Provider<AudioPlayerManager>):InterestTypeViewModel_Factory{
            // The AudioPlayerManager provider occupies the third slot. It is cast back to
            // AudioPlayerManager only in get().
            return InterestTypeViewModel_Factory(contextProvider,recordInteractorProvider, audioPlayerManagerProvider,3)
        }
    }

    /**
     * The three view model branches pass their arguments in the same slot order as the
     * constructor. Changing a view model's parameter order means changing its branch here.
     */
    override fun get(): Any {
        return when (classId) {
            0 -> InterestTypeViewModel(
                contextProvider.get() as Context,
                recordInteractorProvider.get() as RecordInteractor,
                (userInteractorProvider as Provider<*>).get() as UserInteractor
            )
            1 -> CommentViewModel(
                contextProvider.get() as Context,
                recordInteractorProvider.get() as RecordInteractor,
                (userInteractorProvider as Provider<*>).get() as UserInteractor
            )
            2 -> ProfilePhotoUploadViewModel(
                contextProvider.get() as Context,
                recordInteractorProvider.get() as UserInteractor,
                (userInteractorProvider as Provider<*>).get() as ShrineInteractor
            )
            3 -> RecordShowViewModel(
                contextProvider.get() as Context,
                recordInteractorProvider.get() as RecordInteractor,
                (userInteractorProvider as Provider<*>).get() as AudioPlayerManager
            )
            else -> RecordRepositoryImp(
                contextProvider.get() as MelmenexApi,
                recordInteractorProvider.get() as MelmenexDatabase
            )
        }
    }
}
