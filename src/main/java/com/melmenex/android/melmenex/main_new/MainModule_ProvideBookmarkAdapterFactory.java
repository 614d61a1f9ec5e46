/*
 * Creates a new BookmarkCarouselAdapter on every get() call; the MainModule is only null-checked,
 * so a null module makes get() throw NullPointerException.
 */
package com.melmenex.android.melmenex.main_new;

import com.melmenex.android.melmenex.main_new.projectfeed.BookmarkCarouselAdapter;

import java.util.Objects;

import javax.inject.Provider;

public final class MainModule_ProvideBookmarkAdapterFactory implements Provider {
  public final MainModule module;

  public MainModule_ProvideBookmarkAdapterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new BookmarkCarouselAdapter();
  }
}
