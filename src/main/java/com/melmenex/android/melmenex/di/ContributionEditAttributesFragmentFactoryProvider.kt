/*
 * Each get call constructs a new ContributionEditAttributesFragmentSubcomponentFactory from the
 * given subcomponent's appComponent and videoContributionActivitySubcomponentImpl, returned typed
 * as Any.
 */
package com.melmenex.android.melmenex.di

import javax.inject.Provider

class ContributionEditAttributesFragmentFactoryProvider(val impl: DaggerAppComponent.VideoContributionActivitySubcomponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerAppComponent.VideoContributionActivitySubcomponentImpl.ContributionEditAttributesFragmentSubcomponentFactory(impl.appComponent, impl.videoContributionActivitySubcomponentImpl)
    }
}
