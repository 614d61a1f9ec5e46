/*
 * Collects the views of R.layout.activity_production_tag_show behind final fields, so screen code
 * can reach them without ID lookups. inflate creates the tree and calls bind. bind walks thirteen
 * IDs in order below the root, delegates the vwBody subtree to ViewTagShowBodyBinding.bind, then
 * casts the root to CoordinatorLayout and builds the instance. If any lookup fails, the method
 * skips the rest and throws a NullPointerException naming that ID.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.melmenex.android.melmenex.R;

public final class ActivityProductionTagShowBinding implements ViewBinding {
  /**
   * The root handed to bind; it must be a CoordinatorLayout, or bind's final cast throws
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnOverview;

  /**
   * Typed as ImageButton, unlike the two MaterialButton fields; bind casts the view with ID
   * btnShare to that type.
   */
  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgFollowedIcon;

  @NonNull
  public final TextView tvProductionDescription;

  @NonNull
  public final TextView tvProductionTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nested binding over the subtree with ID vwBody, built by ViewTagShowBodyBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final ViewTagShowBodyBinding vwBody;

  /**
   * Receives the views bind found and keeps only the references.
   */
  public ActivityProductionTagShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull MaterialButton btnOverview,
      @NonNull ImageButton btnShare, @NonNull CardView cardHeader, @NonNull ImageView imgCover,
      @NonNull ImageView imgFollowedIcon, @NonNull ImageView imgGradient,
      @NonNull AppBarLayout lytAppBar, @NonNull Toolbar lytToolbar,
      @NonNull TextView tvProductionDescription, @NonNull TextView tvProductionTitle,
      @NonNull TextView tvTitle, @NonNull ViewTagShowBodyBinding vwBody) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnOverview = btnOverview;
    this.btnShare = btnShare;
    this.imgCover = imgCover;
    this.imgFollowedIcon = imgFollowedIcon;
    this.tvProductionDescription = tvProductionDescription;
    this.tvProductionTitle = tvProductionTitle;
    this.tvTitle = tvTitle;
    this.vwBody = vwBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductionTagShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): no parent, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductionTagShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root; the parent, if any, is used only for
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_production_tag_show, parent, false);
    // Requires parent to be non-null when attachToParent is true, because addView is then invoked
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductionTagShowBinding bind(@NonNull View rootView) {
    // The ID about to be searched; after a break it identifies the missing view for the error
    // message.
    int id;
    missingId: {
      id = R.id.btnFollow;
      // findChildViewById searches below rootView; a null result breaks out, while a view of the
      // wrong class fails at the cast with ClassCastException instead.
      MaterialButton btnFollow = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnOverview;
      MaterialButton btnOverview = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOverview == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Example: if btnFollow, btnOverview and btnShare are found but no cardHeader exists, id is
      // R.id.cardHeader at the break and the error names cardHeader; imgCover and later IDs are
      // not searched.
      id = R.id.cardHeader;
      CardView cardHeader = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFollowedIcon;
      ImageView imgFollowedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFollowedIcon == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      ImageView imgGradient = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.lytAppBar;
      AppBarLayout lytAppBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytAppBar == null) {
        break missingId;
      }

      id = R.id.lytToolbar;
      Toolbar lytToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (lytToolbar == null) {
        break missingId;
      }

      id = R.id.tvProductionDescription;
      TextView tvProductionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductionDescription == null) {
        break missingId;
      }

      id = R.id.tvProductionTitle;
      TextView tvProductionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductionTitle == null) {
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
      // Runs only after vwBody was found; an exception from ViewTagShowBodyBinding.bind
      // propagates, and no binding is returned.
      ViewTagShowBodyBinding binding_vwBody = ViewTagShowBodyBinding.bind(vwBody);

      return new ActivityProductionTagShowBinding(
          (CoordinatorLayout) rootView, btnFollow, btnOverview, btnShare, cardHeader, imgCover,
          imgFollowedIcon, imgGradient, lytAppBar, lytToolbar, tvProductionDescription,
          tvProductionTitle, tvTitle, binding_vwBody);
    }
    // Reached only through a break, with id still set to the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with the resource name appended to the
    // fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
