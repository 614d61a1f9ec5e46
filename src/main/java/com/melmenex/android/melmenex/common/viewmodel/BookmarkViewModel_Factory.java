/*
 * Serves two view model types from one factory class. classId, fixed at construction, selects
 * which constructor get() calls, and both types share the Context and RecordInteractor providers.
 * create picks classId 0 and create$1 picks 1. Each get() asks both providers again and returns a
 * new instance.
 */
package com.melmenex.android.melmenex.common.viewmodel;

import android.content.Context;

import com.melmenex.android.domain.usecase.RecordInteractor;
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerViewModel;

import javax.inject.Provider;

public final class BookmarkViewModel_Factory implements Provider {
  // 0 builds a BookmarkViewModel, any other value a RecordQuickViewerViewModel
  public final int classId;

  public final Provider<Context> contextProvider;

  public final Provider<RecordInteractor> recordInteractorProvider;

  /**
   * Both branches store the same two providers, so classId alone decides the output. The raw
   * Provider parameters are not type-checked, so a provider of the wrong type fails with
   * ClassCastException only when get() passes its result on.
   */
  public BookmarkViewModel_Factory(Provider contextProvider,
      Provider recordInteractorProvider, int classId) {
    this.classId = classId;
    if (classId != 1) {
      this.contextProvider = contextProvider;
      this.recordInteractorProvider = recordInteractorProvider;
      return;
    }
    this.contextProvider = contextProvider;
    this.recordInteractorProvider = recordInteractorProvider;
  }

  @Override
  public Object get() {
    // Only 0 matches the case. The value 1 from create$1, or any other number passed straight to
    // the constructor such as 2, falls to default.
    switch (classId) {
      case 0:
        return new BookmarkViewModel(contextProvider.get(), recordInteractorProvider.get());
      default:
        return new RecordQuickViewerViewModel(contextProvider.get(), recordInteractorProvider.get());
    }
  }

  public static BookmarkViewModel_Factory create(Provider<Context> contextProvider,
      Provider<RecordInteractor> recordInteractorProvider) {
    return new BookmarkViewModel_Factory(contextProvider, recordInteractorProvider, 0);
  }

  public static BookmarkViewModel_Factory create$1(Provider<Context> contextProvider,
      Provider<RecordInteractor> recordInteractorProvider) {
    return new BookmarkViewModel_Factory(contextProvider, recordInteractorProvider, 1);
  }
}
