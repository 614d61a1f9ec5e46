/*
 * Provides a fresh SegmentWrapper or MediaManager on each get() call, depending on which
 * constructor was used. Passing an AppModule sets classId to 0 and passing an EditProfileModule
 * sets it to 1. get() then checks the stored module against the matching type before constructing
 * the object.
 */
package com.melmenex.android.melmenex.di.module;

import com.melmenex.android.melmenex.common.MediaManager;
import com.melmenex.android.melmenex.common.SegmentWrapper;
import com.melmenex.android.melmenex.profile.usersettings.EditProfileModule;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideSegmentFactory implements Provider {
  // Picks which of the merged factories this instance acts as.
  public final int classId;

  public final Object module;

  public AppModule_ProvideSegmentFactory(AppModule module) {
    classId = 0;
    this.module = module;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0:
        {
          // A null module passes the cast but makes requireNonNull throw NullPointerException, so
          // get() fails instead of building anything.
          Objects.requireNonNull((AppModule) module);
          return new SegmentWrapper();
        }
      default:
        {
          Objects.requireNonNull((EditProfileModule) module);
          return new MediaManager();
        }
    }
  }

  public AppModule_ProvideSegmentFactory(EditProfileModule module) {
    classId = 1;
    this.module = module;
  }
}
