/*
 * Binds view_featured_record_content_image, a ConstraintLayout root holding one thumbnail
 * ImageView. The inflate overloads inflate the layout and pass it to bind. bind finds
 * imgImageThumbnail and either builds the binding or throws a NullPointerException with that ID's
 * resource name.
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

public final class ViewFeaturedRecordContentImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgImageThumbnail;

  public ViewFeaturedRecordContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImageThumbnail) {
    this.rootView = rootView;
    this.imgImageThumbnail = imgImageThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeaturedRecordContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeaturedRecordContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root. Attaching afterwards through addView needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_featured_record_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeaturedRecordContentImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block routes a missing thumbnail to the throw below, where id is
    // R.id.imgImageThumbnail.
    missingId: {
      id = R.id.imgImageThumbnail;
      ImageView imgImageThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgImageThumbnail == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewFeaturedRecordContentImageBinding(
          (ConstraintLayout) rootView, imgImageThumbnail);
    }
    // The message carries the full resource name of the missing ID instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
