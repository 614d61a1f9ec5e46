/*
 * Wraps a layout in a binding that keeps its ConstraintLayout root and one thumbnail view. inflate
 * creates the views and passes the root to bind. bind finds the thumbnail by id and either builds
 * the binding or throws, naming the id it could not find. bind always uses the ImageView
 * constructor, so its bindings have classId 0.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melmenex.android.melmenex.R;

public final class ViewRecordQuickViewerContentImageBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  // An ImageView for classId 0, a TextView for classId 1.
  @NonNull
  public final Object imgImageThumbnail;

  public ViewRecordQuickViewerContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgImageThumbnail) {
    this.classId = 0;
    this.rootView = rootView;
    this.imgImageThumbnail = imgImageThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public ViewRecordQuickViewerContentImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imgImageThumbnail) {
    this.classId = 1;
    this.rootView = rootView;
    this.imgImageThumbnail = imgImageThumbnail;
  }

  @NonNull
  public static ViewRecordQuickViewerContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordQuickViewerContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that a non-null parent still supplies layout params,
    // then adds the root by hand. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_record_quick_viewer_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordQuickViewerContentImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the throw below, and id still holds the id that was
    // tried.
    missingId: {
      id = R.id.imgImageThumbnail;
      ImageView imgImageThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgImageThumbnail == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewRecordQuickViewerContentImageBinding((ConstraintLayout) rootView,
          imgImageThumbnail);
    }
    // getResourceName gives a name of the form package:id/imgImageThumbnail for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
