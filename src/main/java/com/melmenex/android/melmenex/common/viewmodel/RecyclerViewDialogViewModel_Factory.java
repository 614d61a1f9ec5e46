package com.melmenex.android.melmenex.common.viewmodel;

import javax.inject.Provider;

public final class RecyclerViewDialogViewModel_Factory implements Provider {
  @Override
  public Object get() {
    return new RecyclerViewDialogViewModel();
  }

  /**
   * The factory is stateless, so one INSTANCE created on first use can be shared.
   */
  public static final class InstanceHolder {
    public static final RecyclerViewDialogViewModel_Factory INSTANCE = new RecyclerViewDialogViewModel_Factory();
  }
}
