/*
 * Builds one of four view models from the same three provider slots, selected by the classId fixed
 * at construction. Each get() fetches a value from every provider and constructs a new instance.
 * For classId 1 and 2 the middle slot, declared as a RecordInteractor provider, is expected to
 * yield a TokenInterceptor, and get() casts it to one. Classes 0 and 3 use that slot as a
 * RecordInteractor.
 */
package com.melmenex.android.melmenex.profile;

import android.content.Context;

import com.melmenex.android.data.util.TokenInterceptor;
import com.melmenex.android.domain.usecase.RecordInteractor;
import com.melmenex.android.domain.usecase.UserInteractor;
import com.melmenex.android.melmenex.common.viewmodel.SessionViewModel;
import com.melmenex.android.melmenex.profile.usersettings.UserSettingsViewModel;
import com.melmenex.android.melmenex.projectshow.ProjectShowViewModel;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Provider {
  // 0: ProfileViewModel, 1: SessionViewModel, 2: UserSettingsViewModel, otherwise ProjectShowViewModel.
  public final int classId;

  public final Provider<Context> contextProvider;

  public final Provider<RecordInteractor> recordInteractorProvider;

  public final Provider<UserInteractor> userInteractorProvider;

  public ProfileViewModel_Factory(
      Provider contextProvider,
      Provider recordInteractorProvider,
      Provider userInteractorProvider,
      int classId) {
    this.classId = classId;
    // Every branch assigns the same three fields from the arguments, so the modes differ only in
    // classId.
    if (classId != 1) {
      if (classId != 2) {
        if (classId != 3) {
          this.contextProvider = contextProvider;
          this.recordInteractorProvider = recordInteractorProvider;
          this.userInteractorProvider = userInteractorProvider;
          return;
        }
        this.contextProvider = contextProvider;
        this.recordInteractorProvider = recordInteractorProvider;
        this.userInteractorProvider = userInteractorProvider;
        return;
      }
      this.contextProvider = contextProvider;
      this.recordInteractorProvider = recordInteractorProvider;
      this.userInteractorProvider = userInteractorProvider;
      return;
    }
    this.contextProvider = contextProvider;
    this.recordInteractorProvider = recordInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static ProfileViewModel_Factory create$3(
      Provider<Context> contextProvider,
      Provider<RecordInteractor> recordInteractorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    // Fixing classId at 3 sends get() to the default branch, which builds a ProjectShowViewModel.
    // Any classId outside 0 to 2 would do the same.
    return new ProfileViewModel_Factory(contextProvider, recordInteractorProvider, userInteractorProvider, 3);
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        {
          // Case 0 passes each dependency straight through with its declared type.
          Context context = contextProvider.get();
          RecordInteractor recordInteractor = recordInteractorProvider.get();
          UserInteractor userInteractor = userInteractorProvider.get();
          return new ProfileViewModel(context, recordInteractor, userInteractor);
        }
      case 1:
        {
          Context context = contextProvider.get();
          // The cast goes through Object because the field is typed for RecordInteractor. If the
          // provider returns something other than a TokenInterceptor, get() throws
          // ClassCastException here.
          TokenInterceptor interceptor = (TokenInterceptor) (Object) recordInteractorProvider.get();
          UserInteractor userInteractor = userInteractorProvider.get();
          return new SessionViewModel(context, interceptor, userInteractor);
        }
      case 2:
        {
          Context context = contextProvider.get();
          TokenInterceptor interceptor = (TokenInterceptor) (Object) recordInteractorProvider.get();
          UserInteractor userInteractor = userInteractorProvider.get();
          return new UserSettingsViewModel(context, interceptor, userInteractor);
        }
      // Reached for classId 3 and for any value not matched above, including negative ones.
      default:
        {
          Context context = contextProvider.get();
          RecordInteractor recordInteractor = recordInteractorProvider.get();
          UserInteractor userInteractor = userInteractorProvider.get();
          return new ProjectShowViewModel(context, recordInteractor, userInteractor);
        }
    }
  }
}
