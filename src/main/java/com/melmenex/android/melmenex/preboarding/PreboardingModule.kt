/*
 * Dagger module whose provider returns the PreboardingActivity it receives, unchanged.
 */
package com.melmenex.android.melmenex.preboarding

import dagger.Module
import dagger.Provides

@Module
class PreboardingModule {

    @Provides
    fun provideActivity(activity: PreboardingActivity): PreboardingActivity {
        return activity
    }
}
