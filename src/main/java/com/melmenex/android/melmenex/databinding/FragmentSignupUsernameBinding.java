package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Besides the root, only editUsername, imgNext and tvTextLimit are kept.
 */
public final class FragmentSignupUsernameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView tvTextLimit;

  /**
   * The guidelines, every image except imgNext, tvTitle and tvSubtitle must be non-null but are
   * not stored.
   */
  public FragmentSignupUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editUsername, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineEnd, @NonNull ImageView imgLogo, @NonNull ImageView imgBack,
      @NonNull ImageView imgDecor, @NonNull ImageView imgNext, @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTextLimit) {
    this.rootView = rootView;
    this.editUsername = editUsername;
    this.imgNext = imgNext;
    this.tvTextLimit = tvTextLimit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
