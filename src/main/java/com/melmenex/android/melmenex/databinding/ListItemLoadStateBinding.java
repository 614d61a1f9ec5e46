/*
 * Wraps a single indicator view under a ConstraintLayout root, in two forms told apart by classId.
 * inflate and bind produce classId 0 with the ProgressBar found in list_item_load_state.
 * bindHeartLayout produces classId 1 with the ImageView found as imgHeart. Both forms store the
 * view in pbProgress.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemLoadStateBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  // Identifies which layout this binding holds.
  public final int classId;

  /**
   * A ProgressBar for classId 0 but an ImageView for 1; check classId before casting.
   */
  @NonNull
  public final Object pbProgress;

  public ListItemLoadStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbProgress) {
    classId = 0;
    this.rootView = rootView;
    this.pbProgress = pbProgress;
  }

  public ListItemLoadStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pbProgress) {
    classId = 1;
    this.rootView = rootView;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    switch (classId) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public static ListItemLoadStateBinding bindHeartLayout(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgHeart;
      // The imgHeart view is stored in pbProgress, and the ImageView argument selects the classId
      // 1 constructor.
      ImageView pbProgress = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      return new ListItemLoadStateBinding((ConstraintLayout) rootView, pbProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; addView attaches when asked, which needs a
    // non-null parent, and bind then looks up pbProgress.
    View root = inflater.inflate(R.layout.list_item_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLoadStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbProgress;
      ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      return new ListItemLoadStateBinding((ConstraintLayout) rootView, pbProgress);
    }
    // If pbProgress is absent, the message names it by its resource name; a view of another class
    // under that id fails the ProgressBar cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
