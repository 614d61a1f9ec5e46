/*
 * Binds the image card content layout, which exposes one thumbnail ImageView under a
 * ConstraintLayout root. inflate loads view_project_card_content_image and delegates to bind,
 * which throws NullPointerException naming imgImageThumbnail if that child is absent.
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

public final class ViewProjectCardContentImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgImageThumbnail;

    @NonNull
    public View getRoot() {
        return this.rootView;
    }


    public ViewProjectCardContentImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgImageThumbnail) {
        this.rootView = rootView;
        this.imgImageThumbnail = imgImageThumbnail;
    }

  @NonNull
  public static ViewProjectCardContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectCardContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent, which may be null, only shapes layout parameters;
    // passing attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_project_card_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProjectCardContentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgImageThumbnail;
      ImageView imgImageThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgImageThumbnail == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if bind receives a root
      // of another class.
      return new ViewProjectCardContentImageBinding((ConstraintLayout) rootView, imgImageThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
