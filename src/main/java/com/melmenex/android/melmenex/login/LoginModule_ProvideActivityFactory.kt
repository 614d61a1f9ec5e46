/*
 * One Provider type that stands in for four different factories. The constructor used sets the
 * flag and stores a module and a dependency provider. get() then casts these back and builds the
 * matching object.
 */
package com.melmenex.android.melmenex.login

import android.content.Context

import com.melmenex.android.melmenex.di.module.AppModule
import com.melmenex.android.data.api.ShrineApi
import com.melmenex.android.data.repository.ShrineRepositoryImp
import com.melmenex.android.domain.repository.TagsRepository
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.contribution.ContributionModule
import com.melmenex.android.melmenex.profile.usersettings.EditPushNotificationSettingsViewModel

import javax.inject.Provider

// One factory class serving several providers, selected by flag.
class LoginModule_ProvideActivityFactory : Provider<Any> {
    /**
     * Set only by the constructors, to 0 to 3. Any value outside 0 to 2 falls to the else branch
     * in get().
     */
    private val flag: Int
    val module: Any
    /**
     * For flag 3 this holds the Context provider and module holds the interactor provider.
     */
    val activityProvider: Provider<*>

    constructor(module: LoginModule, activityProvider: Provider<LoginActivity>) {
        flag = 0
        this.module = module
        this.activityProvider = activityProvider
    }

    constructor(module: ContributionModule, repositoryProvider: Provider<TagsRepository>) {
        flag = 1
        this.module = module
        this.activityProvider = repositoryProvider
    }

    constructor(module: AppModule, apiProvider: Provider<ShrineApi>) {
        flag = 2
        this.module = module
        this.activityProvider = apiProvider
    }

    // For this variant, module holds the UserInteractor provider.
    constructor(contextProvider: Provider<Context>, interactorProvider: Provider<UserInteractor>) {
        flag = 3
        this.activityProvider = contextProvider
        this.module = interactorProvider
    }

    /**
     * For example, an instance built with a ContributionModule has flag 1, so each call returns a
     * new TagsInteractor. Its module is never used here.
     */
    override fun get(): Any {
        return when (flag) {
            0 -> (module as LoginModule).provideActivity(activityProvider.get() as LoginActivity)

            1 -> TagsInteractor(activityProvider.get() as TagsRepository)

            2 -> ShrineRepositoryImp(activityProvider.get() as ShrineApi)

            else -> {
                // The context is fetched first, then the interactor.
                val context = activityProvider.get() as Context
                val interactor = (module as Provider<*>).get() as UserInteractor
                EditPushNotificationSettingsViewModel(context, interactor)
            }
        }
    }
}
