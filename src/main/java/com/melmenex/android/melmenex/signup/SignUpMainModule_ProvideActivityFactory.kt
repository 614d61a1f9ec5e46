/*
 * A single Provider class serves five different bindings. Each constructor sets classId according
 * to the static type of its module argument. get() then switches on classId, either returning the
 * wrapped provider's value as is or building a new object from it. The module field is only read
 * in the message-board branch, where it is itself a provider.
 */
package com.melmenex.android.melmenex.signup

import android.content.Context
import com.melmenex.android.melmenex.di.module.AppModule
import com.melmenex.android.melmenex.di.module.UserModule
import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.api.ShrineApi
import com.melmenex.android.data.repository.ShrineRepositoryImp
import com.melmenex.android.data.repository.UserRepositoryImp
import com.melmenex.android.domain.repository.ShrineRepository
import com.melmenex.android.domain.usecase.ShrineInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.contribution.ContributionModule
import com.melmenex.android.melmenex.profile.messageboard.MessageBoardViewModel
import javax.inject.Provider

// Shared provider: the constructor used selects, via classId, which dependency get() builds
class SignUpMainModule_ProvideActivityFactory : Provider<Any> {
    /**
     * Set once in a constructor. The values mean: 0 activity, 1 ShrineRepositoryImp, 2
     * ShrineInteractor, 3 MessageBoardViewModel. Any other value yields UserRepositoryImp, and
     * only 4 is ever set.
     */
    private val classId: Int
    private val module: Any
    private val activityProvider: Provider<*>

    constructor(module: SignUpMainModule, activityProvider: Provider<*>) {
        classId = 0
        this.module = module
        this.activityProvider = activityProvider
    }

    override fun get(): Any {
        return when (classId) {
            // Each branch casts the provided value to the type it needs. A provider of the wrong
            // type fails with ClassCastException when get() is called, not at construction.
            0 -> activityProvider.get() as SignUpMainActivity
            1 -> ShrineRepositoryImp(activityProvider.get() as ShrineApi)
            2 -> ShrineInteractor(activityProvider.get() as ShrineRepository)
            3 -> {
                val context = activityProvider.get() as Context
                // In this branch module is the second Provider argument and supplies the
                // UserInteractor. Each get() therefore makes two provider lookups.
                val interactor = (module as Provider<*>).get() as UserInteractor
                MessageBoardViewModel(context, interactor)
            }
            else -> UserRepositoryImp(activityProvider.get() as MelmenexApi)
        }
    }

    /**
     * This is the only constructor that takes activityProvider first and two Providers, which is
     * how the message-board branch (classId 3) is chosen.
     */
    constructor(activityProvider: Provider<*>, module: Provider<*>) {
        classId = 3
        this.activityProvider = activityProvider
        this.module = module
    }

    constructor(module: AppModule, activityProvider: Provider<*>) {
        classId = 2
        this.module = module
        this.activityProvider = activityProvider
    }

    /**
     * classId 4 has no case of its own and falls through to the else branch of get().
     */
    constructor(module: UserModule, activityProvider: Provider<*>) {
        classId = 4
        this.module = module
        this.activityProvider = activityProvider
    }

    constructor(module: ContributionModule, activityProvider: Provider<*>) {
        classId = 1
        this.module = module
        this.activityProvider = activityProvider
    }
}
