package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ViewChipTaggingBinding implements ViewBinding {
  // 0 when the root is a Chip, otherwise a ConstraintLayout
  public final int classId;

  @NonNull
  public final Object rootView;

  /**
   * This constructor sets classId 1, so getRoot casts rootView to ConstraintLayout.
   */
  public ViewChipTaggingBinding(@NonNull ConstraintLayout rootView) {
    classId = 1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The cast follows classId; a root of the other type throws ClassCastException.
    switch (classId) {
      case 0:
        return (Chip) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
