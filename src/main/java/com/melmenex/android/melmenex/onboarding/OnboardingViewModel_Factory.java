/*
 * Builds a new OnboardingViewModel on each get() call by pulling one value from each of five
 * providers and passing them in constructor order. Providers are stored at construction and only
 * read when get() runs, so dependencies are resolved per request.
 */
package com.melmenex.android.melmenex.onboarding;

import android.content.Context;

import com.melmenex.android.domain.usecase.RecordInteractor;
import com.melmenex.android.melmenex.ReleaseManager;
import com.melmenex.android.melmenex.common.MediaManager;
import com.melmenex.android.melmenex.common.MediaRecorderHelper;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<RecordInteractor> recordInteractorProvider;

  public final Provider<ReleaseManager> releaseManagerProvider;

  public final Provider<MediaManager> mediaManagerProvider;

  public final Provider<MediaRecorderHelper> mediaRecorderHelperProvider;

  public OnboardingViewModel_Factory(
      Provider<Context> contextProvider,
      Provider<RecordInteractor> recordInteractorProvider,
      Provider<ReleaseManager> releaseManagerProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<MediaRecorderHelper> mediaRecorderHelperProvider) {
    this.contextProvider = contextProvider;
    this.recordInteractorProvider = recordInteractorProvider;
    this.releaseManagerProvider = releaseManagerProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.mediaRecorderHelperProvider = mediaRecorderHelperProvider;
  }

  /**
   * Static shorthand for the constructor with the same argument order. It adds no checks, so null
   * providers are accepted and fail only when get() calls them.
   */
  public static OnboardingViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<RecordInteractor> recordInteractorProvider,
      Provider<ReleaseManager> releaseManagerProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<MediaRecorderHelper> mediaRecorderHelperProvider) {
    return new OnboardingViewModel_Factory(contextProvider, recordInteractorProvider, releaseManagerProvider, mediaManagerProvider, mediaRecorderHelperProvider);
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so providers are queried from context to
    // mediaRecorderHelper. Nothing is stored, so two get() calls return two separate instances.
    return new OnboardingViewModel(
        contextProvider.get(),
        recordInteractorProvider.get(),
        releaseManagerProvider.get(),
        mediaManagerProvider.get(),
        mediaRecorderHelperProvider.get());
  }
}
