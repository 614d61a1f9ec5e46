/*
 * Binds view_contribution_info_content_video, whose ConstraintLayout root holds an imgCover
 * ImageView and an imgPlay ImageView. inflate inflates the layout and delegates to bind. bind
 * requires both children and passes classId 0. The binding exposes the root and imgCover.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewContributionInfoContentVideoBinding implements ViewBinding {
  // Identifies which layout this binding was created for
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  public ViewContributionInfoContentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, ImageView view, int classId) {
    // classId is taken from the caller, so a direct constructor call can store any value.
    this.classId = classId;
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContributionInfoContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_contribution_info_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContributionInfoContentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      // A layout without imgPlay fails here with that ID's name, after imgCover has already been
      // found.
      ImageView view = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ViewContributionInfoContentVideoBinding((ConstraintLayout) rootView, imgCover,
          view, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
