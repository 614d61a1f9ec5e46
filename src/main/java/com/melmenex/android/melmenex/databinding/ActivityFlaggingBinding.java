/*
 * Wraps the root of activity_flagging without any child lookups. bind casts the inflated root to
 * ConstraintLayout and stores it. getRoot() switches on classId, which the single constructor sets
 * to 0.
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

public final class ActivityFlaggingBinding implements ViewBinding {
  // 0 when rootView is a ConstraintLayout, otherwise it is a Chip
  public final int classId;

  @NonNull
  public final Object rootView;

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

  @NonNull
  public static ActivityFlaggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_flagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlaggingBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here. No other view in the
    // layout is checked.
    return new ActivityFlaggingBinding((ConstraintLayout) rootView);
  }
}
