/*
 * Creates a new TokenInterceptor on every get() call; the AppModule is only null-checked, so a
 * factory built with null throws NullPointerException from get().
 */
package com.melmenex.android.melmenex.di.module;

import com.melmenex.android.data.util.TokenInterceptor;

import java.util.Objects;

import javax.inject.Provider;

public final class AppModule_ProvideTokenInterceptorFactory implements Provider {
  public final AppModule module;

  public AppModule_ProvideTokenInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new TokenInterceptor();
  }
}
