/*
 * One factory class yields either a UserFollowViewModel or a PromptInterstitialViewModel, chosen
 * by classId, which the constructor fixes and get() reads on every call. Both types share
 * contextProvider. The second field carries a UserInteractor provider for classId 0 and, through
 * create$1, a RecordInteractor provider for classId 1. Each get() queries the providers and
 * returns a new object.
 */
package com.melmenex.android.melmenex.common.viewmodel;

import android.content.Context;

import com.melmenex.android.domain.usecase.RecordInteractor;
import com.melmenex.android.domain.usecase.UserInteractor;
import com.melmenex.android.melmenex.getstarted.PromptInterstitialViewModel;

import javax.inject.Provider;

public final class UserFollowViewModel_Factory implements Provider {
  // 0 builds a UserFollowViewModel, any other value a PromptInterstitialViewModel
  public final int classId;

  public final Provider<Context> contextProvider;

  public final Provider<UserInteractor> userInteractorProvider;

  /**
   * The raw parameters let create$1 store a Provider<RecordInteractor> in a field typed for
   * UserInteractor. Generics are erased, so nothing checks this until get() casts the result.
   */
  public UserFollowViewModel_Factory(Provider contextProvider,
      Provider userInteractorProvider, int classId) {
    this.classId = classId;
    if (classId != 1) {
      this.contextProvider = contextProvider;
      this.userInteractorProvider = userInteractorProvider;
      return;
    }
    this.contextProvider = contextProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public Object get() {
    // Case 0 needs a UserInteractor from the provider; anything else makes the implicit cast throw
    // ClassCastException.
    switch (classId) {
      case 0:
        return new UserFollowViewModel(contextProvider.get(), userInteractorProvider.get());
      default:
        // in this mode the provider holds a RecordInteractor provider
        return new PromptInterstitialViewModel(contextProvider.get(),
            (RecordInteractor) ((Provider) userInteractorProvider).get());
    }
  }

  public static UserFollowViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new UserFollowViewModel_Factory(contextProvider, userInteractorProvider, 0);
  }

  public static UserFollowViewModel_Factory create$1(Provider<Context> contextProvider,
      Provider<RecordInteractor> recordInteractorProvider) {
    return new UserFollowViewModel_Factory(contextProvider, recordInteractorProvider, 1);
  }
}
