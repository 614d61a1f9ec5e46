/*
 * Both provider fields are reused with a different meaning by each constructor. get() casts them
 * back according to that choice. Every get() call asks the stored provider again, so whether
 * results are shared depends on those providers.
 */
package com.melmenex.android.melmenex.projectshow

import android.content.Context
import com.melmenex.android.data.RetrofitFactory
import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.domain.repository.UserRepository
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.melmenex.di.module.AppModule
import com.melmenex.android.melmenex.di.module.UserModule
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.main_new.MainModule
import javax.inject.Provider

// One provider class serving several bindings; classId selects which one get() builds.
class QuickviewViewModel_Factory : Provider<Any> {
    /**
     * This is fixed at 0 to 3 by the constructor used. get() treats any value outside 0 to 2 as
     * the activity case.
     */
    private val classId: Int
    /**
     * This holds a Provider for case 0 and a module for the other cases. Only case 0 reads it.
     */
    private val recordInteractorProvider: Any
    /**
     * This is the second constructor argument in every case, and every branch of get() calls it.
     */
    private val contextProvider: Provider<*>

    constructor(contextProvider: Provider<Context>, recordInteractorProvider: Provider<RecordInteractor>) {
        classId = 0
        this.contextProvider = contextProvider
        this.recordInteractorProvider = recordInteractorProvider
    }

    constructor(module: AppModule, tokenInterceptorProvider: Provider<TokenInterceptor>) {
        classId = 1
        this.recordInteractorProvider = module
        this.contextProvider = tokenInterceptorProvider
    }

    constructor(module: UserModule, repositoryProvider: Provider<UserRepository>) {
        classId = 2
        this.recordInteractorProvider = module
        this.contextProvider = repositoryProvider
    }

    constructor(module: MainModule, activityProvider: Provider<MainActivity>) {
        classId = 3
        this.recordInteractorProvider = module
        this.contextProvider = activityProvider
    }

    override fun get(): Any {
        return when (classId) {
            0 -> QuickviewViewModel(
                contextProvider.get() as Context,
                (recordInteractorProvider as Provider<*>).get() as RecordInteractor
            )
            1 -> {
                // The API is built from a fixed base address and the interceptor taken from the
                // provider.
                val interceptor = contextProvider.get() as TokenInterceptor
                RetrofitFactory.getMelmenexApi("https://app.example/api/mobile/v1/", interceptor)
            }
            2 -> UserInteractor(contextProvider.get() as UserRepository)
            else -> contextProvider.get() as MainActivity
        }
    }
}
