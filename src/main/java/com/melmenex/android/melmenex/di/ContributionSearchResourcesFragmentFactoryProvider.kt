/*
 * Each get call constructs a new ContributionSearchResourcesFragmentSubcomponentFactory and
 * returns it as Any, passing the appComponent and videoContributionActivitySubcomponentImpl read
 * from impl at that moment.
 */
package com.melmenex.android.melmenex.di

import javax.inject.Provider

class ContributionSearchResourcesFragmentFactoryProvider(
    val impl: DaggerAppComponent.VideoContributionActivitySubcomponentImpl
): Provider<Any> {
    override fun get(): Any {
        return DaggerAppComponent.VideoContributionActivitySubcomponentImpl.ContributionSearchResourcesFragmentSubcomponentFactory(
            impl.appComponent,
            impl.videoContributionActivitySubcomponentImpl
        )
    }
}
