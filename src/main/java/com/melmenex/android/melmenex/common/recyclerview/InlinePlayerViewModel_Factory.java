/*
 * Builds a new InlinePlayerViewModel on each get() call, taking its Context from whatever
 * contextProvider returns at that moment.
 */
package com.melmenex.android.melmenex.common.recyclerview;

import android.content.Context;

import javax.inject.Provider;

public final class InlinePlayerViewModel_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public InlinePlayerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new InlinePlayerViewModel(contextProvider.get());
  }
}
