/*
 * Each get call constructs a new VideoContributionFragmentSubcomponentFactory from impl's
 * appComponent and videoContributionActivitySubcomponentImpl, and callers receive it typed as Any
 * and must cast.
 */
package com.melmenex.android.melmenex.di

import javax.inject.Provider

class VideoContributionFragmentFactoryProvider(val impl: DaggerAppComponent.VideoContributionActivitySubcomponentImpl) : Provider<Any> {
    override fun get(): Any {
        return DaggerAppComponent.VideoContributionActivitySubcomponentImpl.VideoContributionFragmentSubcomponentFactory(impl.appComponent, impl.videoContributionActivitySubcomponentImpl)
    }

}
