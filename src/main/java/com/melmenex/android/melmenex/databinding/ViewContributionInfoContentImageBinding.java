/*
 * Binds a ConstraintLayout holding two ImageViews, imgExpand and imgImage. Here classId is
 * supplied by whoever calls the constructor instead of being fixed per constructor, and bind
 * always passes 0. There is no inflate method, so callers must bind a view that is already
 * inflated.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewContributionInfoContentImageBinding implements ViewBinding {
  // Identifies which layout this binding was created for
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgImage;

  public ViewContributionInfoContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgExpand, @NonNull ImageView imgImage, int classId) {
    // The value is copied straight from the argument, so any int can be stored; bind passes 0.
    this.classId = classId;
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.imgImage = imgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContributionInfoContentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgExpand;
      ImageView imgExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order, so if both views are missing the exception names imgExpand.
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgImage;
      ImageView imgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a root of any other type throws
      // ClassCastException after both children were found.
      return new ViewContributionInfoContentImageBinding((ConstraintLayout) rootView, imgExpand,
          imgImage, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
