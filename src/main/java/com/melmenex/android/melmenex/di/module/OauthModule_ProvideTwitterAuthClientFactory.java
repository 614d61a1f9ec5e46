/*
 * Hands out a new TwitterAuthClient for each get() call. The stored BaseObservable is used only
 * for a null check, so a null module makes get() throw NullPointerException.
 */
package com.melmenex.android.melmenex.di.module;

import androidx.databinding.BaseObservable;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.Objects;

import javax.inject.Provider;

public final class OauthModule_ProvideTwitterAuthClientFactory implements Provider {
  public final BaseObservable module;

  public OauthModule_ProvideTwitterAuthClientFactory(BaseObservable module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new TwitterAuthClient();
  }
}
