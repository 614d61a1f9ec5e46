/*
 * Binds the sign-up loading screen layout. `inflate` creates the tree and calls `bind`, which
 * checks for an image and two text views in order. It throws naming the first one that is absent.
 * Only the root and the animation image are stored, so callers can reach just those two through
 * this holder.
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

public final class FragmentSignupLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAnimation;

  /**
   * `tvLoading` and `tvSubtitle` must be non-null, but neither is kept.
   */
  public FragmentSignupLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAnimation, @NonNull TextView tvLoading,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.imgAnimation = imgAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against `parent` without attaching builds fitting layout params while keeping
    // `root` as the layout's own root. `addView` then attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_signup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A `break` leaves `id` at the first id that failed to resolve. For example, if the view with
    // id `R.id.tvLabelOneSec` is absent, the image and `R.id.tvLabelFinding` were found, and that
    // id is what the exception names.
    missingId: {
      id = R.id.imgAnimation;
      ImageView imgAnimation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = R.id.tvLabelFinding;
      // The view found by `R.id.tvLabelFinding` is passed as the constructor's `tvLoading`
      // argument, and the one found by `R.id.tvLabelOneSec` as `tvSubtitle`. Matching is by
      // position only.
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvLabelOneSec;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws instead of the
      // missing-view exception.
      return new FragmentSignupLoadingBinding(
          (ConstraintLayout) rootView, imgAnimation, tvLoading, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
