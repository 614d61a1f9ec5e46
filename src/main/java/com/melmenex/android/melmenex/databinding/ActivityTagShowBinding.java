package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The root here is a CoordinatorLayout rather than a ConstraintLayout, so getRoot hands back that
 * type.
 */
public final class ActivityTagShowBinding implements ViewBinding {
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
   * The app bar and toolbar are passed in but kept out of the fields. Only the follow and share
   * buttons, the followed icon, the title and the nested body binding are exposed.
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
}
