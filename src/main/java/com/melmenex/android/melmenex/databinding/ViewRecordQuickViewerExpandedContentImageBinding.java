/*
 * Wraps the full-screen image layout and exposes its single image view. inflate creates the layout
 * and hands the root to bind. bind finds that image view under the root, or throws with the view's
 * resource name when the layout does not contain it.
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

/**
 * Binding for view_record_quick_viewer_expanded_content_image: an image record shown full screen.
 * As in generated bindings, rootView is private: getRoot returns it.
 */
public final class ViewRecordQuickViewerExpandedContentImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgImageThumbnail;

  public ViewRecordQuickViewerExpandedContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImageThumbnail) {
    this.rootView = rootView;
    this.imgImageThumbnail = imgImageThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordQuickViewerExpandedContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and asks for no attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordQuickViewerExpandedContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent but joins it only when attachToParent is true;
    // a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.view_record_quick_viewer_expanded_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordQuickViewerExpandedContentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, and a missing imgImageThumbnail is the only way to reach the
      // throw below.
      id = R.id.imgImageThumbnail;
      ImageView imgImageThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgImageThumbnail == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to hold.
      return new ViewRecordQuickViewerExpandedContentImageBinding((ConstraintLayout) rootView,
          imgImageThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
