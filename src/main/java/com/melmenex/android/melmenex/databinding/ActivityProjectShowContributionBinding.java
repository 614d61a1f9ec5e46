package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the project contributions screen, set once in the constructor.
 */
public final class ActivityProjectShowContributionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupFilters;

  @NonNull
  public final ViewInterestFilterBinding lytInterestFilter;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final AppCompatSpinner spinSort;

  /**
   * rootView and parent are both CoordinatorLayout. Keep rootView first, since getRoot returns it
   * and a swap would still compile.
   */
  public ActivityProjectShowContributionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Group groupFilters, @NonNull ViewInterestFilterBinding lytInterestFilter,
      @NonNull CoordinatorLayout parent, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvContributions, @NonNull AppCompatSpinner spinSort) {
    this.rootView = rootView;
    this.groupFilters = groupFilters;
    this.lytInterestFilter = lytInterestFilter;
    this.refreshLayout = refreshLayout;
    this.rvContributions = rvContributions;
    this.spinSort = spinSort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
