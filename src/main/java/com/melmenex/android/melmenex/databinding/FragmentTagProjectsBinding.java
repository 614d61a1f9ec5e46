package com.melmenex.android.melmenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * lytInterestFilter and vwEmptyState hold nested bindings rather than plain views, so their views
 * are reached through those binding objects.
 */
public final class FragmentTagProjectsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewInterestFilterBinding lytInterestFilter;

  @NonNull
  public final RecyclerView rvProjects;

  @NonNull
  public final ViewRecyclerviewEmptyStateBinding vwEmptyState;

  public FragmentTagProjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewInterestFilterBinding lytInterestFilter, @NonNull RecyclerView rvProjects,
      @NonNull ViewRecyclerviewEmptyStateBinding vwEmptyState) {
    this.rootView = rootView;
    this.lytInterestFilter = lytInterestFilter;
    this.rvProjects = rvProjects;
    this.vwEmptyState = vwEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
