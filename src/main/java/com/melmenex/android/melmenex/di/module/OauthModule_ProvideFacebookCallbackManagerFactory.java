/*
 * Hands out a new CallbackManagerImpl for each get() call. The stored BaseObservable is used only
 * for a null check, so a null module makes get() throw NullPointerException.
 */
package com.melmenex.android.melmenex.di.module;

import androidx.databinding.BaseObservable;

import com.facebook.internal.CallbackManagerImpl;

import java.util.Objects;

import javax.inject.Provider;

public final class OauthModule_ProvideFacebookCallbackManagerFactory implements Provider {
  public final BaseObservable module;

  public OauthModule_ProvideFacebookCallbackManagerFactory(BaseObservable module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    return new CallbackManagerImpl();
  }
}
