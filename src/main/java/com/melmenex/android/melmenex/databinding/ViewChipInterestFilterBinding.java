/*
 * Wraps a root that is either a Chip or a ConstraintLayout, with classId recording which one.
 * inflate produces the Chip form from view_chip_interest_filter. bind wraps an existing view as
 * the ConstraintLayout form without looking up any children. getRoot casts rootView according to
 * classId.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.melmenex.android.melmenex.R;

public final class ViewChipInterestFilterBinding implements ViewBinding {
  // 0 when the root is a Chip, otherwise a ConstraintLayout
  public final int classId;

  /**
   * Typed as Object because it holds either a Chip or a ConstraintLayout, depending on classId.
   */
  @NonNull
  public final Object rootView;

  public ViewChipInterestFilterBinding(@NonNull ConstraintLayout rootView) {
    classId = 1;
    this.rootView = rootView;
  }

  public ViewChipInterestFilterBinding(@NonNull Chip rootView) {
    classId = 0;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any classId other than 0 is treated as a ConstraintLayout; the two constructors only ever
    // set 0 or 1.
    switch (classId) {
      case 0:
        return (Chip) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Inflates view_chip_interest_filter, whose root is the Chip itself, as classId 0.
   */
  @NonNull
  public static ViewChipInterestFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chip_interest_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root element to be a Chip; any other root throws
    // ClassCastException.
    return new ViewChipInterestFilterBinding((Chip) root);
  }

  /**
   * Binds a ConstraintLayout root (activity_contribution_image) as classId 1.
   */
  @NonNull
  public static ViewChipInterestFilterBinding bind(@NonNull View rootView) {
    // A view that is not a ConstraintLayout, such as a Chip, throws ClassCastException here. No
    // child views are checked.
    return new ViewChipInterestFilterBinding((ConstraintLayout) rootView);
  }
}
