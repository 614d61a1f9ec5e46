/*
 * Builds an activity, a tags repository or a tags interactor on demand, picked by which module
 * type the constructor received. Each get() call queries activityProvider once and casts its value
 * to the type the branch needs, so the provider must match the module passed in.
 */
package com.melmenex.android.melmenex.main_new

import com.melmenex.android.melmenex.di.module.TagsModule
import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.repository.TagsRepositoryImp
import com.melmenex.android.domain.repository.TagsRepository
import com.melmenex.android.domain.usecase.TagsInteractor
import com.melmenex.android.melmenex.contribution.ContributionModule

import javax.inject.Provider

// classId selects which object get() builds, depending on the module passed in
class MainModule_ProvideActivityFactory : Provider<Any> {
    /**
     * Set only by the constructor overload: MainModule gives 0, ContributionModule gives 1, TagsModule
     * gives 2.
     */
    @JvmField val classId: Int
    @JvmField val module: Any
    @JvmField val activityProvider: Provider<*>

    constructor(module: MainModule, activityProvider: Provider<*>) {
        this.classId = 0
        this.module = module
        this.activityProvider = activityProvider
    }

    constructor(module: TagsModule, activityProvider: Provider<*>) {
        this.classId = 2
        this.module = module
        this.activityProvider = activityProvider
    }

    constructor(module: ContributionModule, activityProvider: Provider<*>) {
        this.classId = 1
        this.module = module
        this.activityProvider = activityProvider
    }

    /**
     * E.g. built with a TagsModule, classId is 2, so the else branch wraps the provider's
     * TagsRepository in a new TagsInteractor; a provider of another type fails with
     * ClassCastException.
     */
    override fun get(): Any = when (classId) {
        0 -> activityProvider.get() as MainActivity
        // With a ContributionModule the provider must yield a MelmenexApi, which is passed to
        // TagsRepositoryImp.
        1 -> TagsRepositoryImp(activityProvider.get() as MelmenexApi)
        else -> TagsInteractor(activityProvider.get() as TagsRepository)
    }
}
