/*
 * Supplies either the Shrine API client from RetrofitFactory or a
 * ProjectTimelineContributionViewModel, depending on which constructor set classId. In the second
 * mode the stored module is itself a Provider, which get() asks for a RecordInteractor before
 * building the view model.
 */
package com.melmenex.android.melmenex.di.module;

import com.melmenex.android.data.RetrofitFactory;
import com.melmenex.android.domain.usecase.RecordInteractor;
import com.melmenex.android.melmenex.projectshow.timeline.ProjectTimelineContributionViewModel;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideShrineApiFactory implements Provider {
  // Picks which of the merged factories this instance acts as.
  public final int classId;

  public final Object module;

  public AppModule_ProvideShrineApiFactory(AppModule module) {
    classId = 0;
    this.module = module;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        {
          Objects.requireNonNull((AppModule) module);
          return RetrofitFactory.Companion.getShrineApi("https://api.example");
        }
      default:
        {
          // The interactor is fetched at get() time rather than at construction, so each call asks
          // the wrapped Provider again.
          RecordInteractor interactor = (RecordInteractor) ((Provider) module).get();
          return new ProjectTimelineContributionViewModel(interactor);
        }
    }
  }

  public AppModule_ProvideShrineApiFactory(Provider module) {
    classId = 1;
    this.module = module;
  }
}
