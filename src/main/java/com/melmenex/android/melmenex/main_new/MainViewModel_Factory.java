/*
 * Builds view models from six provider slots, chosen by classId: 0 yields a MainViewModel and any
 * other value a ContributionViewModel. The slots are declared with MainViewModel's dependency
 * types, so in ContributionViewModel mode they hold other dependencies and get() casts each value
 * back. Each get() pulls one value from every provider in slot order and builds a new view model;
 * this class keeps no instance between calls. create$1 is the entry point for the
 * ContributionViewModel mode.
 */
package com.melmenex.android.melmenex.main_new;

import android.content.Context;

import com.melmenex.android.domain.usecase.HitplayReleaseInteractor;
import com.melmenex.android.domain.usecase.RecordInteractor;
import com.melmenex.android.domain.usecase.TagsInteractor;
import com.melmenex.android.domain.usecase.UserInteractor;
import com.melmenex.android.melmenex.ReleaseManager;
import com.melmenex.android.melmenex.common.MediaManager;
import com.melmenex.android.melmenex.common.MediaRecorderHelper;
import com.melmenex.android.melmenex.contribution.ContributionViewModel;
import com.melmenex.android.melmenex.pushnotification.PushNotificationHandler;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Provider {
  // 0 builds a MainViewModel, 1 a ContributionViewModel from the same provider slots.
  public final int classId;

  public final Provider<Context> contextProvider;

  public final Provider<RecordInteractor> recordInteractorProvider;

  /**
   * In mode 1 the field names do not match their contents: this slot holds TagsInteractor,
   * tagsInteractorProvider holds ReleaseManager, userInteractorProvider holds MediaManager and
   * pushNotificationHandlerProvider holds MediaRecorderHelper.
   */
  public final Provider<HitplayReleaseInteractor> releaseInteractorProvider;

  public final Provider<TagsInteractor> tagsInteractorProvider;

  public final Provider<UserInteractor> userInteractorProvider;

  public final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  public MainViewModel_Factory(
      Provider contextProvider,
      Provider recordInteractorProvider,
      Provider releaseInteractorProvider,
      Provider tagsInteractorProvider,
      Provider userInteractorProvider,
      Provider pushNotificationHandlerProvider,
      int classId) {
    this.classId = classId;
    // Both branches store the six arguments into the same fields, so only classId differs. Callers
    // must pass providers in the slot order that get() reads for that classId.
    if (classId != 1) {
      this.contextProvider = contextProvider;
      this.recordInteractorProvider = recordInteractorProvider;
      this.releaseInteractorProvider = releaseInteractorProvider;
      this.tagsInteractorProvider = tagsInteractorProvider;
      this.userInteractorProvider = userInteractorProvider;
      this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
      return;
    }
    this.contextProvider = contextProvider;
    this.recordInteractorProvider = recordInteractorProvider;
    this.releaseInteractorProvider = releaseInteractorProvider;
    this.tagsInteractorProvider = tagsInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
  }

  public static MainViewModel_Factory create$1(
      Provider<Context> contextProvider,
      Provider<RecordInteractor> recordInteractorProvider,
      Provider<TagsInteractor> tagsInteractorProvider,
      Provider<ReleaseManager> releaseManagerProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<MediaRecorderHelper> mediaRecorderHelperProvider) {
    // Arguments go in by position: tagsInteractorProvider lands in the release slot,
    // releaseManagerProvider in the tags slot, and so on, matching the casts in get()'s default
    // branch. Reordering here without changing get() would give ContributionViewModel the wrong
    // objects.
    return new MainViewModel_Factory(contextProvider, recordInteractorProvider, tagsInteractorProvider, releaseManagerProvider, mediaManagerProvider, mediaRecorderHelperProvider, 1);
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        {
          Context context = contextProvider.get();
          RecordInteractor recordInteractor = recordInteractorProvider.get();
          HitplayReleaseInteractor releaseInteractor = releaseInteractorProvider.get();
          TagsInteractor tagsInteractor = tagsInteractorProvider.get();
          UserInteractor userInteractor = userInteractorProvider.get();
          PushNotificationHandler handler = pushNotificationHandlerProvider.get();
          return new MainViewModel(
              context, recordInteractor, releaseInteractor, tagsInteractor, userInteractor, handler);
        }
      default:
        {
          Context context = contextProvider.get();
          RecordInteractor recordInteractor = recordInteractorProvider.get();
          // The cast goes through Object because the field's generic type differs from its
          // content. A provider returning the wrong type shows up here as ClassCastException, not
          // at construction.
          TagsInteractor tagsInteractor = (TagsInteractor) (Object) releaseInteractorProvider.get();
          ReleaseManager releaseManager = (ReleaseManager) (Object) tagsInteractorProvider.get();
          MediaManager mediaManager = (MediaManager) (Object) userInteractorProvider.get();
          MediaRecorderHelper helper = (MediaRecorderHelper) (Object) pushNotificationHandlerProvider.get();
          return new ContributionViewModel(
              context, recordInteractor, tagsInteractor, releaseManager, mediaManager, helper);
        }
    }
  }
}
