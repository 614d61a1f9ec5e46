/*
 * Binds the activity_tag_show layout to typed references for a tag screen with a follow button, a
 * share button, a followed icon, a title and a nested body view. The root is a CoordinatorLayout,
 * not a ConstraintLayout. inflate builds the tree and hands its root to bind, which looks up each
 * child in a fixed order and wraps the included vwBody view in a ViewTagShowBodyBinding. The app
 * bar and toolbar are required but not kept as fields. The first missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.melmenex.android.melmenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class ActivityTagShowBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, because bind casts the root to that type. A layout with a
   * different root fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView imgFollowedIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewTagShowBodyBinding vwBody;

  /**
   * Takes the app bar and toolbar along with the kept views but stores neither. Both must still be
   * present in the layout for bind to reach this constructor.
   */
  public ActivityTagShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull ImageButton btnShare,
      @NonNull ImageView imgFollowedIcon, @NonNull AppBarLayout lytAppBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull ViewTagShowBodyBinding vwBody) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnShare = btnShare;
    this.imgFollowedIcon = imgFollowedIcon;
    this.tvTitle = tvTitle;
    this.vwBody = vwBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so adding happens only in the explicit addView. A true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_tag_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagShowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. A break therefore reports the first missing view and skips
    // the rest.
    missingId: {
      id = R.id.btnFollow;
      MaterialButton btnFollow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgFollowedIcon;
      ImageView imgFollowedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFollowedIcon == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vwBody;
      View vwBody = ViewBindings.findChildViewById(rootView, id);
      if (vwBody == null) {
        break missingId;
      }
      // The body view is bound into its own ViewTagShowBodyBinding, and its inner views are
      // reached through vwBody. Anything this call throws leaves bind directly.
      ViewTagShowBodyBinding binding_vwBody = ViewTagShowBodyBinding.bind(vwBody);

      return new ActivityTagShowBinding(
          (CoordinatorLayout) rootView, btnFollow, btnShare, imgFollowedIcon, lytAppBar, toolbar,
          tvTitle, binding_vwBody);
    }
    // Reports the first missing id by its resource name, for example one ending in id/btnShare if
    // the share button is absent while btnFollow exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
