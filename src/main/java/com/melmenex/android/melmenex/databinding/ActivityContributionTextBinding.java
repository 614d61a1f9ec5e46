/*
 * Wraps a root view that is either a ConstraintLayout or a Chip. classId records which constructor
 * stored it, so getRoot() can cast it back. The inflate path never looks up children, and a root
 * of any other class fails with ClassCastException.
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

public final class ActivityContributionTextBinding implements ViewBinding {
  // 0 when rootView is a ConstraintLayout, 1 when it is a Chip
  public final int classId;

  @NonNull
  public final Object rootView;

  public ActivityContributionTextBinding(@NonNull ConstraintLayout rootView) {
    this.classId = 0;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any classId other than 0 casts to Chip. Both casts match what the matching constructor
    // stored.
    switch (classId) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (Chip) rootView;
    }
  }

  /**
   * Sets classId to 1 so that getRoot() returns the Chip. bind never uses this constructor.
   */
  public ActivityContributionTextBinding(@NonNull Chip rootView) {
    this.classId = 1;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityContributionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so that the inflated root, not the parent,
    // goes to bind.
    View root = inflater.inflate(R.layout.activity_contribution_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds activity_contribution_text as classId 0. Its only bound view is the root.
   */
  @NonNull
  public static ActivityContributionTextBinding bind(@NonNull View rootView) {
    return new ActivityContributionTextBinding((ConstraintLayout) rootView);
  }
}
