/*
 * Binds view_round_header, a layout with no child lookups, into a binding that keeps only its
 * root. The root may be a MaterialCardView or a ConstraintLayout, so it is stored as Object and
 * getRoot casts it by classId. inflate always takes the MaterialCardView constructor.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.melmenex.android.melmenex.R;

public final class ViewRoundHeaderBinding implements ViewBinding {
  // 0 when the root is a MaterialCardView, 1 when it is a ConstraintLayout.
  public final int classId;

  @NonNull
  public final Object rootView;

  public ViewRoundHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.classId = 1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // classId 0 casts to MaterialCardView, and every other value casts to ConstraintLayout. The
    // constructors keep classId in step with the stored type.
    switch (classId) {
      case 0:
        return (MaterialCardView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public ViewRoundHeaderBinding(@NonNull MaterialCardView rootView) {
    this.classId = 0;
    this.rootView = rootView;
  }

  @NonNull
  public static ViewRoundHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_round_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast happens after any addView, so a root that is not a MaterialCardView throws
    // ClassCastException while it is already attached.
    return new ViewRoundHeaderBinding((MaterialCardView) root);
  }
}
