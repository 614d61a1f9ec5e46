/*
 * Holds typed references to the root ConstraintLayout and the cover view of the
 * list_item_tag_contribution_image layout. The cover is stored as Object so one class can wrap
 * either an ImageView or a PhotoView, and classId records which constructor built it. inflate is
 * the only factory here, and it always produces the ImageView form (classId 0).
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

import com.github.chrisbanes.photoview.PhotoView;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ListItemTagContributionImageBinding implements ViewBinding {
  // 0 when built around an ImageView cover, 1 when built around a PhotoView cover
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Object imgCover;

  public ListItemTagContributionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover) {
    classId = 0;
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  public ListItemTagContributionImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView imgCover) {
    classId = 1;
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTagContributionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the call returns the layout root
    // rather than parent. Attaching is done separately below, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_tag_contribution_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ImageView imgCover = ViewBindings.findChildViewById(root, R.id.imgCover);
    // If the layout has no imgCover, this fails at once and puts the full resource name in the
    // message, so no binding is returned with a null view.
    if (imgCover == null) {
      String missingId = root.getResources().getResourceName(R.id.imgCover);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the top element of the layout is a ConstraintLayout; any other root type
    // throws ClassCastException.
    return new ListItemTagContributionImageBinding((ConstraintLayout) root, imgCover);
  }
}
