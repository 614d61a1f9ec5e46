package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of the filtered list screen. Every field is final and non-null, set once in the
 * constructor.
 */
public final class ActivityRecyclerviewFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filter and sort use the same nested binding type, so each one is its own instance with its own
   * views.
   */
  @NonNull
  public final ViewTrendingTagsBinding vwFilter;

  @NonNull
  public final ViewTrendingTagsBinding vwSort;

  public ActivityRecyclerviewFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppBarLayout lytAppBar, @NonNull CoordinatorLayout lytRecordUserSearch,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvRecyclerView,
      @NonNull Toolbar toolbar, @NonNull ViewTrendingTagsBinding vwFilter,
      @NonNull ViewTrendingTagsBinding vwSort) {
    // Only six arguments are stored. The card, guidelines, app bar and coordinator layout passed
    // in cannot be reached through this binding afterwards.
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRecyclerView = rvRecyclerView;
    this.toolbar = toolbar;
    this.vwFilter = vwFilter;
    this.vwSort = vwSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
