package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * tvLoading and tvSubtitle must be non-null in the constructor. Besides the root, only
 * imgAnimation is kept.
 */
public final class FragmentSignupLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAnimation;

  public FragmentSignupLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAnimation, @NonNull TextView tvLoading,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.imgAnimation = imgAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
