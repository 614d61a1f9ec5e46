package com.melmenex.android.melmenex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * getRoot returns the ConstraintLayout rootView, not the CoordinatorLayout passed as
 * lytCoordParent.
 */
public final class ActivityFollowedUsersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExploreCommunity;

  @NonNull
  public final AppBarLayout lytAppBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * lytCoordParent and tvLabel are accepted but not stored. refreshLayout and rvItems are kept as
   * separate fields.
   */
  public ActivityFollowedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExploreCommunity, @NonNull AppBarLayout lytAppBar,
      @NonNull CoordinatorLayout lytCoordParent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvItems, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnExploreCommunity = btnExploreCommunity;
    this.lytAppBar = lytAppBar;
    this.refreshLayout = refreshLayout;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
