/*
 * Creates a fresh AlertDialogViewModel on each get(). The single factory instance lives in
 * InstanceHolder and is built when that holder first loads.
 */
package com.melmenex.android.melmenex.common.viewmodel;

import javax.inject.Provider;

public final class AlertDialogViewModel_Factory implements Provider {
  @Override
  public Object get() {
    return new AlertDialogViewModel();
  }

  public static final class InstanceHolder {
    public static final AlertDialogViewModel_Factory INSTANCE = new AlertDialogViewModel_Factory();
  }
}
