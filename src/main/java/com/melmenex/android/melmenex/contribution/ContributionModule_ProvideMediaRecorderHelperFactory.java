/*
 * Dagger factory wrapping ContributionModule.provideMediaRecorderHelper. It keeps the module
 * instance and providers for the method's two arguments. Each get() pulls a Context and a
 * MediaManager, passes them to the module method, and returns the result. A null result is
 * rejected with an exception instead of being injected.
 */
package com.melmenex.android.melmenex.contribution;

import android.content.Context;
import com.melmenex.android.melmenex.common.MediaManager;
import com.melmenex.android.melmenex.common.MediaRecorderHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContributionModule_ProvideMediaRecorderHelperFactory implements Factory<MediaRecorderHelper> {
  private final ContributionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  public ContributionModule_ProvideMediaRecorderHelperFactory(ContributionModule module,
      Provider<Context> contextProvider, Provider<MediaManager> mediaManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaManagerProvider = mediaManagerProvider;
  }

  @Override
  public MediaRecorderHelper get() {
    // The providers are asked again on every call, so nothing is cached at this level.
    return provideMediaRecorderHelper(module, contextProvider.get(), mediaManagerProvider.get());
  }

  /**
   * Static so generated code can call the module method directly with resolved arguments, without
   * holding a factory instance.
   */
  public static MediaRecorderHelper provideMediaRecorderHelper(ContributionModule instance,
      Context context, MediaManager mediaManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaRecorderHelper(context, mediaManager));
  }
}
