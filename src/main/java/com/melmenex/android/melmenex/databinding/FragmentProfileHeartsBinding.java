package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout whose only exposed view is its ConstraintLayout root; getRoot returns that same
 * object.
 */
public final class FragmentProfileHeartsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentProfileHeartsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
