package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout whose only exposed view is its ConstraintLayout root; getRoot returns that same
 * object.
 */
public final class FragmentProfileShowcaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentProfileShowcaseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
