package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Confirmation sheet made of a title and a yes/no pair. Every field is final and non-null.
 */
public final class BottomsheetPublicProfileOptionsConfirmationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final TextView tvBlockTitle;

  /**
   * Yes and No share a type and are adjacent. Swapping them compiles and silently reverses the
   * confirmation.
   */
  public BottomsheetPublicProfileOptionsConfirmationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes,
      @NonNull TextView tvBlockTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.tvBlockTitle = tvBlockTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
