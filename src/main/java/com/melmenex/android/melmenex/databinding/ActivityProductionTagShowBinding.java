package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Final view references for the production tag screen; none can be reassigned after construction.
 */
public final class ActivityProductionTagShowBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnOverview;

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
   * A nested binding rather than a View; its children are reached through its own fields.
   */
  @NonNull
  public final ViewTagShowBodyBinding vwBody;

  /**
   * btnFollow and btnOverview are both MaterialButton, and the three TextViews at the end share a
   * type too. A swapped argument compiles and silently binds the wrong view.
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

  /**
   * Returns the CoordinatorLayout passed as rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
