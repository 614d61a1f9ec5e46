/*
 * Binds the fragment_quickview_expanded_image layout, a ConstraintLayout root holding one image;
 * the only entry point is a three-argument inflate that creates the tree, checks for the image and
 * builds the binding, with no separate bind method.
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

public final class FragmentQuickviewExpandedImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgContent;

  public FragmentQuickviewExpandedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgContent) {
    this.rootView = rootView;
    this.imgContent = imgContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickviewExpandedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent before the image check, so a failed
    // check throws after the view is already attached.
    View root = inflater.inflate(R.layout.fragment_quickview_expanded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With a single lookup no labeled block is needed; the id constant is used directly in both
    // the lookup and the error.
    ImageView imgContent = (ImageView) ViewBindings.findChildViewById(root, R.id.imgContent);
    if (imgContent == null) {
      // Resolves R.id.imgContent to its full resource name for the message.
      String missingId = root.getResources().getResourceName(R.id.imgContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Assumes the layout root is a ConstraintLayout; the image has already been cast to ImageView
    // above.
    return new FragmentQuickviewExpandedImageBinding((ConstraintLayout) root, imgContent);
  }
}
