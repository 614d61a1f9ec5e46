package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ActivityFlaggingBinding implements ViewBinding {
  // 0 when rootView is a ConstraintLayout, otherwise it is a Chip
  public final int classId;

  @NonNull
  public final Object rootView;

  /**
   * This constructor always sets classId 0, so getRoot returns the ConstraintLayout.
   */
  public ActivityFlaggingBinding(@NonNull ConstraintLayout rootView) {
    this.classId = 0;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (Chip) rootView;
    }
  }
}
