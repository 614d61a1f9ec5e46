/*
 * Dagger module with an unscoped provider, so every injection of MediaRecorderHelper builds a new
 * one from the graph's Context and MediaManager.
 */
package com.melmenex.android.melmenex.contribution

import android.content.Context
import com.melmenex.android.melmenex.common.MediaManager
import com.melmenex.android.melmenex.common.MediaRecorderHelper
import dagger.Module
import dagger.Provides

@Module
class ContributionModule {
    @Provides
    fun provideMediaRecorderHelper(
        context: Context,
        mediaManager: MediaManager
    ): MediaRecorderHelper = MediaRecorderHelper(context, mediaManager)
}
